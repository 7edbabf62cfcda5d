/*
 * Builds the pop-up's view from a layout, fills its three text views from the fragment's arguments
 * and makes the close control dismiss the dialog. The caller must set the arguments bundle before
 * the fragment is shown.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.gartatix.pnvideodnl.R;

/**
 * Shows the arguments title, sub_title and description, with a button that closes it.
 */
public class PopUpDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_pop_up, container, false);
        // requireArguments throws IllegalStateException when no bundle was set, so a pop-up
        // without arguments fails here rather than showing empty text.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.popUpTitle)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.popUpSubTitle)).setText(args.getString("sub_title"));
        ((TextView) view.findViewById(R.id.popUpDescription)).setText(args.getString("description"));
        view.findViewById(R.id.popUpClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
