/*
 * Robolectric tests that drive the app's account screens against a StubServer: logging in from the
 * Mine tab, login input checks, registration with an SMS code, password reset and change, logout,
 * profile and avatar edits, the wallet, and address management. setUp gives every test a fresh
 * server from Host.fresh, and tests that need a user log in the seed account through Host.login.
 * Screens are reached by clicking through the UI, and the started activity is then built with
 * Host.next. Buttons are found by their visible label through click and find, and waitFor polls
 * until an asynchronous reply lands. Results are checked in toasts, view text,
 * UserSession.currentUser, the "Xita" preferences and what the server itself kept.
 */
package com.miviro.newxita.login;

import static com.miviro.newxita.Host.SEED_PASSWORD;
import static com.miviro.newxita.Host.SEED_PHONE;
import static com.miviro.newxita.Host.settle;
import static com.miviro.newxita.Host.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.miviro.newxita.Host;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.activity.StartTest;
import com.miviro.newxita.activity.cart.Activity_SelectAddress;
import com.miviro.newxita.activity.login.*;
import com.miviro.newxita.activity.user.*;
import com.miviro.newxita.fragment.Fragment_UserCenter;
import com.miviro.newxita.retrofit.result_model.LogUser;
import com.miviro.newxita.rong.CustomerServiceManager;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.datepicker.WheelView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;

import stub.server.StubServer;

