/*
 * Gives shared access to two SharedPreferences stores. A private file named book_app holds boolean
 * flags, written through one kept Editor; the default preferences hold settings such as
 * notifications and font size. The first getInstance call must pass a context, because the private
 * constructor reads the static appContext that call sets.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.book.fzsecurity.R;

public class AppPreferences {

    private static AppPreferences instance = null;
    private static Context appContext;
    private SharedPreferences prefs;
    private SharedPreferences defaultPrefs;
    private SharedPreferences.Editor editor;

    private AppPreferences() {
        prefs = appContext.getSharedPreferences("book_app", Context.MODE_PRIVATE);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        editor = prefs.edit();
    }

    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            appContext = context;
            instance = new AppPreferences();
        }
        return instance;
    }

    public Boolean getFlag(String tag, boolean def) {
        return prefs.getBoolean(tag, def);
    }

    public void putFlag(String tag, boolean val) {
        editor.putBoolean(tag, val);
        editor.commit();
    }

    public boolean isNotificationEnabled() {
        return defaultPrefs.getBoolean("perf_notification", true);
    }

    /**
     * Falls back to the default_text string resource when no font size is stored.
     */
    public String getFontSize() {
        return defaultPrefs.getString("pref_font_size", appContext.getResources().getString(R.string.default_text));
    }
}
