package app.extractor;

import android.content.Context;

/**
 * What the extraction callbacks hand their results to; MainActivity implements it.
 */
public interface ExtractorListener {
    void reportError(Context context, Throwable e, String requestUrl);

    void parseFormats(String status, StringBuilder data);
}
