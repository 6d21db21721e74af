/*
 * A started service that, once the overlay permission is confirmed, adds the view from WindowUtil
 * to the WindowManager in the bottom-right corner. It removes that view in onDestroy and tells
 * WindowUtil to forget it. Repeated starts while the view is up do nothing.
 */
package com.branolor.tbfy.window;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.branolor.tbfy.window.rom.RomUtils;

/**
 * Puts the floating mini player (WindowUtil's view) over other apps. Without the overlay permission
 * it sends "window_broad_cast", on which MainActivity asks the user for it, and stops.
 */
public class WindowShowService extends Service {

    private WindowManager mWindowManager;
    private View mWindowView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This guard stops a second start command from adding a second window.
        if (mWindowView == null) {
            if (RomUtils.checkFloatWindowPermission(this)) {
                showWindow();
            } else {
                // Setting the package keeps the broadcast inside this app.
                sendBroadcast(new Intent("window_broad_cast").setPackage(getPackageName()));
                stopSelf();
            }
        }
        // The service is not restarted by the system after its process is killed.
        return START_NOT_STICKY;
    }

    private void showWindow() {
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Apps may use only TYPE_APPLICATION_OVERLAY for overlays from Android O on; older
        // versions use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so keys and the keyboard stay with the app underneath. Not touch-modal,
        // so touches outside the pill pass through to it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.END;
        float density = getResources().getDisplayMetrics().density;
        // With BOTTOM | END gravity, x and y are offsets inward from the right and bottom edges:
        // 16dp and 24dp.
        params.x = (int) (16 * density);
        params.y = (int) (24 * density);
        mWindowView = WindowUtil.getInstance().createWindowView(this);
        mWindowManager.addView(mWindowView, params);
    }

    @Override
    public void onDestroy() {
        // The view is null when the permission was missing and the service stopped without adding
        // one.
        if (mWindowView != null) {
            mWindowManager.removeView(mWindowView);
            mWindowView = null;
            // After this, WindowUtil's setters stop touching the detached views.
            WindowUtil.getInstance().clearWindowView();
        }
        super.onDestroy();
    }
}
