package app.extractor;

import b9.b_2;

import com.gartatix.pnvideodnl.MainActivity;

import java.util.List;

import l9.m_2;

/**
 * Takes the completed downloads: puts each into the list, then closes the progress dialog.
 */
public final class InitialLoadCallback implements m_2<List<b_2>> {
    public final MainActivity activity;

    public InitialLoadCallback(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(List<b_2> downloads) {
        for (b_2 download : downloads) {
            activity.downloadsAdapter.updateItem(download, -1, 0);
        }
        activity.progressDialog.dismiss();
    }
}
