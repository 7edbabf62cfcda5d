/*
 * Runs the app's single screen, where a bottom navigation switches between a start page, a
 * JavaScript-enabled WebView browser and a downloads list by showing one of three view groups.
 * Page scripts call VideoInfoBridge.sendJson, which turns manifest data into a JSON string of
 * formats and hands it on the main thread to handleExtractResult and then parseFormats;
 * parseFormats stores currentVideo and tints the floating button. Tapping that button opens
 * VideoDetailsActivity with request code 1001, and onActivityResult uses its result to build an
 * output file under downloadDir and enqueue it on downloader. downloadCallback passes each
 * download event it receives to downloadsAdapter, and onCreate also sets up the rate prompt, an
 * update check, the notification channel and permission requests.
 */
package com.gartatix.pnvideodnl;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.PopUpDialog;
import app.enqueue.EnqueueCallback;
import app.extractor.DialogClickListener;
import app.extractor.DontAskAgainListener;
import app.extractor.DownloadsAdapter;
import app.extractor.EnqueueErrorCallback;
import app.extractor.ExtractorListener;
import app.extractor.InitialLoadCallback;
import app.extractor.OpenUrlRunnable;
import app.extractor.RateYesListener;
import app.extractor.RemindLaterListener;
import app.extractor.ResetRunnable;
import app.extractor.ResumeCallback;
import app.extractor.SearchKeyListener;
import app.extractor.VideoChromeClient;
import app.extractor.VideoWebViewClient;
import app.video.DurationParser;
import app.video.VideoFormat;

import b9.j_2;
import b9.n_2;

import c5.j50;
import c5.u4_2;

import com.gartatix.pnvideodnl.gui.VideoDetailsActivity;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import g9.k0_2;
import g9.m0_2;
import g9.n0_2;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import json.JsonUtils;

import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import l9.g_2;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import v3.f_2;

public class MainActivity extends AppCompatActivity implements ExtractorListener, View.OnClickListener {

