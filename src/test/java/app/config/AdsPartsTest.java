/*
 * Robolectric tests that drive settings, navigation and callback classes with hand-made inputs.
 * Each side effect is recorded in the shared calls list, and that list is then compared with the
 * expected sequence. Because the tests depend on the order of entries in calls, any step that
 * adds, drops or reorders a side effect changes the expected list.
 */
package app.config;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;

import c5.*;
import com.sun.net.httpserver.HttpServer;
import d4.m1_2;

import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.*;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsPartsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void settingsResponsesReplaceOnlyNewJson() throws Exception {
        // The store's editor is pointed at the ads preferences so that the saved timestamp can be
        // read back. A runnable is registered so that notifications are recorded.
        m1_2 store = s_2.B.g.c();
        SharedPreferences prefs = app.getSharedPreferences("ads", 0);
        store.g = prefs.edit();
        store.c.add(() -> calls.add("run"));
        JSONObject ok = new JSONObject("{isSuccessful: true, appSettingsJson: '{}'}");
        assertNull(SettingsResponseParser.instance.d(ok).get());
        l90 settings = store.l;
        // The first successful parse stores the same timestamp in the settings object and in
        // app_settings_last_update_ms.
        assertEquals(settings.f, prefs.getLong("app_settings_last_update_ms", 0));
        settings.f = 0;
        SettingsResponseParser.instance.d(ok);
        // Parsing identical JSON a second time still refreshes the timestamp.
        assertTrue(settings.f > 0);
        SettingsResponseParser.instance.d(new JSONObject("{isSuccessful: false, appSettingsJson: '[]'}"));
        // A successful response that lacks appSettingsJson throws JSONException.
        try {
            SettingsResponseParser.instance.d(new JSONObject("{isSuccessful: true}"));
            fail();
        } catch (JSONException expected) {
        }
        assertSame(settings, store.l);
        assertEquals("{}", settings.e);
        // Only one of the four parses ran the registered runnable, and the stored JSON is still
        // {}.
        assertEquals(Arrays.asList("run"), calls);
    }

    @Test
    public void navigationGoesToTheProviderOrEachConfiguredUrl() throws Exception {
        a80.State state = new a80.State();
        NavigationHandler handler = new NavigationHandler(app, new a80() {
            public void a(String url, Object extras, int source) {
                calls.add(url + source);
            }

            public a80.State zza() {
                return state;
            }
        });
        // "off" closes the handler without reaching the provider.
        handler.navigate("off");
        assertTrue(handler.isClosed());
        state.u = true;
        // Once the state's u flag is set, a null target reopens the handler, and the provider gets
        // one call recorded as "3".
        handler.navigate(null);
        assertFalse(handler.isClosed());
        assertEquals(Arrays.asList("3"), calls);

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        BlockingQueue<String> hits = new LinkedBlockingQueue<>();
        server.createContext("/", exchange -> {
            hits.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        handler = new NavigationHandler(app, null);
        handler.adConfig.p = true;
        handler.adConfig.q = Arrays.asList("", "http://127.0.0.1:" + server.getAddress().getPort() + "/?u={NAVIGATION_URL}");
        handler.navigate("a b/c");
        // Both the space and the slash come out encoded, as %20 and %2F. The request arrives on
        // another thread, which is why the test polls for up to ten seconds.
        assertEquals("u=a%20b%2Fc", hits.poll(10, TimeUnit.SECONDS));
        server.stop(0);
    }

    @Test
    public void callbackAdapterBranchesByKindAndWrapsVideoErrors() throws Exception {
        vu0 state = new vu0();
        new CallbackAdapter(state, 1).h(null);
        // Kind 1 stores 1 in q on success and -1 on failure.
        assertEquals(1, state.q.get());
        new CallbackAdapter(state, 1).t(null);
        assertEquals(-1, state.q.get());
        // Kind 3 catches both the thrown exception and the reported failure instead of propagating
        // them, and logs them under the Ads tag; the log messages are checked below.
        new CallbackAdapter((eo1) db -> { throw new IllegalStateException("locked"); }, 3).h(null);
        new CallbackAdapter(state, 3).t(new Exception("gone"));
        assertEquals(-1, state.q.get());
        ShadowLog.getLogsForTag("Ads").forEach(log -> calls.add(log.msg));

        dk1 owner = new dk1(task -> calls.add("queued"));
        owner.x = source("old");
        lk0 next = source("new");
        next.i = heard -> calls.add(heard == owner);
        // Kind 0 swaps the owner's source in a fixed order: the old source is released, the new
        // one's listener receives the owner, the owner's executor gets a task, and the new source
        // starts.
        new CallbackAdapter(owner, 0).h(next);
        assertSame(next, owner.x);

        wm1 video = new wm1(() -> calls.add("shown"));
        // c with true marks the video immersive and runs its shown callback.
        new CallbackAdapter(new j71(video), 0).c(true, app, null);
        assertTrue(video.immersive);
        assertEquals(Arrays.asList("Error executing function on offline signal database: locked",
                "Failed to get offline signal database: gone", "old released", true, "queued", "new started", "shown"), calls);
        RuntimeException failure = new RuntimeException();
        try {
            // An exception from that callback comes back wrapped in mu0, with the original
            // exception as its cause.
            new CallbackAdapter(new j71(new wm1(() -> { throw failure; })), 0).c(false, app, null);
            fail();
        } catch (mu0 e) {
            assertSame(failure, e.getCause());
        }
    }

    private lk0 source(String name) {
        return new lk0() {
            public void a() {
                calls.add(name + " released");
            }

            public void b() {
                calls.add(name + " started");
            }
        };
    }

    @Test
    public void deferredRequestRunsAndReportsANullPointerWith2027() {
        i_2 owner = new i_2();
        owner.w = new i_2.Events() {
            public void c(int code, long ms, Throwable e) {
                calls.addAll(Arrays.asList(code, ms >= 0 && ms < 5000, e.getClass()));
            }
        };
        owner.B = new sy1() {
            public void h(Object value) {
                calls.add(value);
            }

            public void t(Throwable error) {
            }
        };
        owner.A.p = app;
        owner.y = Arrays.asList("a", "b");
        // With a context set, the request passes one string to B: the package name, the list
        // joined by commas and the flag, separated by bars.
        new DeferredRequest(owner, true).run();
        owner.A.p = null;
        // Without a context, it reports code 2027, an elapsed time under five seconds and a
        // NullPointerException to the events listener.
        new DeferredRequest(owner, false).run();
        assertEquals(Arrays.asList("com.gartatix.pnvideodnl|a,b|true", 2027, true, NullPointerException.class), calls);
    }
}
