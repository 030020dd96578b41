package app.common;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks runtime permissions against the context through ContextCompat; a permission counts only
 * when PERMISSION_GRANTED is returned.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True only when every permission is granted. */
    public static boolean hasPermissions(Context context, String[] permissions) {
        // Stops at the first denied permission; an empty array gives true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }
}
