/*
 * Static helpers that act as a user would: start screens, tap views and list rows, press back or
 * up, and answer the confirmation dialog. Each action ends by running the main looper, so anything
 * the action posted has happened before the test's next assertion. follow checks which screen an
 * activity asked for and builds that screen from the same intent. reset clears the app's static
 * state between tests.
 */
package com.book.fzsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.prefs.AppPreferences;
import app.ui.AdManager;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/**
 * What the tests do as a user would: start screens, tap, press back, answer dialogs.
 */
public final class Ui {

    /** The app's singletons outlive a Robolectric test; each test starts without them. */
    public static void reset() throws Exception {
        // Nulls each class's static instance field, so no object from an earlier test is reused.
        for (Class<?> type : new Class<?>[] {DatabaseHelper.class, AppPreferences.class, AdManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The ad counter is static as well, so it is set back to 0.
        Field interstitialCount = AdManager.class.getDeclaredField("interstitialCount");
        interstitialCount.setAccessible(true);
        interstitialCount.set(null, 0);
    }

    /**
     * Runs every task queued on the main looper now.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen that the activity asked for, checking that it is the expected one. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return start(screen, next);
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static View row(RecyclerView list, int position) {
        // Measuring and laying out at 480 × 2000 px binds the rows; for a row not laid out,
        // findViewHolderForAdapterPosition gives null and this line would throw.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    public static void pressBack(Activity activity) {
        // Both the down and the up events are sent, because Activity handles Back when the key is
        // released.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    public static void pressUp(Activity activity) {
        // The home menu item is what the toolbar's up arrow sends.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        idle();
    }

    /** The confirmation dialog that is showing. */
    public static AlertDialog dialog(Activity activity) {
        // Only works on a FragmentActivity whose dialog fragment was shown with the tag
        // "dialog_fragment"; otherwise the assertion below fails.
        DialogFragment fragment = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("dialog_fragment");
        assertNotNull("no dialog", fragment);
        return (AlertDialog) fragment.getDialog();
    }

    public static void answer(Activity activity, boolean yes) {
        // Positive is Yes and negative is No.
        dialog(activity).getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE)
                .performClick();
        idle();
    }
}
