/*
 * Starts activities with the extras each target screen reads, then optionally finishes the calling
 * activity. Every method builds an explicit Intent for the given class and attaches its extras
 * under fixed keys. It then calls startActivity, and calls finish only when the flag is set, so
 * the caller closes only after the new screen is launched.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;

import app.model.content.ContentItem;
import app.model.lesson.Question;

import java.util.ArrayList;

public class Navigator {
    private static Navigator instance = null;

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    public void openWebPage(Activity activity, Class<?> activityToOpen, String title, String url, boolean finish) {
        Intent intent = new Intent(activity, activityToOpen);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * The list goes under the key item and the heading id under index; the receiving screen must
     * read the same keys.
     */
    public void openItemList(Activity activity, Class<?> activityToOpen, int headingId, ArrayList<String> items, boolean finish) {
        Intent intent = new Intent(activity, activityToOpen);
        intent.putExtra("index", headingId);
        intent.putExtra("item", items);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    public void openItem(Activity activity,Class<?> activityToOpen, ContentItem contentItem, boolean finish) {
        Intent intent = new Intent(activity, activityToOpen);
        // openItemList and openResults use the same item key, so the extra's type depends on which
        // method opened the screen; here it is a ContentItem.
        intent.putExtra("item", contentItem);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    public void openScreen(Activity activity, Class<?> activityToOpen, boolean finish) {
        Intent intent = new Intent(activity, activityToOpen);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    public void openResults(Activity activity, Class<?> activityToOpen, int score, int wrongAnswer, int skip,
                            ArrayList<Question> questions, boolean finish) {
        Intent intent = new Intent(activity, activityToOpen);
        intent.putExtra("score", score);
        intent.putExtra("wrong_ans", wrongAnswer);
        intent.putExtra("skip", skip);
        intent.putParcelableArrayListExtra("item", questions);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }
}
