// Stand-in for the permission helper d.e.a.j: d(...) checks, n(...) requests.
package d.e.a;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class j {
    public static final int REQUEST_CODE = 1;

    /**
     * True when every permission is granted. All-files access is checked with
     * Environment.isExternalStorageManager() on API 30+, and as write-storage below it.
     */
    public static boolean d(Context context, String... permissions) {
        for (String permission : permissions) {
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30) {
                if (!Environment.isExternalStorageManager()) {
                    return false;
                }
            } else if (ContextCompat.checkSelfPermission(context, runtime(permission)) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions not yet granted: runtime ones through the system dialog (only when
     * context is an Activity, which gets the answer in onRequestPermissionsResult), all-files
     * access on API 30+ through its settings screen for this app (its return comes to onActivityResult).
     */
    public static void n(Context context, String... permissions) {
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (d(context, permission)) {
                continue;
            }
            if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= 30) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + context.getPackageName()));
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
                } else {
                    context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            } else {
                runtime.add(runtime(permission));
            }
        }
        if (!runtime.isEmpty() && context instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) context, runtime.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /** All-files access below API 30 is the write-storage permission. */
    private static String runtime(String permission) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) ? Manifest.permission.WRITE_EXTERNAL_STORAGE : permission;
    }
}
