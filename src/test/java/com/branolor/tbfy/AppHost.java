package com.branolor.tbfy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branolor.tbfy.backend.BackendServer;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.manager.CommonMusicManager;
import com.branolor.tbfy.manager.CommonPayManager;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.window.WindowUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzx.starrysky.manager.MusicManager;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests and the start: the backend stand-in on a free local port (named by the
 * tbfy.base_url setting), the user's "allow" for storage, audio the device would decode, time
 * passing on the main looper, and following the activities the app starts.
 */
public final class AppHost {
    public static BackendServer server;
    /** Every activity the host has brought up in this test, in order. */
    public static final List<Activity> opened = new ArrayList<>();
    private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    private AppHost() {
    }

    /** Starts the backend once per JVM, before the app reads Properties.BASE_URL. */
    public static synchronized void startBackend() {
        if (server == null) {
            try {
                server = new BackendServer(0);
                System.setProperty("tbfy.base_url", server.start());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Called in each test's setUp, inside Robolectric's sandbox. The app's ANR watchdog expects the
     * main looper to run within 5 s, but here it runs only when a test idles it, so the watchdog
     * would report (and Bugly end the JVM) on a loaded machine: it is stopped.
     */
    public static Application prepare() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("|ANR-WatchDog|".equals(t.getName())) {
                t.interrupt();
            }
        }
        startBackend();
        opened.clear();
        controllers.clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(120000, 0));
        return app;
    }

    /** Runs the main looper and lets real time pass until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits for the app to start activities and brings them up in the order it started them, as
     * the host would; returns the one on top.
     */
    public static Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, i);
            }
            return !started.isEmpty();
        });
        Activity top = null;
        for (Intent intent : started) {
            top = open(intent);
        }
        return top;
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            Activity activity = controller.get();
            opened.add(activity);
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Ends the test's activities, as leaving the app does, and drops the app's singletons, as the
     * end of its process does, so that nothing outlives its test in this JVM.
     */
    public static void tearDown() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            if (!controllers.get(i).get().isDestroyed()) {
                controllers.get(i).pause().stop().destroy();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        MusicManager.getInstance().onRelease();
        ReflectionHelpers.setStaticField(MusicManager.class, "sInstance", null);
        for (Class<?> type : new Class<?>[]{UserManager.class, CommonMusicManager.class,
                CommonPayManager.class, WindowUtil.class}) {
            ReflectionHelpers.setStaticField(type, "instance", null);
        }
        ReflectionHelpers.setStaticField(ToastUtils.class, "mToast", null);
        ReflectionHelpers.setField(DownloadManager.getInstance(), "records", null);
        ReflectionHelpers.setField(OkDownload.getInstance(), "folder", null);
        ((java.util.Map<?, ?>) ReflectionHelpers.getField(OkDownload.getInstance(), "tasks")).clear();
    }

    /** Posts to the backend stand-in as a client would; for setting up and checking state. */
    public static JsonObject api(String path, String... keyValues) {
        JsonObject body = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.addProperty(keyValues[i], keyValues[i + 1]);
        }
        try {
            okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(System.getProperty("tbfy.base_url") + path)
                    .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body.toString()))
                    .build()).execute();
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A fresh phone number that the app's phone check accepts. */
    public static String newPhone() {
        return "138" + String.format("%08d", (int) (Math.random() * 1e8));
    }

    /** Registers a new account with the backend and logs it in through the app's UserManager. */
    public static UserInfo loggedIn() {
        String phone = newPhone();
        api("user/sms", "phone", phone);
        JsonObject data = api("user/reg", "phone", phone, "passwd", "secret1",
                "verifyCode", server.smsCode(phone)).getAsJsonObject("data");
        UserInfo user = new Gson().fromJson(data, UserInfo.class);
        UserManager.getInstance().setLoginUserInfo(user);
        return user;
    }

    /** The newest toast's text; the app's toasts show their text in a custom view. */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : toast.getView() instanceof TextView
                ? ((TextView) toast.getView()).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** The texts the screen shows, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