    // Holds the required permissions to be used
    public String[] requiredPermissions = {"android.permission.INTERNET",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Browser for the chosen site; JavaScript is enabled in onCreate so that pages can call
     * VideoInfoBridge under the name Android.
     */
    public WebView webView;
    /**
     * Opens the current video's details when tapped. Its tint (accent or disabled colour) shows
     * whether currentVideo has a usable url, and scaleAnimation pulses on it while no result has
     * arrived.
     */
    public FloatingActionButton fab;
    /**
     * startGroup, browserGroup and downloadsGroup are shown one at a time: each navigation branch
     * and the home button set one to VISIBLE and the other two to GONE.
     */
    public Group startGroup;
    public Group browserGroup;
    public Group downloadsGroup;
    public BottomNavigationView bottomNav;
    public TextInputEditText urlInput;
    public TextView urlLabel;
    /**
     * Last successful extraction result. It is set only by parseFormats on SUCCESS, cleared by
     * resetVideo, and sent to VideoDetailsActivity as a string.
     */
    public JsonObject currentVideo;
    /**
     * Index of the bottom navigation item that is checked when the home button brings back the
     * start group.
     */
    public static final int defaultIndex = 0;
    /**
     * Null until initDownloadDir runs, which happens only once every required permission is
     * granted. While it is null or empty, onActivityResult shows an INVALID DIRECTORY popup
     * instead of enqueuing.
     */
    public String downloadDir;
    public RecyclerView downloadsList;
    public Animation scaleAnimation;
    /**
     * Built at the end of onCreate from the namespace modules. onResume, onPause, onActivityResult
     * and onDestroy all use it, so it has to be set before any of them runs.
     */
    public b9.d_2 downloader;
    public DownloadsAdapter downloadsAdapter;
    public Context context;
    /**
     * Replaced by each showProgress call, so only the most recently shown dialog can be reached
     * through this field.
     */
    public ProgressDialog progressDialog;
    public NotificationManager notificationManager;
    public AdView adBanner;

    /**
     * Static entry point that the bridge posts to the main thread. A non-empty JSON string goes to
     * parseFormats as SUCCESS. An empty builder, which sendJson leaves when it finds no mp4
     * formats or the source is Facebook, becomes a Fail to extract error for the requested url.
     */
    public static void handleExtractResult(MainActivity activity, StringBuilder data, String urlSearch) {
        if (data.length() > 0) {
            activity.parseFormats("SUCCESS", data);
        } else {
            activity.reportError(activity.context, new Throwable("Fail to extract"), urlSearch);
        }
    }

    /**
     * Wraps the throwable's toString in an object such as {"result":"java.lang.Throwable: Fail to
     * extract"} and passes it as ERROR. parseFormats then stops the animation and disables the
     * button, while currentVideo keeps its previous value.
     */
    public final void reportError(Context context, Throwable e, String requestUrl) {
        StringBuilder data = new StringBuilder("{\"result\":\"");
        data.append(e);
        data.append("\"}");
        if (data.length() != 0) {
            parseFormats("ERROR", data);
        }
    }

    /**
     * Stops the waiting animation first, so either outcome ends it. On SUCCESS the JSON is stored
     * as currentVideo, and the formats array is walked until the first entry whose url is
     * non-blank and is not the literal text null. For example, formats [{url:"null"},{url:<real
     * address>}] enable the button at the second entry. A missing formats array or an ERROR status
     * leaves the button disabled.
     */
    public final void parseFormats(String status, StringBuilder data) {
        this.fab.clearAnimation();
        this.scaleAnimation.cancel();
        String json = data.toString();
        boolean isDownloadEnable = false;
        if ("SUCCESS".equals(status)) {
            // Gson throws JsonSyntaxException if the text is not valid JSON, and nothing in this
            // method catches it.
            currentVideo = (new Gson()).fromJson(json, JsonObject.class);
            JsonArray formatArray = currentVideo.getAsJsonArray("formats");
            if (formatArray != null) {
                Iterator iterator = formatArray.iterator();
                while(iterator.hasNext()) {
                    JsonObject format = (JsonObject) iterator.next();
                    JsonUtils.getString(format, "format");
                    String str = JsonUtils.getString(format, "url");
                    JsonUtils.getString(format, "acodec", "unknown");
                    JsonUtils.getString(format, "vcodec", "unknown");
                    JsonUtils.getString(format, "width", "unknown");
                    JsonUtils.getString(format, "height", "unknown");
                    JsonUtils.getString(format, "ext", "unknown");
                    JsonUtils.getString(format, "filesize", "unknown");
                    JsonUtils.getString(format, "format_id", "unknown");
                    // Only the url decides whether the button is enabled; blank strings and the
                    // text null count as missing, and break stops at the first usable url.
                    if (str != null && !str.isEmpty() && !str.trim().isEmpty() && !str.contentEquals("null")) {
                        isDownloadEnable = true;
                        break;
                    }
                }
            }
        }
        setDownloadEnabled(isDownloadEnable);
    }

    // Handle Download callback
    public final j_2 downloadCallback = new b9.a_2() {
        // progress update
        @Override
        public void a(b9.b_2 download, long etaInMilliSeconds, long downloadedBytesPerSecond) {
            // Each event routes the download to downloadsAdapter. Progress events pass the real
            // eta and speed, most other events pass -1 and 0, and one event removes the row
            // instead.
            downloadsAdapter.updateItem(download, etaInMilliSeconds, downloadedBytesPerSecond);
        }

        // download failed
        @Override
        public void c(b9.b_2 download, b9.c_2 error, Throwable throwable) {
            // Both parameters are checked first, so a null download or error throws
            // NullPointerException before the adapter is touched.
            Intrinsics.checkNotNullParameter(download, "download");
            Intrinsics.checkNotNullParameter(error, "error");
            downloadsAdapter.updateItem(download, -1, 0);
        }

        @Override
        public void f(b9.b_2 download) {
            downloadsAdapter.updateItem(download, -1, 0);
        }

        @Override
        public void g(b9.b_2 download) {
            downloadsAdapter.updateItem(download, -1, 0);
        }

        // download completed
        @Override
        public void h(b9.b_2 download) {
            // The file is handed to the media scanner first and the row is refreshed next; the
            // notification is posted only if the path still exists on disk.
            scanMediaFile(download.J());
            downloadsAdapter.updateItem(download, -1, 0);

            File outputFile = new File(download.J());
            if (outputFile.exists()) {
                String fileName = outputFile.getName();

                // Uses the channel id created in onCreate; on Android 8.0 and later a notification
                // posted to a channel that does not exist is not shown.
                NotificationCompat.Builder not = new NotificationCompat.Builder(MainActivity.this, "com.gartatix.pnvideodnl");
                not.setContentTitle(fileName);

                not.setContentText("Download Completed");
                not.setSmallIcon(R.mipmap.ic_launcher);
                not.setOngoing(true);
                not.setAutoCancel(true);
                not.setOngoing(false);

                Notification info = not.build();
                // Because the id 1002 is fixed, a later completion replaces the earlier
                // notification rather than adding a second one.
                notificationManager.notify(1002, info);// Fire the notification
            }
        }

        @Override
        public void i(b9.b_2 download, boolean aBoolean) {
            downloadsAdapter.updateItem(download, -1, 0);
        }

        @Override
        public void t(b9.b_2 download) {
            downloadsAdapter.updateItem(download, -1, 0);
        }

        @Override
        public void u(b9.b_2 download) {
            downloadsAdapter.updateItem(download, -1, 0);
        }

        @Override
        public void w(b9.b_2 download) {
            // The one event that drops the row from the adapter instead of updating it.
            downloadsAdapter.removeItem(download);
        }

        @Override
        public void z(b9.b_2 download) {
            downloadsAdapter.updateItem(download, -1, 0);
        }

    };

    /**
     * Asks the media scanner to index a single path; the completion listener is empty, so nothing
     * waits for or reacts to the result.
     */
    public final void scanMediaFile(String filePath) {
        String[] path = {filePath};
        MediaScannerConnection.scanFile(context, path, new String[]{"*/*"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {}
                });
    }

    /**
     * Changes only the tint, between colorAccent and disableButton. The fab stays clickable, and
     * onClick checks currentVideo itself.
     */
    public final void setDownloadEnabled(boolean enable) {
        int colorStateList = enable ? getResources().getColor(R.color.colorAccent)
                : getResources().getColor(R.color.disableButton);
        fab.setBackgroundTintList(ColorStateList.valueOf(colorStateList));
    }

    /* Handle JavaScript */
    public class VideoInfoBridge {
        public VideoInfoBridge(Context context) {

        }

        @JavascriptInterface
        public String getMsgFromJava() {
            // Returns a fixed string whatever the page state is.
            return "Return from native java";
        }

        @JavascriptInterface
        public void sendJson(String data, String from, String url) {
            // The raw page data is passed through p9.b_2, and that object's toString is then read
            // as JSON; the code below expects the text to hold an MPD object.
            p9.b_2.b_3 input = new p9.b_2.b_3(data);
            p9.b_2 parser = new p9.b_2(input, null);
            String json = parser.toString();
            StringBuilder result = new StringBuilder();
            // For Facebook nothing is parsed and result stays empty, so handleExtractResult
            // reports Fail to extract.
            if (from.equals("Facebook")) {
                // ignore
            } else {
                String title = from;
                String thumbnail = "";
                // Stays 0 if the duration cannot be read; thumbnail is always written as an empty
                // string.
                long duration = 0;
                ArrayList<VideoFormat> formatList = new ArrayList<>();
                try {
                    Gson gson = new Gson();
                    JsonObject root = gson.fromJson(json, JsonObject.class);
                    JsonObject mpd = root.get("MPD").getAsJsonObject();
                    JsonObject period = mpd.get("Period").getAsJsonObject();

                    // An ISO-8601 duration such as PT1M30S becomes 90 seconds. java.time.Duration
                    // needs API 26, so older devices use DurationParser instead.
                    String durationString = period.get("duration").getAsString();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        duration = Duration.parse(durationString).getSeconds();
                    } else {
                        duration = DurationParser.parseIsoDuration(durationString);
                    }

                    // get labels and urls of every representation
                    JsonArray adaptationSetArray = period.getAsJsonArray("AdaptationSet");
                    // Expects Period.AdaptationSet and each Representation to be JSON arrays. If
                    // either is a single object, getAsJsonArray throws, and the catch below ends
                    // parsing with whatever formats were already collected.
                    for (int adapI = 0; adapI < adaptationSetArray.size(); adapI++) {
                        JsonObject adapationSetObject = adaptationSetArray.get(adapI).getAsJsonObject();
                        JsonArray representationArray = adapationSetObject.get("Representation").getAsJsonArray();

                        // Parse individual url representations (qualities)
                        for (int repI = 0; repI < representationArray.size(); repI++) {
                            JsonObject representationObject = representationArray.get(repI).getAsJsonObject();
                            String mimeType = JsonUtils.getString(representationObject, "mimeType");
                            // Only representations with mime type video/mp4 and a non-empty
                            // BaseURL become formats; every other mime type is skipped.
                            if (mimeType.equals("video/mp4")) {
                                String baseUrl = JsonUtils.getString(representationObject, "BaseURL");
                                if (!baseUrl.isEmpty()) {
                                    String qualityLabel = JsonUtils.getString(representationObject, "FBQualityLabel");
                                    VideoFormat format = new VideoFormat();

                                    format.url = baseUrl;
                                    // The label is built from the quality label; for example,
                                    // FBQualityLabel 720p gives Quality 720p.
                                    format.label = "Quality " + qualityLabel;

                                    formatList.add(format);
                                }
                            }
                        }
                    }
                } catch(Exception e) {
                    // A parse failure is only printed, and any formats found before the failure
                    // are still sent.
                    e.printStackTrace();
                }

                // Construct the output message
                if (formatList.size() == 0)  {
                    // ignore
                } else {
                    result.append("{");
                    // Gson quotes and escapes the title, so a source name that contains a quote
                    // still yields valid JSON. Thumbnail and duration are written as quoted
                    // strings, for example "duration": "90".
                    result.append("\"title\": ").append(new Gson().toJson(title)).append(",");
                    result.append("\"thumbnail\": \"").append(thumbnail).append("\"").append(",");
                    result.append("\"duration\": \"").append(duration).append("\"").append(",");
                    result.append("\"formats\": [");

                    // format creation
                    for (VideoFormat item: formatList) {
                        // Each format adds its toString followed by a comma; VideoFormat's string
                        // form has to be a JSON object for parseFormats to read the result.
                        result.append(item + ",");
                    }

                    // Removes the comma after the last format. The list is non-empty in this
                    // branch, so at least one comma exists.
                    result.deleteCharAt(result.length() - 1);

                    result.append("]");
                    result.append("}");
                }
            }

            // handle the ones with actual urls, on the main thread: the bridge calls in on its own
            runOnUiThread(() -> handleExtractResult(MainActivity.this, result, url));
        }
    }

