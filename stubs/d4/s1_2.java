// Stand-in for the ads SDK's HTTP helper (not served): m sends a GET of url off the main thread.
package d4;

import android.content.Context;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class s1_2 {
    public static void m(Context context, String userAgent, String url) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (!userAgent.isEmpty()) {
                    connection.setRequestProperty("User-Agent", userAgent);
                }
                connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                i1_2.k("Error while pinging URL: " + url, e);
            }
        }).start();
    }
}
