// Stand-in for XXPermissions (com.hjq.permissions): asks Android for the permissions through a hidden
// fragment and answers OnPermissionCallback with the result; only the members this app calls.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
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
import java.util.Arrays;
import java.util.List;

/**
 * Checks and requests permissions through a headless fragment, mapping each name to the runtime
 * permissions of the running Android version. Unlike XXPermissions, which opens the
 * all-files-access settings page for MANAGE_EXTERNAL_STORAGE on Android 11 and later, this stub
 * never asks for it there and reports it denied with never set to false.
 */
public final class XXPermissions {

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(final OnPermissionCallback callback) {
        final List<String> granted = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            (isGranted(context, p) ? granted : missing).add(p);
        }
        if (missing.isEmpty()) {
            if (callback != null) {
                callback.onGranted(granted, true);
            }
            return;
        }
        List<String> ask = new ArrayList<>();
        for (String p : missing) {
            ask.addAll(androidNames(p));
        }
        if (!(context instanceof Activity) || ask.isEmpty()) {
            answer(callback, granted, missing, false);
            return;
        }
        final Activity activity = (Activity) context;
        RequestFragment fragment = new RequestFragment();
        fragment.names = ask.toArray(new String[0]);
        fragment.done = new Runnable() {
            @Override
            public void run() {
                List<String> nowGranted = new ArrayList<>();
                List<String> denied = new ArrayList<>();
                boolean never = false;
                for (String p : permissions) {
                    if (isGranted(activity, p)) {
                        nowGranted.add(p);
                    } else {
                        denied.add(p);
                        for (String name : androidNames(p)) {
                            never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
                        }
                    }
                }
                answer(callback, nowGranted, denied, never);
            }
        };
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    private static void answer(OnPermissionCallback callback, List<String> granted, List<String> denied, boolean never) {
        if (callback == null) {
            return;
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            callback.onDenied(denied, never);
        }
    }

    /** Whether the permission is held, reading the special ones the way this Android version names them. */
    public static boolean isGranted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        for (String name : androidNames(permission)) {
            if (ContextCompat.checkSelfPermission(context, name) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The runtime permissions to ask Android for; empty when it cannot be asked through the dialog. */
    private static List<String> androidNames(String permission) {
        int sdk = Build.VERSION.SDK_INT;
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (sdk >= Build.VERSION_CODES.R) {
                return new ArrayList<>();
            }
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Permission.READ_MEDIA_IMAGES.equals(permission) && sdk < Build.VERSION_CODES.TIRAMISU) {
            return Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (Permission.POST_NOTIFICATIONS.equals(permission) && sdk < Build.VERSION_CODES.TIRAMISU) {
            return new ArrayList<>();
        }
        return Arrays.asList(permission);
    }

    /** Opens this app's settings page so the user can grant permissions there. */
    public static void startPermissionActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * The permission list is ignored: this always opens the app details page, where XXPermissions
     * chooses a settings page from the permissions given.
     */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        startPermissionActivity(context);
    }

    /** Headless fragment that makes the system request and hands on its result. */
    public static class RequestFragment extends Fragment {
        String[] names;
        Runnable done;

        @Override
        public void onAttach(Context context) {
            super.onAttach(context);
            if (names == null) {
                // Re-created after a process restart: nothing to answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(names, 1024);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (done != null) {
                Runnable run = done;
                done = null;
                run.run();
            }
        }
    }
}
