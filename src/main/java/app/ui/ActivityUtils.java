package app.ui;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

/**
 * Start-up step of the home screen.
 */
public class ActivityUtils {

    public static final int STORAGE_REQUEST_CODE = 1;

    /**
     * Asks for the storage permission that the manifest declares, unless it is granted already.
     */
    public static void initActivity(Activity activity, FragmentManager fragmentManager) {
        PermissionUtils.requestPermissions(activity, PermissionUtils.STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
    }
}
