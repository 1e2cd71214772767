/*
 * Drives a full cold start under Robolectric on a 360 by 640 dp xhdpi screen with native graphics.
 * It resets the server and session, launches the manifest's launcher activity and waits for it to
 * finish. Then it pages the guide to its last page, taps start and reaches Activity_Main. At each
 * screen it prints the visible texts and saves a PNG through Host.
 */
package com.miviro.newxita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.miviro.newxita.activity.Activity_Guide;
import com.miviro.newxita.activity.Activity_Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): the server stand-in on 127.0.0.1, the app launched from its manifest's
 * launcher, followed as a user would to the main screen; prints each screen's texts and writes a PNG.
 * Run: mvn -B test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Host.fresh();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity logo = Host.launch(launch);
        show(logo, "1-logo");
        // The splash finishing is the sign that it has started the next activity, which Host.next
        // then builds.
        Host.waitFor("the splash to open the next screen", () -> logo.isFinishing());

        Activity_Guide guide = Host.next(logo, Activity_Guide.class);
        show(guide, "2-guide");
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // The last page comes from the adapter rather than a fixed index, so it follows the
        // guide's page count.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Host.settle();
        guide.findViewById(R.id.iv_start).performClick();

        Activity_Main main = Host.next(guide, Activity_Main.class);
        Host.settle();
        show(main, "3-main");
        assertEquals(Activity_Main.class, main.getClass());
    }

    private static void show(Activity a, String name) throws Exception {
        // Settled first so the texts and screenshot include answered requests.
        Host.settle();
        System.out.println("== " + a.getClass().getSimpleName() + ": " + Host.texts(a.getWindow().getDecorView()));
        System.out.println("   screenshot: " + Host.shot(a, name));
    }
}
