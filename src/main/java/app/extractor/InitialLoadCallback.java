package app.extractor;

import b9.b_2;

import com.gartatix.pnvideodnl.MainActivity;

import java.util.List;

import l9.m_2;

/**
 * Takes the completed downloads: puts each into the list, as ResumeCallback does, then closes the
 * progress dialog.
 */
public final class InitialLoadCallback implements m_2<List<b_2>> {
    public final MainActivity activity;

    public InitialLoadCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<b_2> downloads) {
        new ResumeCallback(activity).call(downloads);
        activity.progressDialog.dismiss();
    }
}
