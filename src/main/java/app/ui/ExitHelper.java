package app.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.book.fzsecurity.R;

/**
 * Asks before leaving the app; the answer reaches the activity's onConfirm with the tag "exit".
 */
public class ExitHelper {

    public static void showExitDialog(Activity activity) {
        ConfirmDialogFragment.newInstance(activity.getString(R.string.exit),
                        activity.getString(R.string.exit_prompt),
                        activity.getString(R.string.yes),
                        activity.getString(R.string.no), "exit")
                .show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog_fragment");
    }
}
