package app.ui;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Helpers for checking and requesting runtime permissions.
 */
public class PermissionUtils {
    /**
     * Permissions that need to be explicitly requested from end user.
     */
    public static String[] STORAGE_PERMISSIONS =
            new String[] {
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

    /**
     * Check that all given permissions have been granted by verifying that each entry in the
     * given array is of the value below. A null or empty array counts as granted.
     *
     * @see android.content.pm.PackageManager#PERMISSION_GRANTED
     */
    public static boolean allGranted(int[] grantResult) {
        boolean allGranted = true;
        if (grantResult != null && grantResult.length > 0) {
            for (int result : grantResult) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        return allGranted;
    }

    /**
     * Request for permissions if they have not already been granted.
     * Returns true when all are granted already, otherwise requests them and returns false.
     */

    public static boolean requestPermissions(Activity activity, String[] permission, int requestCode) {
        boolean shouldRequest = false;
        if (permission != null && permission.length > 0) {
            for (String p : permission) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    // PERMISSION has not been granted and must be requested
                    shouldRequest = true;
                    break;
                }
            }
        }
        // The result of the request arrives later in the activity's onRequestPermissionsResult,
        // not here.
        if (shouldRequest) {
            ActivityCompat.requestPermissions(activity, permission, requestCode);
            return false;
        }
        return true;
    }
}
