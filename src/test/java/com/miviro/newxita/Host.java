package com.miviro.newxita;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miviro.newxita.activity.Activity_Guide;
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.LogUser;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.util.CartHolder;
import com.miviro.newxita.util.UserSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

import stub.server.StubServer;

/**
 * The host's part for tests and the launcher: one server stand-in for the JVM (the app's
 * Retrofit clients keep the URL they were built with), the setting that points the app at it,
 * waiting on the main looper, following started activities, and reading a screen.
 */
public final class Host {
    private static StubServer server;

    private Host() {
    }

    /** The server stand-in back in its seed state, and no user logged in, as on a new install. */
    public static StubServer fresh() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("newxita.server", server.url());
        }
        server.reset();
        // the device: its SD card is mounted
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        UserSession.currentUser = null;
        CartHolder.cartItems = new ArrayList<>();
        CartHolder.favoriteItems = new ArrayList<>();
        CartHolder.orderItems = new ArrayList<>();
        return server;
    }

    /** The seed user (13800000000 / 123456) logged in through the app's API, as the login screen leaves the session. */
    public static LogUser login() {
        UserSession.currentUser = login(SEED_PHONE, SEED_PASSWORD);
        return UserSession.currentUser;
    }

    /** The server's answer to a login sent through the app's API. */
    public static LogUser login(String phone, String password) {
        final AtomicReference<LogUser> user = new AtomicReference<>();
        NewxitaApi.getInstance().login(phone, password, new Callback<Result<LogUser>>() {
            @Override
            public void onResponse(Response<Result<LogUser>> response, Retrofit retrofit) {
                user.set(response.body().getResult());
            }

            @Override
            public void onFailure(Throwable t) {
                throw new AssertionError(t);
            }
        });
        waitFor("login", () -> user.get() != null);
        return user.get();
    }

    /** The activity that the intent names (as the manifest's launcher intent does), created and resumed. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The app started from its manifest's launcher, through the first-run guide, to the main screen. */
    public static Activity_Main launchToMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity logo = launch(launch);
        waitFor("the splash", logo::isFinishing);
        Activity_Guide guide = next(logo, Activity_Guide.class);
        ((ViewPager) guide.findViewById(R.id.viewpager)).setCurrentItem(2);
        settle();
        guide.findViewById(R.id.iv_start).performClick();
        Activity_Main main = next(guide, Activity_Main.class);
        settle();
        return main;
    }

    public static final String SEED_PHONE = "13800000000";
    public static final String SEED_PASSWORD = "123456";

    /** Runs the main looper until the condition holds (callbacks of Retrofit come through it). */
    public static void waitFor(String what, Callable<Boolean> done) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(done.call())) return;
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /** Lets the running requests answer, then runs what they posted. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that `from` started, created and resumed as Android would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " started nothing", intent);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The texts a user sees on the screen, in order. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /** A PNG of the window (needs @GraphicsMode(NATIVE)); the directory is the screenshot.dir setting. */
    public static File shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }

    public static NewXiTaApplication app() {
        return (NewXiTaApplication) RuntimeEnvironment.getApplication();
    }
}
