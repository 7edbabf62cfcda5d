package app.extractor;

import b9.b_2;

import com.gartatix.pnvideodnl.MainActivity;

import java.util.List;

import l9.m_2;

/**
 * Takes the downloads of the app's group and puts each into the list.
 */
public final class ResumeCallback implements m_2<List<b_2>> {
    public final MainActivity activity;

    public ResumeCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<b_2> downloads) {
        for (b_2 download : downloads) {
            activity.downloadsAdapter.updateItem(download, -1, 0);
        }
    }
}