/** The account jobs, from the main screen or the login screen a gate opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Replaced in every setUp, so a test only ever sees its own server's issued codes and injected
     * failures.
     */
    StubServer server;

    @Before
    public void setUp() {
        // These statics are not reset by building new activities, so each test clears the IM
        // connection flag and both application timestamps before it starts.
        server = Host.fresh();
        CustomerServiceManager.connected = false;
        NewXiTaApplication.lastLocateTime = NewXiTaApplication.lastRequestTime = 0;
    }

    @Test
    public void loginFromMineReturnsWithNameAndBadges() {
        // setup() runs create, start and resume, so the Mine tab can be opened straight away.
        ActivityController<Activity_Main> mainCtl = Robolectric.buildActivity(Activity_Main.class).setup();
        Activity_Main main = mainCtl.get();
        View mine = mine(main);
        assertEquals(str(R.string.uc_txt_name_unlogin), text(mine, R.id.uc_uname));
        assertEquals(View.GONE, mine.findViewById(R.id.uc_tv_corner_waitpay).getVisibility());
        mine.findViewById(R.id.uc_uname).performClick();
        // Main is paused and stopped as if the login screen had covered it, so the later
        // restart().resume() runs its return path and reloads the user and the badges.
        mainCtl.pause().stop();
        Activity_Login login = Host.next(main, Activity_Login.class);
        edit(login, R.id.edt_login_phone, SEED_PHONE);
        EditText pwd = login.findViewById(R.id.edt_login_pwd);
        pwd.setText(SEED_PASSWORD);
        pwd.onEditorAction(EditorInfo.IME_ACTION_SEND);     // the keyboard's send key submits
        // The login screen finishes only once the IM connection has also been made, so this wait
        // covers both steps.
        waitFor("login to finish after the IM connects", login::isFinishing);
        assertEquals("登录成功", toast());
        assertEquals("1", UserSession.currentUser.getUserId());
        assertTrue(CustomerServiceManager.connected);
        // The default is false, so this passes only if the login stored the flag as true.
        assertTrue(prefs().getBoolean("AutoLogin", false));

        mainCtl.restart().resume();
        // The badge counts arrive asynchronously after resume, so this waits for the first one
        // before reading the others.
        waitFor("order badges", () -> mine.findViewById(R.id.uc_tv_corner_waitpay).getVisibility() == View.VISIBLE);
        assertEquals(SEED_PHONE, text(mine, R.id.uc_uname));
        assertEquals("会员等级：普通会员", text(mine, R.id.uc_ulevel));
        // Each of the four order badges must read "1" for the seed user.
        for (int id : new int[]{R.id.uc_tv_corner_waitpay, R.id.uc_tv_corner_waitsend, R.id.uc_tv_corner_waitrecieve, R.id.uc_tv_corner_waitcomment})
            assertEquals("1", text(mine, id));
    }

    @Test
    public void loginChecksInputShowsRefusalsAndRetriesTheIm() {
        // The checks run from the cheapest to the costliest: an empty form, a malformed phone and
        // a missing password are refused on the screen, and then the server refuses a wrong
        // password.
        Activity_Login login = build(Activity_Login.class);
        submitLogin(login, "", "");
        assertEquals(str(R.string.tip_uname_require), toast());
        submitLogin(login, "12800000000", "x");
        assertEquals(str(R.string.tip_uname_error), toast());
        submitLogin(login, SEED_PHONE, "");
        assertEquals(str(R.string.tip_upwd_require), toast());
        submitLogin(login, SEED_PHONE, "wrong");
        waitToast("用户名或密码错误");
        // A refused login must leave no session behind.
        assertNull(UserSession.currentUser);
        // The next login call to the server is made to fail, and the app must show its network
        // error toast.
        server.breakNext("PhoneAppUserLogin");
        submitLogin(login, SEED_PHONE, SEED_PASSWORD);
        waitToast(str(R.string.app_web_error));
        server.failNext("PhoneAppUserLogin");          // an HTTP error status
        // The expected toast has the same text as the previous one, so the toast record is cleared
        // first and waitToast only passes on a new toast.
        ShadowToast.reset();
        submitLogin(login, SEED_PHONE, SEED_PASSWORD);
        waitToast(str(R.string.app_web_error));
        assertNull(UserSession.currentUser);

        // the IM connection fails once: the login waits on the reconnect dialog, whose retry connects
        System.setProperty("stub.im.fail", "true");
        // The server accepts this login, but the IM connect fails, so the screen must stay open
        // until the dialog's retry succeeds.
        submitLogin(login, SEED_PHONE, SEED_PASSWORD);
        waitFor("reconnect dialog", () -> ShadowDialog.getLatestDialog() != null
                && Host.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("客服连接失败"));
        assertFalse(login.isFinishing());
        // StartTest.button looks up the dialog button labelled with this string, and clicking it
        // reconnects.
        StartTest.button(ShadowDialog.getLatestDialog(), str(R.string.str_reconn_Negative)).performClick();
        waitFor("login after reconnect", login::isFinishing);
        assertTrue(CustomerServiceManager.connected);
    }

    @Test
    public void registerWithSmsCodeThenLogIn() {
        String phone = "13700000001";
        Activity_Login login = build(Activity_Login.class);
        login.findViewById(R.id.btn_rt).performClick();
        Activity_RegPhone reg = Host.next(login, Activity_RegPhone.class);
        TextView getCode = reg.findViewById(R.id.btn_reg_getcode);
        edit(reg, R.id.edt_reg_phone, phone);
        getCode.performClick();
        waitToast("验证码已发送，请注意查收短信");
        // Once the code has been sent the button counts down and cannot be clicked; it starts at
        // 59 seconds.
        assertEquals("59秒后重发", getCode.getText().toString());
        assertFalse(getCode.isClickable());
        // the 60 s wait goes on when the screen is opened again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // A newly built screen reads the same running countdown: 59 - 20 = 39 seconds.
        assertEquals("39秒后重发", text(build(Activity_RegPhone.class), R.id.btn_reg_getcode));
        // 20 + 41 = 61 seconds have now passed, which is more than the 60 s wait, so the button
        // label and clickability come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertEquals(str(R.string.str_btn_getcode), getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // An empty code is refused locally before any request is made.
        edit(reg, R.id.edt_reg_valcode, "");
        click(reg, "下一步");
        assertEquals(str(R.string.str_hint_coderequired), toast());
        // lastCode returns the code the server issued for this phone, so the real check passes.
        edit(reg, R.id.edt_reg_valcode, server.lastCode(phone));
        click(reg, "下一步");
        // Step one succeeds only after the server confirms the code, so this waits for the next
        // screen to start.
        waitFor("step one", () -> shadowOf(reg).peekNextStartedActivity() != null);
        Activity_SetPwd setPwd = Host.next(reg, Activity_SetPwd.class);
        int[] tips = {R.string.tip_pwd_pwd, R.string.tip_pwd_cfmpwd, R.string.tip_pwd_equal};
        String[][] forms = {{"", "abc123"}, {"abc123", ""}, {"abc123", "abc124"}};
        // Each pass fills both fields with forms[i] and expects tips[i]: an empty password, an
        // empty confirmation, and then a mismatch.
        for (int i = 0; i < tips.length; i++) {
            form(setPwd, new int[]{R.id.edt_stpwd_pwd, R.id.edt_stpwd_confirm}, forms[i]);
            click(setPwd, "完成");
            assertEquals(str(tips[i]), toast());
        }
        // The password field still holds the mismatch pass's value, so only the confirmation has
        // to be set to match it.
        edit(setPwd, R.id.edt_stpwd_confirm, "abc123");
        edit(setPwd, R.id.edt_reg_ivcode, "INV1");           // the optional invite code
        click(setPwd, "完成");
        waitFor("registered", setPwd::isFinishing);
        assertEquals("注册成功，请登录", toast());

        // On success, registration opens the login screen, and the new phone and password log in
        // there.
        Activity_Login next = Host.next(setPwd, Activity_Login.class);
        submitLogin(next, phone, "abc123");
        waitFor("new account logs in", next::isFinishing);
        assertEquals(phone, UserSession.currentUser.getUserName());
    }

    @Test
    public void resetForgottenPasswordWithVoiceCodeThenLogIn() {
        Activity_Login login = build(Activity_Login.class);
        click(login, "忘记密码");
        Activity_ForgetPassword fp = Host.next(login, Activity_ForgetPassword.class);
        int[] fields = {R.id.edt_fgpwd_phone, R.id.edt_fgpwd_valcode, R.id.edt_fgpwd_pwd, R.id.edt_fgpwd_confirm};
        // The valcode value "1" passes the local check but not the server's, and the confirmation
        // "new778" does not match the password.
        String[] values = {SEED_PHONE, "1", "new777", "new778"};
        int[] tips = {R.string.str_tip_phonerequired, R.string.str_hint_coderequired, R.string.tip_pwd_pwd, R.string.tip_pwd_cfmpwd, R.string.tip_pwd_equal};
        // Each pass submits, expects tips[i] and then fills field i, so every check meets one more
        // filled field; the fifth pass fills nothing and stops at the mismatch.
        for (int i = 0; i < tips.length; i++) {
            click(fp, "提交");
            assertEquals(str(tips[i]), toast());
            if (i < fields.length) edit(fp, fields[i], values[i]);
        }
        // Once the passwords match, the form passes every local check, and the wrong code is
        // refused by the server.
        edit(fp, R.id.edt_fgpwd_confirm, "new777");
        click(fp, "提交");
        waitToast("验证码错误");

        // The code button here sends a voice code and starts the same 59-second countdown.
        fp.findViewById(R.id.btn_fgpwd_getcode).performClick();
        waitToast("语音验证码已发出，请注意接听电话");
        assertEquals("59秒后重发", text(fp, R.id.btn_fgpwd_getcode));
        edit(fp, R.id.edt_fgpwd_valcode, server.lastCode(SEED_PHONE));
        click(fp, "提交");
        waitFor("reset", fp::isFinishing);
        assertEquals("密码已重置，请重新登录", toast());

        // The reset must take effect on the server: the seed password now fails and the new one
        // logs in.
        submitLogin(login, SEED_PHONE, SEED_PASSWORD);
        waitToast("用户名或密码错误");
        submitLogin(login, SEED_PHONE, "new777");
        waitFor("new password logs in", login::isFinishing);
    }

    @Test
    public void logoutFromMoreLeavesMainLoggedOutAndStopsAutoLogin() {
        // Storing true first makes the later false assertion prove that logout cleared the flag.
        prefs().edit().putBoolean("AutoLogin", true).commit();
        Host.login();
        Activity_Main main = main();
        mine(main).findViewById(R.id.btn_rt).performClick();
        Activity_More more = Host.next(main, Activity_More.class);
        click(more, "退出登录");
        assertEquals(str(R.string.tip_logout), toast());
        assertTrue(more.isFinishing());
        assertNull(UserSession.currentUser);
        // The default is true, so this passes only if the flag was written as false, not merely
        // removed.
        assertFalse(prefs().getBoolean("AutoLogin", true));

        // Logout finishes More and starts Main, which then has to show the logged-out Mine tab.
        Activity_Main after = Host.next(more, Activity_Main.class);
        settle();
        View mine = mine(after);
        assertEquals(str(R.string.uc_txt_name_unlogin), text(mine, R.id.uc_uname));
        assertEquals(View.GONE, mine.findViewById(R.id.uc_tv_corner_waitpay).getVisibility());
        // Once logged out, both the wallet entry and the cart tab lead to the login gate.
        mine.findViewById(R.id.uc_tv_mypacket).performClick();
        assertStarted(after, Activity_Login.class);
        footer(after, 2);                                   // the cart tab: login gate
        assertStarted(after, Activity_Login.class);
        // The first tab needs no login and shows the home screen's text.
        footer(after, 0);
        assertTrue(Host.texts(after.getWindow().getDecorView()).contains("限时抢购"));
    }

    @Test
    public void changePasswordChecksThenLogsInWithTheNewOne() {
        Host.login();
        Activity_Main main = main();
        mine(main).findViewById(R.id.uc_tv_accountmanager).performClick();
        Activity_AccountManager am = Host.next(main, Activity_AccountManager.class);
        click(am, "修改密码");
        Activity_ModifyPassword mp = Host.next(am, Activity_ModifyPassword.class);
        // tips[i] is expected for forms[i]: the old password, the new one and the confirmation
        // each left empty in turn, and then a confirmation that does not match.
        int[] tips = {R.string.tip_pwd_oldpwd, R.string.tip_pwd_newpwd, R.string.tip_pwd_confirmpwd, R.string.tip_pwd_pwdequal};
        String[][] forms = {{"", "n1", "n1"}, {"123456", "", "n1"}, {"123456", "n1", ""}, {"123456", "n1", "n2"}};
        int[] fields = {R.id.uc_edt_oldpwd, R.id.uc_edt_newpwd, R.id.uc_edt_confirmpwd};
        for (int i = 0; i < tips.length; i++) {
            form(mp, fields, forms[i]);
            click(mp, "确定");
            assertEquals(str(tips[i]), toast());
        }
        // A wrong old password gets through the local checks, is refused by the server, and the
        // screen stays open.
        form(mp, fields, "654321", "n1", "n1");
        click(mp, "确定");
        waitToast("原密码错误");
        assertFalse(mp.isFinishing());
        // The seed password is given as the old one, and the change finishes the screen.
        form(mp, fields, "123456", "n1", "n1");
        click(mp, "确定");
        waitFor("changed", mp::isFinishing);
        assertEquals("密码修改成功", toast());

        // Logging in again with the new password shows that the server stored it.
        Activity_Login login = build(Activity_Login.class);
        submitLogin(login, SEED_PHONE, "n1");
        waitFor("new password logs in", login::isFinishing);
    }

    @Test
    public void editProfileWithBirthdayWheelsUpdatesSessionAndServer() {
        Host.login();
        Activity_Main main = main();
        mine(main).findViewById(R.id.uc_uname).performClick();
        Activity_ModifyMyInfo info = Host.next(main, Activity_ModifyMyInfo.class);
        // The form is pre-filled from the seed user's profile.
        assertEquals("李娜", text(info, R.id.edt_info_truename));
        assertEquals("1990-5-20", text(info, R.id.tv_info_birth));
        assertTrue(((CompoundButton) info.findViewById(R.id.rdo_info_female)).isChecked());

        // every check runs, each with its own message
        int[] fields = {R.id.edt_info_truename, R.id.edt_info_phone, R.id.edt_info_email, R.id.edt_info_idcard};
        // Every field holds a bad value, so one save must raise all four toasts; that is why they
        // are checked with showedToast and not only the latest.
        form(info, fields, "Li3", "1234", "", "123");
        ShadowToast.reset();
        click(info, "保存");
        for (int tip : new int[]{R.string.tip_incorrect_truename, R.string.tip_incorrect_phone, R.string.tip_incorrect_email, R.string.str_idcardrequire})
            assertTrue(str(tip), ShadowToast.showedToast(str(tip)));

        form(info, fields, "张丽", "13811112222", "zl@example.com", "31010119880308123x");
        info.findViewById(R.id.rdo_info_male).performClick();
        info.findViewById(R.id.tv_info_birth).performClick();
        // Tapping the birthday opens a popup with year, month and day wheels.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View wheels = popup.getContentView();
        ((WheelView) wheels.findViewById(R.id.year)).setCurrentItem(100 - (Calendar.getInstance().get(Calendar.YEAR) - 1988));
        ((WheelView) wheels.findViewById(R.id.month)).setCurrentItem(2);
        ((WheelView) wheels.findViewById(R.id.day)).setCurrentItem(7);
        wheels.findViewById(R.id.submit).performClick();
        assertFalse(popup.isShowing());
        assertEquals("1988-3-8", text(info, R.id.tv_info_birth));
        click(info, "保存");
        waitFor("saved", info::isFinishing);
        assertEquals("个人信息修改成功", toast());
        // This string lists the fields in the order profile joins them, ending with getIsMale,
        // which is true after the male button was picked.
        String saved = "张丽 1988-3-8 13811112222 zl@example.com 31010119880308123x true";
        assertEquals(saved, profile(UserSession.currentUser));
        // A new Host.login returns the user as the server now holds it, so both the session and
        // the server must match.
        assertEquals(saved, profile(Host.login()));        // what the server kept
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarFromGalleryIsCroppedUploadedAndShown() throws Exception {
        Host.login();
        Activity_Main main = main();
        View mine = mine(main);
        // A 400x300 single-colour PNG is written to the cache folder to act as the gallery's pick.
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff1478c8);
        File picked = new File(main.getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The picker's gallery button makes Main ask for an image pick.
        IntentForResult crop = chooseAvatar(main, mine, "从相册选择");
        assertEquals(Intent.ACTION_PICK + " image/*", crop.intent.getAction() + " " + crop.intent.getType());
        // Answering the pick with the file makes Main ask the system to crop that same file.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        // the system's crop screen answers with the square it cut
        Bitmap square = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(new FileInputStream(picked)),
                crop.intent.getIntExtra("outputX", 0), crop.intent.getIntExtra("outputY", 0), true);
        // The avatar URL from before the upload, so the wait can tell when the session takes the
        // new one.
        String before = UserSession.currentUser.getAvatar();
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", square));
        waitFor("upload", () -> !before.equals(UserSession.currentUser.getAvatar()));
        String url = UserSession.currentUser.getAvatar();
        // The stored name carries user id 1 and a number, under the server's img/avatar path.
        assertTrue(url, url.matches(server.url() + "img/avatar/1-\\d+\\.jpg"));
        // The uploaded image is read back from the server, and its decoded width is checked.
        byte[] stored = IOUtils.toByteArray(new URL(url));
        assertEquals(183, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());
        // The Mine tab loads the new URL through the image loader, so it appears in the memory
        // cache.
        waitFor("the Mine tab shows it", () -> !MemoryCacheUtils.findCachedBitmapsForImageUri(url,
                ImageLoader.getInstance().getMemoryCache()).isEmpty());

        // A broken upload shows the failure toast and keeps the previous avatar URL in the
        // session.
        server.breakNext("UploadAvatar");
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", square));
        waitToast(str(R.string.app_tip_uploadfail));
        assertEquals(url, UserSession.currentUser.getAvatar());
    }

    @Test
    public void walletShowsThePointsOfTheLoggedInUser() {
        Activity_Main main = main();
        // Without a user the wallet entry opens the login gate; after Host.login the same Mine
        // view opens the wallet itself.
        mine(main).findViewById(R.id.uc_tv_mypacket).performClick();
        assertStarted(main, Activity_Login.class);
        Host.login();
        mine(main).findViewById(R.id.uc_tv_mypacket).performClick();
        Activity_MyPacket packet = Host.next(main, Activity_MyPacket.class);
        // The seed user's points as the server reports them.
        assertEquals("120", text(packet, R.id.uc_sub_myscore));
    }

    @Test
    public void addressesAddDefaultLimitAndDelete() {
        Host.login();
        Activity_Main main = main();
        mine(main).findViewById(R.id.uc_tv_accountmanager).performClick();
        Activity_AccountManager am = Host.next(main, Activity_AccountManager.class);
        click(am, "收货地址管理");
        // The list is built from the intent the account screen started, and its controller is kept
        // so the test can later stop and restart it to reload.
        ActivityController<Activity_AddressList> listCtl = Robolectric.buildActivity(Activity_AddressList.class,
                shadowOf(am).getNextStartedActivity()).setup();
        Activity_AddressList list = listCtl.get();
        // The seed user starts with two addresses.
        waitFor("list", () -> count(list) == 2);

        list.findViewById(R.id.btn_addrlist_add).performClick();
        Activity_AddressAdd add = Host.next(list, Activity_AddressAdd.class);
        ShadowToast.reset();
        // With an empty form, one save raises both the required-fields toast and the phone toast.
        click(add, "保存");
        assertTrue(ShadowToast.showedToast(str(R.string.adr_add_tip)));
        assertTrue(ShadowToast.showedToast(str(R.string.tip_incorrect_phone)));
        // A ten-digit phone leaves only the phone check failing, so exactly one toast is shown.
        fill(add, "赵六", "1380000000", true);
        ShadowToast.reset();
        click(add, "保存");
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(str(R.string.tip_incorrect_phone), toast());
        edit(add, R.id.edt_adradd_recphone, "13800001111");
        click(add, "保存");
        waitFor("saved", add::isFinishing);
        assertEquals("收货地址已保存", toast());
        // Going through stop and restart makes the list fetch again and pick up the saved address.
        listCtl.pause().stop().restart().resume();
        waitFor("reload", () -> count(list) == 3);
        // A new default address is listed first, and the row that held the default loses its
        // marker.
        assertEquals("赵六", text(row(list, 0), R.id.tv_addritem_name));          // the new default comes first
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_addritem_default).getVisibility());
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.tv_addritem_default).getVisibility());

        // Two more non-default addresses bring the count to five.
        for (String name : new String[]{"钱七", "孙八"}) {
            list.findViewById(R.id.btn_addrlist_add).performClick();
            Activity_AddressAdd more = Host.next(list, Activity_AddressAdd.class);
            fill(more, name, "13900001111", false);
            click(more, "保存");
            waitFor("saved", more::isFinishing);
        }
        listCtl.pause().stop().restart().resume();
        waitFor("five", () -> count(list) == 5);
        // With five addresses the add button is hidden and the total label reads zero.
        assertEquals(View.GONE, list.findViewById(R.id.btn_addrlist_add).getVisibility());
        assertEquals("还可以添加0个地址", text(list, R.id.tv_addrlist_total));

        // Deleting the last row drops the count to four and brings the add button back.
        row(list, 4).findViewById(R.id.tv_addritem_delete).performClick();
        waitFor("deleted", () -> count(list) == 4);
        assertEquals("删除成功", toast());
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_addrlist_add).getVisibility());
    }

    /** Checkout's picker ("manage", no address yet); its pick returning to checkout: CartJobsTest. */
    @Test
    public void checkoutAddressPickerLeadsToTheAddressList() {
        Host.login();
        Activity_SelectAddress select = build(Activity_SelectAddress.class);
        // The logged-in seed user has two addresses to choose from, and the title bar's right
        // button opens the address list.
        waitFor("addresses", () -> ((ListView) select.findViewById(R.id.lst_sa_list)).getAdapter().getCount() == 2);
        select.findViewById(R.id.btn_rt).performClick();
        assertStarted(select, Activity_AddressList.class);

        Activity_Login login = build(Activity_Login.class);
        // A second seeded account with no addresses logs in, and the picker then shows its empty
        // state.
        submitLogin(login, "13900000000", "654321");
        waitFor("user 2 logged in", login::isFinishing);
        Activity_SelectAddress none = build(Activity_SelectAddress.class);
        waitFor("no address", () -> none.findViewById(R.id.lnr_error).getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.adr_txt_noadrtip), text(none, R.id.tv_error));
        // The empty state's button also opens the address list.
        none.findViewById(R.id.btn_nodataerror).performClick();
        assertStarted(none, Activity_AddressList.class);
    }

    /**
     * Builds Main and calls Host.settle before returning, so callers see the screen after that
     * step.
     */
    static Activity_Main main() {
        Activity_Main main = build(Activity_Main.class);
        settle();
        return main;
    }

    static <T extends Activity> T build(Class<T> type) {
        // setup() runs the activity through create, start and resume.
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * Clicks the footer child at this index (0 is the home tab, 2 the cart tab and 3 Mine), then
     * calls settle.
     */
    static void footer(Activity_Main main, int tab) {
        ((ViewGroup) main.findViewById(R.id.rdg_footer)).getChildAt(tab).performClick();
        settle();
    }

    /** The Mine tab, opened by its footer button. */
    static View mine(Activity_Main main) {
        // The Mine tab's view comes from the Fragment_UserCenter the manager holds, and an
        // AssertionError is thrown if no such fragment is attached.
        footer(main, 3);
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof Fragment_UserCenter) return f.getView();
        throw new AssertionError("no Mine tab");
    }

    /** Mine → avatar → the picker's button; returns the next request Main sends out. */
    static IntentForResult chooseAvatar(Activity_Main main, View mine, String button) {
        mine.findViewById(R.id.uc_avatar).performClick();
        IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Activity_AvatarCatch.class.getName(), r.intent.getComponent().getClassName());
        Activity_AvatarCatch picker = Robolectric.buildActivity(Activity_AvatarCatch.class, r.intent).setup().get();
        click(picker, button);
        shadowOf(main).receiveResult(r.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Main's answer to the picker is the next request it starts, such as a gallery pick.
        return shadowOf(main).getNextStartedActivityForResult();
    }

    static void assertStarted(Activity from, Class<?> type) {
        // Reads and consumes the next started intent, so each call checks a new start.
        assertEquals(type.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    static String profile(LogUser u) {
        // Joins the profile fields with spaces so a whole profile can be compared in one
        // assertion.
        return u.getRealName() + " " + u.getBirthday() + " " + u.getPhone() + " " + u.getEmail() + " " + u.getIDCard() + " " + u.getIsMale();
    }

    static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; "Xita" is the preferences file where the AutoLogin flag is read
        // and written.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Xita", 0);
    }

    static void submitLogin(Activity_Login login, String phone, String pwd) {
        // Both fields are always written, so an empty string clears whatever the last attempt
        // left.
        form(login, new int[]{R.id.edt_login_phone, R.id.edt_login_pwd}, phone, pwd);
        click(login, "登录");
    }

    static void fill(Activity_AddressAdd add, String name, String mobile, boolean isDefault) {
        // Name, a fixed street address and the phone fill the three fields, and the checkbox sets
        // whether the address becomes the default.
        form(add, new int[]{R.id.edt_adradd_recname, R.id.edt_adradd_recaddr, R.id.edt_adradd_recphone}, name, "北京市朝阳区建国路1号", mobile);
        ((CheckBox) add.findViewById(R.id.cbx_adradd_default)).setChecked(isDefault);
    }

    static void form(Activity a, int[] ids, String... values) {
        // ids and values pair up by index, so values must have at least as many entries as ids.
        for (int i = 0; i < ids.length; i++) edit(a, ids[i], values[i]);
    }

    static int count(Activity_AddressList list) {
        return ((ListView) list.findViewById(R.id.lst_addrlist_list)).getAdapter().getCount();
    }

    static View row(Activity_AddressList list, int i) {
        ListView lv = list.findViewById(R.id.lst_addrlist_list);
        // getView with no view to reuse builds a new row from the adapter, not the one on screen,
        // so its text and visibility reflect the adapter's data.
        return lv.getAdapter().getView(i, null, lv);
    }

    static void edit(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String str(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    static String toast() {
        // Returns the text of the latest toast only, so tests that must see several toasts use
        // ShadowToast.showedToast.
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) {
        // Polls until the latest toast equals the text, which lets toasts raised after a server
        // reply be waited for.
        waitFor("toast " + text, () -> text.equals(toast()));
    }

    /** Clicks the view showing this text that has a click handler (most are wired by android:onClick). */
    static void click(Activity a, String label) {
        // Searches the whole window, so a label in the title bar is found as well.
        View v = find(a.getWindow().getDecorView(), label);
        // Fails with the label in the message when no clickable view shows that text.
        assertNotNull("no button " + label, v);
        v.performClick();
    }

    static View find(View v, String label) {
        // Only a TextView, Button included, with a click listener can match, so a plain label with
        // the same text is skipped; contentEquals also compares styled text.
        if (v instanceof TextView && v.hasOnClickListeners() && label.contentEquals(((TextView) v).getText())) return v;
        // The search is depth-first in child order, and the first match wins.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        // Null lets the parent carry on with its next child.
        return null;
    }
}
