package com.branolor.tbfy.window.rom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Overlay ("float window") permission: checks it, and opens the system screen to grant it,
 * calling back once that screen's result comes in through onActivityResult.
 */
public class RomUtils {

    /** Called when the permission screen has returned; check the permission again there. */
    public interface OnPermissionResultCallback {
        void onResult();
    }

    private static final int REQUEST_CODE_OVERLAY = 0x0110;
    private static OnPermissionResultCallback sCallback;

    public static boolean checkFloatWindowPermission(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        // Before M the manifest's SYSTEM_ALERT_WINDOW grants it.
        return true;
    }

    public static void applyPermission(Activity activity, OnPermissionResultCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onResult();
            return;
        }
        sCallback = callback;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_CODE_OVERLAY);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_OVERLAY && sCallback != null) {
            OnPermissionResultCallback callback = sCallback;
            sCallback = null;
            callback.onResult();
        }
    }
}