    /* Listener */
    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id. Back and forward also call resetVideo, because the
        // page they show has not been extracted yet.
        switch (v.getId()) {
            case R.id.buttonVimeo:
                // Opens the site through openUrl, which posts OpenUrlRunnable instead of loading
                // the page directly.
                String url = "https://vimeo.com/watch";
                openUrl(url);
                break;
            case R.id.buttonBack:
                if (this.webView.canGoBack()) {
                    this.webView.goBack();
                    resetVideo();
                }
                break;
            case R.id.buttonForward:
                if (this.webView.canGoForward()) {
                    this.webView.goForward();
                    resetVideo();
                }
                break;
            case R.id.buttonHome:
                // Clearing history first stops the back button from returning to pages visited
                // before home was pressed.
                this.webView.clearHistory();
                this.webView.loadUrl("https://duckduckgo.com");
                this.browserGroup.setVisibility(View.GONE);
                this.downloadsGroup.setVisibility(View.GONE);
                this.startGroup.setVisibility(View.VISIBLE);
                this.bottomNav.getMenu().getItem(defaultIndex).setChecked(true);
                break;
            // Show details of the result
            case R.id.fab:
                // Details open only when a result is stored; onActivityResult checks the 1001
                // request code before enqueuing anything.
                if (currentVideo != null) {
                    Intent intent = new Intent(context, VideoDetailsActivity.class);
                    intent.putExtra("VideoInfo", this.currentVideo.toString());
                    startActivityForResult(intent, 1001);
                } else {
                    showToast("No Video Found!");
                }
                break;
        }
    }

    /**
     * Forgets the current result, disables the button and restarts the pulse, so the fab shows
     * that it is waiting for the next page's extraction.
     */
    public final void resetVideo() {
        currentVideo = null;
        setDownloadEnabled(false);
        fab.startAnimation(scaleAnimation);
    }

    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.navigation_search:
                            startGroup.setVisibility(View.VISIBLE);
                            browserGroup.setVisibility(View.GONE);
                            downloadsGroup.setVisibility(View.GONE);
                            return true;
                        case R.id.navigation_browser:
                            // A WebView that has never loaded anything gets the start search page.
                            // Otherwise a fab click is simulated, which opens details for the
                            // current video or shows No Video Found.
                            if (webView.getUrl() == null) {
                                webView.loadUrl("https://duckduckgo.com");
                            } else {
                                fab.callOnClick();
                            }
                            browserGroup.setVisibility(View.VISIBLE);
                            startGroup.setVisibility(View.GONE);
                            downloadsGroup.setVisibility(View.GONE);
                            return true;
                        case R.id.navigation_downloads:
                            downloadsGroup.setVisibility(View.VISIBLE);
                            browserGroup.setVisibility(View.GONE);
                            startGroup.setVisibility(View.GONE);
                            return true;
                    }
                    // Returning false for an unknown item leaves the selection unchanged.
                    return false;
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // start app center
        Application application = getApplication();
        Class[] services = {Analytics.class, Crashes.class};
        AppCenter.start(application, "<APP_CENTER_APP_SECRET>", services);

        // get current class context
        context = this;

        // ShowNo under UCVShow is reset to 0 every time this activity is created.
        SharedPreferences sharedPreferences = getSharedPreferences("UCVShow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("ShowNo", 0);
        editor.apply();

        // App rater code
        // Get Shared preferences object
        SharedPreferences sharedPreferences1 = getSharedPreferences("apprater", 0);
        // Check if don't show again checkbox is clicked
        if (!sharedPreferences1.getBoolean("dontshowagain", false)) {
            // Put values in shared preference
            SharedPreferences.Editor editor1 = sharedPreferences1.edit();
            // Update launch count
            long lCount = sharedPreferences1.getLong("launch_count", 0) + 1;
            // The launch count grows by one on each creation until the user picks Don't Ask Again.
            editor1.putLong("launch_count", lCount);
            // Get date of first launch
            Long fDate = sharedPreferences1.getLong("date_firstlaunch", 0);
            // The first launch time is recorded only once, when no timestamp is stored yet.
            if (fDate == 0) {
                fDate = System.currentTimeMillis();
                editor1.putLong("date_firstlaunch", fDate);
            }
            // Wait at least 10 launches and 3 days before opening
            if (lCount >= 10) {
                // 259200000 ms is 3 × 24 × 3600 × 1000. For example, the 10th launch four days
                // after the first shows the prompt, while the 10th launch on day two shows nothing
                // and the check repeats on the next launch.
                if (System.currentTimeMillis() >= fDate + 259200000L) {
                    // Make rating message content
                    String msg = getString(R.string.enjoy) + " " + getString(R.string.app_name) + getString(R.string.enjoy_using);
                    androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(this);
                    dialog.setTitle("Rate our App");
                    dialog.setMessage(msg);
                    // Positive button click listener
                    dialog.setPositiveButton("Yes, Sure", new RateYesListener(this));
                    // Neutral button click listener
                    dialog.setNeutralButton("Remind me Later", new RemindLaterListener());
                    // Negative button click listener
                    dialog.setNegativeButton("Don't Ask Again", new DontAskAgainListener(editor1));
                    // The dialog is shown before editor1.apply, so the count and the first-launch
                    // date are saved whichever button is pressed later.
                    dialog.create().show();
                }
            }
            // Apply changes
            editor1.apply();
        }

        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this);

        // Check for updates..
        new VersionCheckTask(context).execute(new String[0]);

        // Get the notification manager
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Create the notification channel
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            // The channel id matches the one used by the completion notification; low importance
            // means posts on this channel make no sound.
            NotificationChannel pnchannel = new NotificationChannel("com.gartatix.pnvideodnl", "PNVideoDnl",  NotificationManager.IMPORTANCE_LOW);

            // Configure the notification channel.
            pnchannel.setDescription("Private Video Downloader");
            pnchannel.enableLights(true);
            pnchannel.setLightColor(Color.BLUE);

            notificationManager.createNotificationChannel(pnchannel);
        }

        // get layout
        this.bottomNav = findViewById(R.id.navigation);
        this.startGroup = findViewById(R.id.groupStart);
        this.browserGroup = findViewById(R.id.groupBrowser);
        this.downloadsGroup = findViewById(R.id.groupDownloads);

        // add listeners
        findViewById(R.id.buttonVimeo).setOnClickListener(this);
        findViewById(R.id.buttonBack).setOnClickListener(this);
        findViewById(R.id.buttonForward).setOnClickListener(this);
        findViewById(R.id.buttonHome).setOnClickListener(this);

        this.urlInput = findViewById(R.id.textInputEditText);
        this.urlLabel = findViewById(R.id.webInputEditText);

        // Setup the browser
        this.webView = findViewById(R.id.webView);
        // JavaScript, DOM storage and databases are enabled, and LOAD_CACHE_ELSE_NETWORK serves
        // cached resources when they exist, even if they have expired.
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // Exposes VideoInfoBridge to page scripts as window.Android, which is how sendJson
        // receives manifest data.
        this.webView.addJavascriptInterface(new VideoInfoBridge(context), "Android");

        //get user-agent info and format for our needs
        String model = Build.MODEL; // get model name
        String version = "";
        int sdk = Build.VERSION.SDK_INT;
        // Maps the SDK level to a readable Android version for the user agent; levels below 21 or
        // above 29 leave it empty.
        switch(sdk) {
            case Build.VERSION_CODES.LOLLIPOP:
                version = "Android 5.0";
                break;
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                version = "Android 5.1";
                break;
            case Build.VERSION_CODES.M:
                version = "Android 6.0";
                break;
            case Build.VERSION_CODES.N:
                version = "Android 7.0";
                break;
            case Build.VERSION_CODES.N_MR1:
                version = "Android 7.1.1";
                break;
            case Build.VERSION_CODES.O:
                version = "Android 8.0";
                break;
            case Build.VERSION_CODES.O_MR1:
                version = "Android 8.1";
                break;
            case Build.VERSION_CODES.P:
                version = "Android 9.0";
                break;
            case Build.VERSION_CODES.Q:
                version = "Android 10.0";
                break;
            default: version = "";
        }
        String OS = version; // get os version
        String buildID = Build.ID; // get build id
        String locale = Locale.getDefault().toString();

        String currentOS = "";
        if (locale.length() > 0) {
            //Get the system language
            currentOS = "; " + locale;
        }
        //Add the os version, device model and the build id
        currentOS = OS + currentOS + "; " + model + " Build/" + buildID;

        // For example, SDK 28, locale en_US, model M and build id B give Mozilla/5.0 (Linux;
        // Android 9.0; en_US; M Build/B) followed by the fixed WebKit and mobile browser tokens.
        // With an empty version, the part inside the brackets starts with a semicolon.
        String userAgent = String.format("Mozilla/5.0 (Linux; %s) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/77.0.3865.116 Mobile Safari/537.36",
                currentOS);

        this.webView.getSettings().setUserAgentString(userAgent);

        // Setup the button
        this.fab = findViewById(R.id.fab);
        // Starts disabled because no result exists yet.
        setDownloadEnabled(false);

        // Play animation unless needed
        this.scaleAnimation = AnimationUtils.loadAnimation(context, R.anim.alpha_scale_animation);
        // The pulse keeps running until parseFormats clears it or resetVideo restarts it.
        this.fab.startAnimation(scaleAnimation);

        this.downloadsList = findViewById(R.id.recyclerViewDownloads);
        this.downloadsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        this.downloadsAdapter = new DownloadsAdapter(this);
        this.downloadsList.setAdapter(downloadsAdapter);

        //Load Banner Ad
        this.adBanner = findViewById(R.id.adView);
        f_2.a_2 builder = new f_2.a_2();
        f_2 request = new f_2(builder);
        this.adBanner.a(request);

        this.webView.setWebChromeClient(new VideoChromeClient(this));
        this.webView.setWebViewClient(new VideoWebViewClient(this));
        this.fab.setOnClickListener(this);

        this.bottomNav.setOnNavigationItemSelectedListener(navigationListener);

        this.urlInput.setOnKeyListener(new SearchKeyListener(this));

        // Setup fetch
        Context applicationContext = getApplicationContext();
        // The namespace string com.gartatix.pnvideodnl is used as the logger name, in the config,
        // as the module map key and for the database.
        l9.p_2 fetchLogger = k9.b_2.c;
        l9.j_2 fileServerDownloader = k9.b_2.b;
        Intrinsics.checkNotNullParameter(applicationContext, "appContext");
        l9.b_2 storageResolver = new l9.b_2(applicationContext, g_2.l(applicationContext));
        b9.m prioritySort = b9.m.ASC;
        n9.a_2 httpDownloader = new n9.a_2(null, l9.e_2.a_2.PARALLEL);
        boolean isDefaultLogger = fetchLogger instanceof l9.h_2;
        ((l9.h_2) fetchLogger).a = false;
        if (isDefaultLogger) {
            l9.h_2 defaultLogger = (l9.h_2) fetchLogger;
            // replace the default name with the namespace
            if (Intrinsics.areEqual(defaultLogger.b, "fetch2")) {
                defaultLogger.b = "com.gartatix.pnvideodnl";
            }
        }
        b9.e_2 fetchConfig = new b9.e_2(applicationContext, "com.gartatix.pnvideodnl", 4, 2000L, false, httpDownloader, 1,
                fetchLogger, true, true, fileServerDownloader, false, true, storageResolver, null, null, null,
                prioritySort, null, 300000L, true, 10, true, null, null);

        k0_2.b_2 modules;
        // Runs under the lock on k0_2.a, so concurrent creations share one set of modules per
        // namespace. A stored holder is reused with the new config; otherwise every module is
        // created and stored under the namespace.
        synchronized (k0_2.a) {
            Map<String, k0_2.a_2> holders = k0_2.b;
            // reuse the modules of this namespace if they already exist
            k0_2.a_2 holder = holders.get("com.gartatix.pnvideodnl");
            if (holder != null) {
                modules = new k0_2.b_2(fetchConfig, holder.a, holder.b, holder.c, holder.d, holder.e, holder.f, holder.g);
            } else {
                l9.n_2 namespaceHandler = new l9.n_2("com.gartatix.pnvideodnl", null);
                n0_2 namespaceSettings = new n0_2("com.gartatix.pnvideodnl");
                d9.a_2[] migrations = {new d9.d_2(), new d9.g_2(), new d9.f_2(), new d9.c_2(), new d9.b_2(), new d9.e_2()};
                l9.b_2 databaseResolver = new l9.b_2(applicationContext, g_2.l(applicationContext));
                c9.e_2 database = new c9.e_2(applicationContext, "com.gartatix.pnvideodnl", fetchLogger, migrations,
                        namespaceSettings, true, databaseResolver);
                c9.f_2 databaseWrapper = new c9.f_2(database);
                g1.p_2 downloadProvider = new g1.p_2(databaseWrapper);
                j50 groupProvider = new j50("com.gartatix.pnvideodnl");
                u4_2 downloadCoordinator = new u4_2("com.gartatix.pnvideodnl", downloadProvider);
                Handler mainHandler = k0_2.c;
                m0_2 listenerCoordinator = new m0_2("com.gartatix.pnvideodnl", downloadCoordinator, downloadProvider, mainHandler);
                modules = new k0_2.b_2(fetchConfig, namespaceHandler, databaseWrapper, downloadProvider, downloadCoordinator,
                        mainHandler, groupProvider, listenerCoordinator);
                holders.put("com.gartatix.pnvideodnl", new k0_2.a_2(namespaceHandler, databaseWrapper, downloadProvider,
                        downloadCoordinator, mainHandler, groupProvider, listenerCoordinator, modules.c));
            }
            l9.n_2 handler = modules.f;
            // The counter in modules.f goes up by one under that object's own lock, unless its b
            // flag is set.
            synchronized (handler.a) {
                if (!handler.b) {
                    handler.c++;
                }
            }
        }
        b9.e_2 config = modules.e;
        downloader = new g9.c_2(config.b, config, modules.f, modules.h, modules.d, config.h, modules.i, modules.g);
        // END fetch

        // Check for permissions
        List<String> permissions = new ArrayList<>();
        // Collects only those entries of requiredPermissions (internet plus external storage read
        // and write) that are not yet granted.
        for (String permission: this.requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission);
            }
        }

        String[] requestPermissions = new String[permissions.size()];
        requestPermissions = permissions.toArray(requestPermissions);

        // If anything is missing, request code 100 asks for it and initialisation waits for
        // onRequestPermissionsResult; otherwise the download directory is set and the initial load
        // starts at once.
        if (!permissions.isEmpty()) {
            ActivityCompat.requestPermissions(this, requestPermissions, 100);
        } else {
            initDownloadDir();

            this.showProgress("Checking downloads database...", "Checking...");
            downloader.o(b9.p_2.COMPLETED, new InitialLoadCallback(this));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The same constant is written to q_3 of each request enqueued in onActivityResult.
        // downloadCallback is passed to m on the returned object, and onPause passes the same
        // instance to h.
        downloader.k(-1591775291, new ResumeCallback(this))
            .m(downloadCallback);
    }

    @Override
    public void onPause() {
        super.onPause();
        downloader.h(downloadCallback);
    }

    @Override
    public void onBackPressed() {
        // Web back navigation happens only while the browser tab is visible; on the other tabs,
        // back closes the activity even if the WebView has history.
        if (this.webView.canGoBack() && this.browserGroup.getVisibility() == View.VISIBLE) {
            this.webView.goBack();
            resetVideo();
        } else {
            finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Timber.d("onDestroy()", new Object[0]);
        // downloader is closed before super.onDestroy, so nothing may use it after this point.
        downloader.close();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode,  resultCode,  data);
        // Continues only for a confirmed result from the 1001 request; the intent is then read for
        // VideoName, VideoUrl and VideoExt.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // ResetRunnable is posted to this thread's looper, so it runs after this method
            // returns.
            new Handler().post(new ResetRunnable(this));

            String videoName = data.getStringExtra("VideoName");
            String videoUrl = data.getStringExtra("VideoUrl");
            String videoExt = data.getStringExtra("VideoExt");

            this.showToast("Download has started");

            // add item to our downloads
            if (downloadDir != null && !downloadDir.isEmpty()) {
                String relativePath = downloadDir;
                showProgress("Checking...", "Checking downloads database...");

                // make sure it is created
                File directory = new File(relativePath);
                if (!directory.exists()) {
                    // mkdir creates only the last level of the path, so the public Downloads
                    // folder has to exist already.
                    directory.mkdir();
                }

                File output = new File(directory,
                        videoName + "." + videoExt);

                // On a name clash, the GMT time with spaces and colons removed is appended, so
                // clip.mp4 becomes clip_<time without spaces or colons>.mp4.
                if (output.exists()) {
                    output = new File(directory,
                            videoName + "_" +
                                    (new Date()).toGMTString()
                                            .replace(" ", "")
                                            .replace(":", "") + "." + videoExt);
                }

                String filePath = output.getPath();

                n_2 request = new n_2(videoUrl, filePath);
                // Equals the constant passed to downloader.k in onResume.
                request.q_3 = -1591775291;

                downloader.p(request, EnqueueCallback.INSTANCE, EnqueueErrorCallback.INSTANCE);

                // The dialog shown above is closed right after enqueuing, without waiting for the
                // enqueue callbacks.
                progressDialog.hide();
                progressDialog.dismiss();
            } else {
                String title = getString(R.string.error_title);
                FragmentManager fragmentManager = getSupportFragmentManager();
                Bundle b = new Bundle();
                b.putString("title", title);
                b.putString("sub_title", "");
                b.putString("description", "INVALID DIRECTORY");

                PopUpDialog popUpDialog = new PopUpDialog();
                popUpDialog.setArguments(b);

                try {
                    // show throws IllegalStateException after the activity state has been saved;
                    // the error is logged and no popup appears.
                    popUpDialog.show(fragmentManager, "pop_up_dialog");
                } catch (IllegalStateException ex) {
                    Timber.e(ex, "ERROR showing popUpDialog.show()", new Object[0]);
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; when it is granted, the same directory and
        // initial-load steps as in onCreate run.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initDownloadDir();

            this.showProgress("Checking downloads database...", "Checking...");
            downloader.o(b9.p_2.COMPLETED, new InitialLoadCallback(this));
        }
    }

    public final void openUrl(final String url) {
        try {
            // Posting defers OpenUrlRunnable until the current event has finished; a failure is
            // logged under the tag Error with its message.
            new Handler().post(new OpenUrlRunnable(this, url));
        } catch (Exception e) {
            Log.v("Error", e.getMessage());
        }
    }

    public final void initDownloadDir() {
        // The path is the public Downloads folder plus the app name; no folder is created here.
        File base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloadDir = base + File.separator + getString(R.string.app_name);
    }

    public final void showToast(String message) {
        LayoutInflater inflater = getLayoutInflater();
        // Inflates the custom toast layout without a parent and puts the message into its text
        // view.
        View layout = inflater.inflate(R.layout.activity_toast_custom_view, null);

        TextView text = layout.findViewById(R.id.customToastText);
        text.setText(message);

        Toast toast = new Toast(this);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public final void showProgress(String title, String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // The dialog cannot be cancelled by the user, so the caller has to dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    // Async task
    public static class VersionCheckTask extends AsyncTask {
        public Context context;

        public VersionCheckTask(Context context) {
            this.context = context;
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Fetches the update JSON. Any IOException is logged and null is returned, which
            // onPostExecute treats as having no update information.
            HttpURLConnection connection = null;
            String response = null;

            try {
                URL url = new URL("https://updates.example/updates/jsonUpdate-PNhubVideoDownloader.json");
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();

                InputStreamReader inputStream = new InputStreamReader (connection.getInputStream(), StandardCharsets.UTF_8);

                // Reads the whole response body as UTF-8 text.
                response = TextStreamsKt.readText(inputStream);
            } catch (IOException e) {
                Log.d("VersionTask", Log.getStackTraceString(e));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            return response;
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread, so it can show a dialog. The JSON must contain Show,
            // Message, AppId and ButtonMessage; if one is missing, JSONException is thrown,
            // logged, and no dialog appears.
            String jsonString = (String) result;

            super.onPostExecute(jsonString);
            if (jsonString != null) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonString);
                    Boolean showDialog = jsonObject.getBoolean("Show"); // if show a dialog regarding the update
                    String updateMessage = jsonObject.getString("Message");
                    String packageName = jsonObject.getString("AppId");
                    String getLinkTxtButton = jsonObject.getString("ButtonMessage"); // text for your button in the dialog

                    if(showDialog) {
                        AlertDialog dialog = new AlertDialog.Builder(context).create();
                        dialog.setTitle( "Update APP" );
                        dialog.setMessage(updateMessage);
                        // The neutral button passes the AppId read from the JSON to
                        // DialogClickListener.
                        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, getLinkTxtButton,
                                new DialogClickListener(this, packageName));
                        dialog.show();
                    }
                } catch (JSONException e) {
                    Log.e("VersionTask", Log.getStackTraceString(e));
                }
            }
        }
    }
    // End Async task
}
