/*
 * Runs Activity_Logo and the screens after it under Robolectric against StubServer. It checks the
 * first run through the guide, a return visit with stored credentials, failed update checks with
 * their retry and exit dialogs, offered and mandatory updates, and the double back press on
 * Activity_Main. Each test starts from Host.fresh, so server data, session and cart lists carry
 * nothing over from earlier tests. The helper at the end finds dialog buttons by their visible
 * text.
 */
package com.miviro.newxita.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Button;

import com.miviro.newxita.Host;
import com.miviro.newxita.R;
import com.miviro.newxita.db.DatabaseManager;
import com.miviro.newxita.rong.CustomerServiceManager;
import com.miviro.newxita.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The start: splash, update check, menu sync, auto login, guide, main screen, exit. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The shared server, reset by Host.fresh; tests queue its next failures or update offers
     * through it.
     */
    StubServer server;
    Context app;

    @Before
    public void setUp() {
        server = Host.fresh();
        app = RuntimeEnvironment.getApplication();
        // Cleared because it is static and the stored-login test expects it to turn true during
        // that test alone.
        CustomerServiceManager.connected = false;
    }

    @Test
    public void firstRunShowsGuideThenMainWithHomeFromServerAndStoresNavMenu() {
        Activity_Logo logo = Robolectric.buildActivity(Activity_Logo.class).setup().get();
        Host.waitFor("splash done", logo::isFinishing);
        // The splash is expected to store the server's value under navcode and write five nav
        // types with parent id 0 to the local database, with at least two under parent 1.
        assertEquals(612, logo.getSharedPreferences("Xita", Context.MODE_PRIVATE).getInt("navcode", 0));
        assertEquals(5, DatabaseManager.queryNavTypesByPid("0").size());
        assertTrue(DatabaseManager.queryNavTypesByPid("1").size() >= 2);

        Activity_Guide guide = Host.next(logo, Activity_Guide.class);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(2);
        guide.findViewById(R.id.iv_start).performClick();
        // The start button must record isFirstIn as false; the second test writes that flag itself
        // to skip the guide.
        assertFalse(app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).getBoolean("isFirstIn", true));

        Activity_Main main = Host.next(guide, Activity_Main.class);
        Host.settle();
        // A text from the server's home data shows the main screen loaded it; no one is logged in
        // on a first run.
        assertTrue("home content from the server", Host.texts(main.getWindow().getDecorView()).contains("限时抢购"));
        assertNull(UserSession.currentUser);
    }

    @Test
    public void secondRunWithStoredLoginReachesMainLoggedInEvenWithTheSameImToken() {
        // commit writes synchronously, so the preferences are in place before the splash reads
        // them.
        app.getSharedPreferences("first_pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        app.getSharedPreferences("Xita", Context.MODE_PRIVATE).edit().putString("phone", Host.SEED_PHONE)
                .putString("pwd", Host.SEED_PASSWORD).putString("RongToken", "rong-1").commit();
        Activity_Logo logo = Robolectric.buildActivity(Activity_Logo.class).setup().get();
        Host.waitFor("splash done", logo::isFinishing);
        Host.next(logo, Activity_Main.class);
        assertEquals(Host.SEED_PHONE, UserSession.currentUser.getUserName());
        // The stored RongToken must lead to a customer service connection during start-up.
        assertTrue(CustomerServiceManager.connected);
    }

    @Test
    public void failedUpdateCheckOffersRetryAndExit() {
        // Only the next NewGetUpdateInfo call is broken, so the retry below succeeds.
        server.breakNext("NewGetUpdateInfo");
        ActivityController<Activity_Logo> first = Robolectric.buildActivity(Activity_Logo.class).setup();
        Activity_Logo logo = first.get();
        Host.waitFor("reconnect dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The str_reconn_Negative button retries and str_reconn_Positive exits, as the two halves
        // of this test show.
        Button retry = button(dialog, logo.getString(R.string.str_reconn_Negative));
        retry.performClick();
        Host.waitFor("splash done after retry", logo::isFinishing);
        Host.next(logo, Activity_Guide.class);
        // Destroying the first splash before building the second lets the assertion below check
        // that the logo bitmap is still drawable afterwards.
        first.pause().stop().destroy();

        server.breakNext("NewGetUpdateInfo");
        // Clears recorded dialogs so getLatestDialog can only return the new splash's dialog.
        ShadowDialog.reset();
        Activity_Logo again = Robolectric.buildActivity(Activity_Logo.class).setup().get();
        assertFalse("the splash shown again can draw its logo",
                ((BitmapDrawable) again.findViewById(R.id.img_logo).getBackground()).getBitmap().isRecycled());
        Host.waitFor("reconnect dialog", () -> ShadowDialog.getLatestDialog() != null);
        button(ShadowDialog.getLatestDialog(), again.getString(R.string.str_reconn_Positive)).performClick();
        // Exit must finish the splash and start no further screen.
        assertTrue("exit finishes the app", again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void serverErrorsAtTheStartOfferRetry() {
        server.failNext("NewGetUpdateInfo");
        Activity_Logo logo = Robolectric.buildActivity(Activity_Logo.class).setup().get();
        Host.waitFor("reconnect dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // Queued while the first dialog is up, so the second reconnect dialog comes from the
        // GetArtAndStoClass request made after the retried update check.
        server.failNext("GetArtAndStoClass");
        button(update, logo.getString(R.string.str_reconn_Negative)).performClick();
        // A dialog other than the first, compared by reference.
        Host.waitFor("reconnect dialog of the menu version", () -> ShadowDialog.getLatestDialog() != update);
        button(ShadowDialog.getLatestDialog(), logo.getString(R.string.str_reconn_Negative)).performClick();
        Host.waitFor("splash done after retry", logo::isFinishing);
        Host.next(logo, Activity_Guide.class);
    }

    @Test
    public void offeredUpdateOpensOnceAndAMandatoryOneExits() {
        // false makes the offered update optional here; the second half passes true for a
        // mandatory one.
        server.offerUpdate("2.0", false);
        Activity_Logo logo = Robolectric.buildActivity(Activity_Logo.class).setup().get();
        Host.waitFor("update screen", () -> shadowOf(logo).peekNextStartedActivityForResult() != null);
        assertEquals(Activity_Update.class.getName(),
                shadowOf(logo).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // back from the update screen: the splash goes on and does not offer the update again
        shadowOf(logo).receiveResult(new android.content.Intent(logo, Activity_Update.class), Activity.RESULT_CANCELED, null);
        Host.waitFor("splash done", logo::isFinishing);
        assertEquals(Activity_Guide.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());

        server.offerUpdate("2.0", true);
        // the host records every start (the guide too) as started for a result: drop those seen
        while (shadowOf(logo).getNextStartedActivityForResult() != null) ;
        // A new splash instance meets the mandatory offer from a fresh start.
        Activity_Logo must = Robolectric.buildActivity(Activity_Logo.class).setup().get();
        Host.waitFor("update screen", () -> shadowOf(must).peekNextStartedActivityForResult() != null);
        // Returning RESULT_CANCELED from the update screen means the user declined it.
        shadowOf(must).receiveResult(shadowOf(must).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue("a mandatory update exits", must.isFinishing());
    }

    @Test
    public void backTwiceExits() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        Host.settle();
        // onKeyDown is called directly; the first press must only show the tip toast and the
        // second finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.settle();
        assertEquals(main.getString(R.string.tip_oncemoretoexit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    /** The dialog's button that shows this text. */
    public static Button button(Dialog dialog, String text) {
        Button b = find(dialog.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, b);
        return b;
    }

    /**
     * Depth-first search that returns the first Button whose text matches, or null.
     */
    private static Button find(android.view.View v, String text) {
        // contentEquals compares the String with the button's CharSequence text by characters, so
        // text that is not a String still matches.
        if (v instanceof Button && text.contentEquals(((Button) v).getText())) return (Button) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                Button b = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        return null;
    }
}
