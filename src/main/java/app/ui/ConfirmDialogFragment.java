/*
 * Shows a yes/no dialog built from a custom layout and reports the choice to the host activity.
 * newInstance packs the title, message, button labels and a tag into the arguments bundle, and
 * onAttach takes the activity as the listener. onCreateDialog reads the arguments, binds and fills
 * the two text views, then wires each button to call onConfirm with true or false plus the tag, so
 * the host can tell which dialog answered.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.book.fzsecurity.R;

public class ConfirmDialogFragment extends DialogFragment {

    private String title;
    private String message;
    private TextView titleView;
    private TextView messageView;
    private String positiveText;
    private String negativeText;
    private String tag;
    private Activity activity;
    private ConfirmListener listener;

    public static ConfirmDialogFragment newInstance(String title, String message, String yes, String no, String tag) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("yes", yes);
        args.putString("no", no);
        // readArguments reads the tag back under this same key; changing only one side loses the
        // tag.
        args.putString("view_id_tex", tag);
        ConfirmDialogFragment confirmDialogFragment = new ConfirmDialogFragment();
        confirmDialogFragment.setArguments(args);
        return confirmDialogFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        try {
            // The host activity must implement ConfirmListener; if it does not, a new
            // ClassCastException carrying the activity's toString is thrown and the attach fails.
            listener = (ConfirmListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString());
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_custom_dialog, null);

        // Arguments must be read and views bound before populateViews runs, or it would call
        // setText on null views.
        readArguments();
        bindViews(view);
        populateViews();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onConfirm(true, tag);
            }
        });

        builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (dialog != null) {
                    listener.onConfirm(false, tag);
                }
            }
        });
        return builder.create();
    }

    public void populateViews() {
        titleView.setText(title);
        messageView.setText(message);
    }

    public void readArguments() {
        // Without arguments, as when the fragment is made without newInstance, every field stays
        // null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            message = getArguments().getString("message");
            positiveText = getArguments().getString("yes");
            negativeText = getArguments().getString("no");
            tag = getArguments().getString("view_id_tex");
        }

    }

    public void bindViews(View view) {
        titleView = view.findViewById(R.id.dialog_title);
        messageView = view.findViewById(R.id.dialog_text);
    }

    public interface ConfirmListener {
        void onConfirm(Boolean action, String tag);
    }
}
