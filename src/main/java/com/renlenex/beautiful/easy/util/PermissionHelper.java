/*
 * When j.d returns true for the whole set, the callback runs at once. Otherwise a RequestFragment
 * is added that asks in its onCreate and removes itself after the answer, calling back only if j.d
 * is then true for the original names. An all-files entry sends the request to the settings screen
 * instead. A denial ends the flow without any call.
 */
package com.renlenex.beautiful.easy.util;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import d.e.a.j;

/**
 * Asks for permissions and calls back once they are all granted. All-files access
 * (MANAGE_EXTERNAL_STORAGE) is granted on its settings screen from Android 11 on, and stands for
 * WRITE_EXTERNAL_STORAGE before.
 */
public class PermissionHelper {
    public interface Callback {
        void onGranted();
    }

    public static void request(FragmentActivity activity, Callback callback, String... permissions) {
        requestPermissions(activity, callback, permissions);
    }

    /**
     * Calls onGranted at once when everything is granted; otherwise asks, and calls it after the
     * answer if everything was granted then.
     */
    public static void requestPermissions(FragmentActivity activity, Callback callback, String... permissions) {
        if (j.d(activity, permissions)) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        // Added under the tag "permission" with no container; commitAllowingStateLoss lets this
        // run after the activity has saved its state instead of throwing.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
    }

    private static boolean isAllFilesOnSettings(String permission) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    private static String runtimeName(String permission) {
        return Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission) ? Manifest.permission.WRITE_EXTERNAL_STORAGE : permission;
    }

    /**
     * Holds the request while it is on screen, then removes itself.
     */
    public static class RequestFragment extends Fragment {
        private Callback callback;
        private String[] permissions;
        /**
         * Both launchers are registered as field initialisers, before the fragment is created, as
         * the Activity Result API requires; either answer ends in onAnswered.
         */
        private final ActivityResultLauncher<String[]> permissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> onAnswered());
        private final ActivityResultLauncher<Intent> settingsLauncher =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onAnswered());

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            for (String permission : permissions) {
                // One all-files entry sends the whole request to the settings screen, and the
                // other names are not asked this round.
                if (isAllFilesOnSettings(permission)) {
                    settingsLauncher.launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                            Uri.parse("package:" + requireContext().getPackageName())));
                    return;
                }
            }
            String[] names = new String[permissions.length];
            for (int i = 0; i < permissions.length; i++) {
                // The mapping only matters below Android 11, since from 11 on the all-files case
                // has already returned above.
                names[i] = runtimeName(permissions[i]);
            }
            permissionLauncher.launch(names);
        }

        private void onAnswered() {
            // The removal is committed first; a commit runs asynchronously, so requireContext
            // still works on the next line.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (j.d(requireContext(), permissions)) {
                callback.onGranted();
            }
        }
    }
}
