package com.branolor.tbfy;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branolor.tbfy.backend.BackendServer;
import com.branolor.tbfy.backend.WxPayQuery;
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
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okserver.OkDownload;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
    /** The activities that another one covers: paused and stopped, as a phone does. */
    private static final List<Activity> covered = new ArrayList<>();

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
        server.setPayQuery(new WxPayQuery());
        opened.clear();
        controllers.clear();
        covered.clear();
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
            settle();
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
     * Waits for the app to start activities, and for the starting activity to have started all it
     * starts (the splash starts two from a timer thread), then brings them up in the order it
     * started them, as the host would; returns the one on top.
     */
    public static Activity follow() {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            boolean starting = startingOffMain();
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, i);
            }
            return !started.isEmpty() && !starting;
        });
        Activity top = null;
        for (Intent intent : started) {
            top = open(intent);
        }
        return top;
    }

    /** Whether another thread is inside a call that starts activities. */
    private static boolean startingOffMain() {
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : t.getValue()) {
                if (t.getKey() != Thread.currentThread() && frame.getClassName().startsWith("android.")
                        && frame.getMethodName().startsWith("startActivit")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The activity on top: the newest that is neither finishing nor destroyed. */
    private static ActivityController<? extends Activity> top() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            Activity a = controllers.get(i).get();
            if (!a.isFinishing() && !a.isDestroyed()) {
                return controllers.get(i);
            }
        }
        return null;
    }

    /**
     * As a phone does: finishing activities are destroyed, handing their result to the one below
     * where it asked for one, and the activity they uncover comes back to the front.
     */
    private static void settle() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = controllers.get(i);
            if (c.get().isFinishing() && !c.get().isDestroyed()) {
                ActivityController<? extends Activity> below = top();
                Map<?, ?> forResult = ReflectionHelpers.getField(
                        shadowOf(InstrumentationRegistry.getInstrumentation()), "intentRequestCodeMap");
                if (below != null && forResult.containsKey(new Intent.FilterComparison(c.get().getIntent()))) {
                    shadowOf(below.get()).receiveResult(c.get().getIntent(), shadowOf(c.get()).getResultCode(),
                            shadowOf(c.get()).getResultIntent());
                }
                c.close();
                covered.remove(c.get());
            }
        }
        ActivityController<? extends Activity> top = top();
        if (top != null && covered.remove(top.get())) {
            top.restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            settle();
            ActivityController<? extends Activity> below = top();
            if (below != null) {
                below.pause();
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            if (below != null) {
                below.stop();
                covered.add(below.get());
            }
            controllers.add(controller);
            Activity activity = controller.get();
            opened.add(activity);
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Recreates the activity as a configuration change does, from its saved state; returns the new one. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> c : controllers) {
            if (c.get() == activity) {
                Activity again = c.recreate().get();
                opened.add(again);
                return again;
            }
        }
        throw new AssertionError("not opened here");
    }

    /**
     * Ends the test's activities, as leaving the app does, and drops the app's singletons, as the
     * end of its process does, so that nothing outlives its test in this JVM.
     */
    public static void tearDown() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).close();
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
        // The listener's class is the one the JVM's loader holds, not the sandbox's copy of it.
        Throwable crash;
        try {
            crash = (Throwable) Class.forName(HostRunListener.class.getName(), true, ClassLoader.getSystemClassLoader())
                    .getMethod("takeUncaught").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        if (crash != null) {
            throw new AssertionError("uncaught off the main thread", crash);
        }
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

    /** The next call to the path fails as a server error; the condition returned holds once the app has had that answer. */
    public static BooleanSupplier failNext(String path) {
        return answerNext(path, BackendServer.answer("-1", "服务器错误"));
    }

    /** The next call to the path gets this answer; the condition returned holds once the app has had it. */
    public static BooleanSupplier answerNext(String path, JsonObject answer) {
        server.answerNext(path, answer);
        return () -> server.answered(path) && networkIdle();
    }

    /** Whether every request the app sent has had its answer. */
    public static boolean networkIdle() {
        return ((Map<?, ?>) ReflectionHelpers.getField(OkGo.getInstance(), "calls")).isEmpty();
    }

    /** For this test, WeChat pay's order query answers that every order was paid, as after a real payment. */
    public static void weChatPaid() {
        server.setPayQuery(new WxPayQuery() {
            @Override
            public boolean isPaid(String orderId) {
                return true;
            }
        });
    }

    /** An order the user has paid for (type, refId and more as unifiedorder takes them); returns its id. */
    public static String paidOrder(UserInfo user, String... order) {
        weChatPaid();
        String[] kv = new String[order.length + 2];
        kv[0] = "token";
        kv[1] = user.getToken();
        System.arraycopy(order, 0, kv, 2, order.length);
        String id = api("wx/pay/unifiedorder", kv).getAsJsonObject("data").get("buyLogId").getAsString();
        api("wx/pay/result", "token", user.getToken(), "userBuyId", id, "payStatus", "0");
        return id;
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

    /** The texts the activity shows once a frame has passed (layout runs on the frame clock). */
    public static List<String> texts(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps a row of a list, or a child view of it when childId is given. */
    public static void clickRow(View list, int position, int... childId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View row = ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
        (childId.length > 0 ? row.findViewById(childId[0]) : row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the app to ask for an activity and takes that request off the queue without bringing it up. */
    public static Intent started() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first text view in the tree that shows the text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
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
