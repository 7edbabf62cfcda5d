/*
 * Keeps an in-memory list of downloads and binds each one to a row showing its file name, status
 * and percentage. Callers push fresh snapshots through updateItem and removeItem, which find the
 * row by download id and send the matching insert, change or remove notice, so only that row is
 * redrawn. Rows appear in the order in which their ids first arrived.
 */
package app.extractor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import b9.b_2;

import com.gartatix.pnvideodnl.MainActivity;
import com.gartatix.pnvideodnl.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The downloads list: a row per download with its file name, status and progress.
 */
public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.RowHolder> {
    public final MainActivity activity;
    public final List<b_2> downloads = new ArrayList<>();

    public DownloadsAdapter(final MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Matches by id rather than by object, since each update hands over a new snapshot of the same
     * download; returns -1 when the id is absent.
     */
    private int indexOf(b_2 download) {
        for (int i = 0; i < downloads.size(); i++) {
            if (downloads.get(i).id == download.id) {
                return i;
            }
        }
        return -1;
    }

    /** Adds the download's row, or updates it. */
    public void updateItem(b_2 download, long etaMs, long bytesPerSecond) {
        int index = indexOf(download);
        if (index < 0) {
            downloads.add(download);
            // New ids always go to the end, so the inserted position is the last index.
            notifyItemInserted(downloads.size() - 1);
        } else {
            downloads.set(index, download);
            notifyItemChanged(index);
        }
    }

    public void removeItem(b_2 download) {
        int index = indexOf(download);
        // Removing a download whose id is not listed does nothing.
        if (index >= 0) {
            downloads.remove(index);
            notifyItemRemoved(index);
        }
    }

    @Override
    public int getItemCount() {
        return downloads.size();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        b_2 download = downloads.get(position);
        holder.fileName.setText(new File(download.file).getName());
        holder.status.setText(download.status.name());
        // Whole-number percentage, truncated: 1000 of 3000 bytes gives 100000 / 3000 = 33%. With
        // no positive total the cell stays blank, which also avoids dividing by zero.
        holder.progress.setText(download.total > 0 ? download.downloaded * 100 / download.total + "%" : "");
    }

    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView fileName;
        public final TextView status;
        public final TextView progress;

        public RowHolder(View view) {
            super(view);
            fileName = view.findViewById(R.id.textFileName);
            status = view.findViewById(R.id.textStatus);
            progress = view.findViewById(R.id.textProgress);
        }
    }
}
