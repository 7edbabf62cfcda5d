/*
 * Follows one download choice from the main screen through VideoDetailsActivity and back. With a
 * video set as currentVideo, the download button starts the details screen for a result. The test
 * builds that activity from the same Intent, picks the second format, renames the file and taps
 * download. It then hands the returned Intent to the main activity, whose list must then hold one
 * download.
 */
package com.gartatix.pnvideodnl;

import static com.gartatix.pnvideodnl.StartupTest.start;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.gartatix.pnvideodnl.gui.VideoDetailsActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {
    @Test
    public void downloadButtonOpensTheDetailsWhoseChoiceComesBack() {
        MainActivity main = start();
        // The JSON carries what the details screen reads: a title, thumbnail, duration and two
        // formats, each with a label, URL and extension.
        main.currentVideo = new Gson().fromJson("{\"title\": \"Clip\", \"thumbnail\": \"\", \"duration\": \"5\", \"formats\": ["
                + "{\"format\": \"Quality 720p\", \"url\": \"http://127.0.0.1:9/hd\", \"ext\": \"mp4\"},"
                + "{\"format\": \"Quality 360p\", \"url\": \"http://127.0.0.1:9/sd\", \"ext\": \"webm\"}]}", JsonObject.class);
        main.fab.performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VideoDetailsActivity.class.getName(), started.intent.getComponent().getClassName());

        // Built from the very Intent the main activity sent, so it receives the video exactly as
        // the app would pass it.
        VideoDetailsActivity details = Robolectric.buildActivity(VideoDetailsActivity.class, started.intent).setup().get();
        assertEquals("Clip", ((TextView) details.findViewById(R.id.textVideoTitle)).getText().toString());
        RadioGroup formats = details.findViewById(R.id.radioFormats);
        assertEquals(2, formats.getChildCount());
        // One radio button per format in JSON order, each labelled with its format text.
        assertEquals("Quality 360p", ((TextView) formats.getChildAt(1)).getText().toString());
        EditText name = details.findViewById(R.id.editVideoName);
        // The name field starts out holding the video title.
        assertEquals("Clip", name.getText().toString());
        formats.getChildAt(1).performClick();
        name.setText("My clip");
        details.findViewById(R.id.buttonDownload).performClick();

        assertTrue(details.isFinishing());
        // The result carries the edited name and the URL and extension of the chosen second
        // format, not the first.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        Intent result = shadowOf(details).getResultIntent();
        assertEquals("My clip", result.getStringExtra("VideoName"));
        assertEquals("http://127.0.0.1:9/sd", result.getStringExtra("VideoUrl"));
        assertEquals("webm", result.getStringExtra("VideoExt"));
        // Delivers the result as the framework would, which starts the download and adds its row.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, result);
        StartupTest.await(() -> main.downloadsAdapter.getItemCount() == 1);
    }
}
