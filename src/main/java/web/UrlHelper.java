package web;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class UrlHelper {
    public static final List<String> streams = new ArrayList<>();

    // The site's domain: the host's last two labels, or "" where the text has no host.
    public static String getHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return "";
        }
        String[] labels = host.split("\\.");
        if (labels.length < 2) {
            return host;
        }
        return labels[labels.length - 2] + "." + labels[labels.length - 1];
    }

    public static void recordStream(String url) {
        synchronized (streams) {
            streams.add(url);
        }
    }
}
