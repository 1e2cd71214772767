/*
 * Drives the app's service screens end to end under Robolectric, against a stub server that setUp
 * replaces before every test. Each test builds a real activity and reaches views by id or by their
 * visible clickable label. It clicks them, then checks the latest toast, the next started intent,
 * adapter counts or the screen's text. The helpers at the end share the navigation: main() builds
 * the main screen, tab() switches the footer and returns the matching fragment's view, and open()
 * turns the last started intent into a built activity. click() settles after each click, and
 * checks that depend on a server reply wait on a labelled condition through Host.waitFor.
 */
package com.miviro.newxita.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.Host;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.Activity_Logo;
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.activity.Activity_Update;
import com.miviro.newxita.activity.home.Activity_HelpArticleDetail;
import com.miviro.newxita.activity.home.Activity_ShopDetail;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.activity.shopping.Activity_Peisong;
import com.miviro.newxita.activity.user.Activity_AboutUs;
import com.miviro.newxita.activity.user.Activity_FavGoodsList;
import com.miviro.newxita.activity.user.Activity_FavShopList;
import com.miviro.newxita.activity.user.Activity_HelpList;
import com.miviro.newxita.activity.user.Activity_More;
import com.miviro.newxita.activity.user.Activity_MyMessage;
import com.miviro.newxita.activity.user.Activity_UserService;
import com.miviro.newxita.fragment.Fragment_Home;
import com.miviro.newxita.fragment.Fragment_ShoppingHome;
import com.miviro.newxita.fragment.Fragment_UserCenter;
import com.miviro.newxita.qrcode.Activity_Capture;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CommonMsg;
import com.miviro.newxita.retrofit.result_model.LogUser;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.rong.ConversationActivity;
import com.miviro.newxita.rong.CustomerServiceManager;
import com.miviro.newxita.util.UserSession;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;
import stub.server.StubServer;

/**
 * Messages, customer service (feedback, help, chat), favourite lists, More/About, the update
 * screen and the QR scan, each reached from the main screen (or the splash) as a user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    /**
     * The stub backend for the current test. Tests seed it (addMessage, offerUpdate), make one
     * call fail (breakNext, failNext) and read url() to check the addresses the app builds.
     */
    StubServer server;

    /**
     * Runs before each test, so no test sees another's server data or connection state.
     */
    @Before
    public void setUp() {
        server = Host.fresh();
        // The chat test shows that once this flag is set, a service click goes straight to the
        // chat. A flag left set by one test would therefore skip the reconnect dialog in the next.
        CustomerServiceManager.connected = false;
    }

    // ---------------------------------------------------------------- 1. my messages

    @Test
    public void messagesAreBehindLoginAndPaged() {
        Activity_Main main = main();
        // logged out: the home's right button, the Mine row and the mall popup all lead to login
        home(main).findViewById(R.id.btn_rt).performClick();
        assertEquals(text(R.string.str_reg_required), ShadowToast.getTextOfLatestToast());
        // assertStarted takes the intent off Robolectric's started-activity queue, so each of the
        // three checks sees only the intent from its own click.
        assertStarted(main, Activity_Login.class);
        mine(main).findViewById(R.id.uc_tv_mymessage).performClick();
        assertStarted(main, Activity_Login.class);
        mallPopupItem(main, R.string.txt_btn_msg).performClick();
        assertStarted(main, Activity_Login.class);

        Host.login();
        // Ten messages for user "1" join the one seed message, so 11 in all. "通知10" is the last
        // one added and so the newest.
        for (int i = 1; i <= 10; i++) server.addMessage("1", "通知" + i);
        home(main).findViewById(R.id.btn_rt).performClick();
        Activity_MyMessage msgs = open(main, Activity_MyMessage.class);
        SuperRecyclerView list = msgs.findViewById(R.id.lst_list);
        // newest first; the end of page 1 in view asks for page 2, which holds the oldest (seed) message
        Host.waitFor("page 2", () -> list.getAdapter().getItemCount() == 11);
        assertEquals("通知10", ((TextView) list.getRecyclerView().getChildAt(0).findViewById(R.id.tv_msgitem_content)).getText().toString());
        // Position 10 is the eleventh item, the seed message. The count is still 11 afterwards, so
        // reaching the end adds nothing more.
        list.getRecyclerView().scrollToPosition(10);
        Host.settle();
        assertTrue(screen(msgs).contains("欢迎使用，祝您购物愉快！"));
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void messagesFailureOffersRetryAndEmptyListCloses() {
        Host.login();
        // Only the next call to this endpoint fails, so the retry click below reaches the server
        // normally.
        server.breakNext("AppGetMessagePageByUserId");
        Activity_MyMessage msgs = build(Activity_MyMessage.class);
        assertEquals(View.VISIBLE, msgs.findViewById(R.id.lnr_error).getVisibility());
        assertEquals(text(R.string.app_web_error), ((TextView) msgs.findViewById(R.id.tv_error)).getText().toString());
        msgs.findViewById(R.id.btn_weberror).performClick();
        Host.settle();
        assertEquals(View.GONE, msgs.findViewById(R.id.lnr_error).getVisibility());
        // After a successful retry the error panel is gone and the one message this user has is
        // listed.
        assertEquals(1, ((SuperRecyclerView) msgs.findViewById(R.id.lst_list)).getAdapter().getItemCount());

        // A second account that has no messages, used to reach the empty state.
        UserSession.currentUser = Host.login("13900000000", "654321");
        Activity_MyMessage none = build(Activity_MyMessage.class);
        assertEquals(text(R.string.app_tip_nomsg), ((TextView) none.findViewById(R.id.tv_error)).getText().toString());
        // In the empty state the panel's button closes the screen rather than retrying.
        none.findViewById(R.id.btn_nodataerror).performClick();
        assertTrue(none.isFinishing());

        // an HTTP error status, then a retry that finds no messages: the panel still offers close
        server.failNext("AppGetMessagePageByUserId");
        Activity_MyMessage retried = build(Activity_MyMessage.class);
        assertEquals(text(R.string.app_web_error), ((TextView) retried.findViewById(R.id.tv_error)).getText().toString());
        retried.findViewById(R.id.btn_weberror).performClick();
        Host.settle();
        // The retry's empty answer switches the same panel from the web-error state to the close
        // button.
        assertEquals(View.VISIBLE, retried.findViewById(R.id.btn_nodataerror).getVisibility());
    }

    // ---------------------------------------------------------------- 2. customer service: feedback, help

    @Test
    public void feedbackIsRequiredAndSentThenHelpArticleOpens() {
        Activity_Main main = main();
        Host.login();
        mine(main).findViewById(R.id.uc_tv_customerservice).performClick();
        Activity_UserService service = open(main, Activity_UserService.class);
        EditText box = service.findViewById(R.id.uc_sub_edt_feedback);
        // Spaces alone count as empty, so the required-field toast appears and nothing is sent.
        box.setText("   ");
        click(service, "提交");
        assertEquals(text(R.string.uc_tip_feedrequired), ShadowToast.getTextOfLatestToast());

        box.setText("希望增加夜间配送");
        // A failed send must keep the typed text; only the later successful send, answered with
        // "感谢您的反馈", clears the box.
        server.breakNext("AddFeedback");
        click(service, "提交");
        Host.waitFor("failure toast", () -> text(R.string.app_web_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("希望增加夜间配送", box.getText().toString());
        click(service, "提交");
        Host.waitFor("server answer", () -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", box.getText().toString());

        click(service, "帮助中心");
        Activity_HelpList help = open(service, Activity_HelpList.class);
        ListView rows = help.findViewById(R.id.lst_helplist);
        // The stub serves three help articles. Item 1 is the second row, whose title and page
        // address end in H2.
        assertEquals(3, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(1);
        Activity_HelpArticleDetail article = open(help, Activity_HelpArticleDetail.class);
        assertEquals("退款多久到账", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        // The article page is loaded from the server's html/help path plus the article id.
        assertEquals(server.url() + "html/help/H2",
                shadowOf((WebView) article.findViewById(R.id.wv_aticledetail)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- 3. chat with customer service

    @Test
    public void serviceButtonsOpenTheCustomerServiceChat() {
        // A goods detail opened for gid "1", with no user logged in yet.
        Activity_GoodsDetail goods = goodsDetail();
        goods.findViewById(R.id.btn_rt).performClick();        // the title's message button, logged out
        assertEquals(text(R.string.str_reg_required), ShadowToast.getTextOfLatestToast());
        assertStarted(goods, Activity_Login.class);
        // Logged out, the "客服" button also leads to login instead of the chat.
        click(goods, "客服");
        Activity_Login login = open(goods, Activity_Login.class);
        // logging in while the IM is down: the reconnect dialog's "close" lets the login finish
        System.setProperty("stub.im.fail", "true");
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText(Host.SEED_PHONE);
        ((EditText) login.findViewById(R.id.edt_login_pwd)).setText(Host.SEED_PASSWORD);
        click(login, "登录");
        // Closing the reconnect dialog still completes the login, but leaves the connection flag
        // false.
        click(reconnectDialog(), text(R.string.btn_error_close));
        assertTrue(login.isFinishing());
        assertFalse(CustomerServiceManager.connected);

        // back on the goods: the IM fails again, and "reconnect" opens the chat from this screen
        System.setProperty("stub.im.fail", "true");
        click(goods, "客服");
        // This button retries the connection; the chat is then started from the goods screen, not
        // from login.
        click(reconnectDialog(), text(R.string.str_reconn_Negative));
        // peekNextStartedActivity leaves the intent queued, so openChat can still take it with
        // getNextStartedActivity.
        Host.waitFor("the chat", () -> shadowOf(goods).peekNextStartedActivity() != null);
        ConversationActivity chat = openChat(goods);
        assertEquals(text(R.string.str_up_customservice), ((TextView) chat.findViewById(R.id.title)).getText().toString());
        assertTrue(CustomerServiceManager.connected);
        // The flag is now true, so no dialog appears and the chat intent is queued at once.
        click(goods, "客服");                                   // connected: straight to the chat
        openChat(goods);
        // Logged in now, the same title button opens messages rather than login.
        goods.findViewById(R.id.btn_rt).performClick();
        assertStarted(goods, Activity_MyMessage.class);

        // the delivery-info screen has its own connection
        goods.findViewById(R.id.tv_gd_peisong).performClick();
        Activity_Peisong peisong = open(goods, Activity_Peisong.class);
        click(peisong, "联系商家");
        Host.waitFor("the chat", () -> shadowOf(peisong).peekNextStartedActivity() != null);
        assertEquals("在线客服", ((TextView) openChat(peisong).findViewById(R.id.title)).getText().toString());
    }

    // ---------------------------------------------------------------- 4. favourites

    @Test
    public void favouriteListsOpenDetailsAndMatchMineCounts() {
        // The controller is kept so the lifecycle can later be cycled, as when returning to Mine.
        ActivityController<Activity_Main> shown = Robolectric.buildActivity(Activity_Main.class).setup();
        Activity_Main main = shown.get();
        LogUser user = Host.login();
        View mine = mine(main);
        TextView goodsCount = mine.findViewById(R.id.uc_goosfav);
        // The seed data gives this user one favourite good. The count is formatted as "1\n" into
        // the label string.
        assertEquals(main.getString(R.string.uc_txt_goodsfav, "1\n"), goodsCount.getText().toString());
        // a favourite added elsewhere (another device): the list and then the Mine count show it
        final AtomicBoolean done = new AtomicBoolean();
        // Adds goods "2" through the API directly, outside the UI. Only a response sets the flag;
        // a failure leaves it false.
        NewxitaApi.getInstance().toggleFavGoods("1", user.getToken(), "2", new Callback<Result<CommonMsg>>() {
            public void onResponse(Response<Result<CommonMsg>> r, Retrofit rf) {
                done.set(true);
            }

            public void onFailure(Throwable t) {
            }
        });
        Host.waitFor("fav added", done::get);
        goodsCount.performClick();
        Activity_FavGoodsList favGoods = open(main, Activity_FavGoodsList.class);
        SuperRecyclerView goodsList = favGoods.findViewById(R.id.lst_list);
        assertEquals(2, goodsList.getAdapter().getItemCount());
        // Row 1 is the new favourite, and it opens goods detail with gid "2".
        goodsList.getRecyclerView().getChildAt(1).performClick();
        Intent gd = shadowOf(favGoods).getNextStartedActivity();
        assertEquals(Activity_GoodsDetail.class.getName(), gd.getComponent().getClassName());
        assertEquals("2", gd.getStringExtra("gid"));
        // Pausing, stopping and restarting the activity refreshes the Mine count from 1 to 2
        // without a new Activity_Main.
        shown.pause().stop().restart().start().resume();   // back on Mine
        assertEquals(main.getString(R.string.uc_txt_goodsfav, "2\n"), goodsCount.getText().toString());

        mine.findViewById(R.id.uc_shopfav).performClick();
        Activity_FavShopList favShops = open(main, Activity_FavShopList.class);
        SuperRecyclerView shopList = favShops.findViewById(R.id.lst_list);
        assertEquals(1, shopList.getAdapter().getItemCount());
        // A shop row shows a distance: digits, an optional decimal part, an optional k, then m.
        // For example "1.5km" or "300m" match, but "km" alone does not.
        assertTrue(screen(favShops), screen(favShops).matches(".*\\d+(\\.\\d+)?k?m.*"));
        shopList.getRecyclerView().getChildAt(0).performClick();
        assertStarted(favShops, Activity_ShopDetail.class);

        // An account with no favourite goods, whose list shows the no-favourites text.
        UserSession.currentUser = Host.login("13900000000", "654321");
        Activity_FavGoodsList none = build(Activity_FavGoodsList.class);
        assertEquals(text(R.string.app_tip_nofavgoods), ((TextView) none.findViewById(R.id.tv_error)).getText().toString());
    }

    // ---------------------------------------------------------------- 5. More, About

    @Test
    public void moreClearsTheImageCacheAndShowsAbout() throws Exception {
        Activity_Main main = main();
        Host.login();
        // On the Mine tab the title's right button opens More.
        mine(main).findViewById(R.id.btn_rt).performClick();
        Activity_More more = open(main, Activity_More.class);
        // Puts a three-byte file in the image loader's disk cache. Clearing the cache can then be
        // checked by whether that file still exists.
        ImageLoader.getInstance().getDiskCache().save("http://img/1.png", new ByteArrayInputStream(new byte[]{1, 2, 3}), null);
        File cached = ImageLoader.getInstance().getDiskCache().get("http://img/1.png");
        assertTrue(cached.exists());
        click(more, "清除缓存");
        assertEquals(text(R.string.str_clearcache_success), ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        click(more, "关于");
        Activity_AboutUs about = open(more, Activity_AboutUs.class);
        String shown = screen(about);
        // About must show both the app name and the version text formatted with "1.0".
        assertTrue(shown, shown.contains(text(R.string.app_name)) && shown.contains(main.getString(R.string.txt_aboutus_version, "1.0")));
    }

    // ---------------------------------------------------------------- 6. update

    @Test
    public void updateScreenShowsTheOfferAndDownloadsOrCancels() {
        // The server offers version 2.1. Starting the splash screen then leads it to open the
        // update screen for a result.
        server.offerUpdate("2.1", false);
        Activity_Update update = updateFromSplash();
        String shown = screen(update);
        assertTrue(shown, shown.contains(update.getString(R.string.txt_version, "2.1"))
                && shown.contains("1.优化购物流程\n2.修复已知问题"));
        // The release date is shown as four digits, two digits and two digits joined by hyphens.
        assertTrue(((TextView) update.findViewById(R.id.tv_uddate)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2}"));
        click(update, "立即更新");
        DownloadManager dm = (DownloadManager) update.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = shadowOf(dm);
        // Exactly one download request is queued by "立即更新".
        assertEquals(1, sdm.getRequestCount());
        Cursor queued = dm.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        // The request is found by its id from the download query's cursor, then its address, file
        // name and notification mode are checked.
        ShadowDownloadManager.ShadowRequest request = shadowOf(sdm.getRequest(queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID))));
        assertEquals(Uri.parse(server.url() + "apk/app-release.apk"), request.getUri());
        assertTrue(String.valueOf(request.getDestination()).endsWith("/XiTaJie.apk"));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        // Accepting the update returns RESULT_OK to the splash screen and closes the update
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(update).getResultCode());
        assertTrue(update.isFinishing());

        Activity_Update again = updateFromSplash();
        click(again, "取消");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
        assertTrue(again.isFinishing());
        // Cancelling queues no new download, so the count is still the one from the first run.
        assertEquals(1, sdm.getRequestCount());
    }

    // ---------------------------------------------------------------- 7. QR scan

    @Test
    public void scanOpensTheCaptureScreenWhichNeedsACamera() {
        Activity_Main main = main();
        mallPopupItem(main, R.string.txt_btn_qr).performClick();
        assertStarted(main, Activity_Capture.class);
        // The home tab's left button starts the same capture screen. Its intent is reused below to
        // build that screen.
        home(main).findViewById(R.id.btn_lt).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Activity_Capture.class.getName(), intent.getComponent().getClassName());
        // the host has no camera: the screen says so and closes
        Activity_Capture capture = Robolectric.buildActivity(Activity_Capture.class, intent).setup().get();
        Host.waitFor("camera error", () -> capture.isFinishing());
        assertEquals(text(R.string.tip_capture_nocamera), ShadowToast.getTextOfLatestToast());

        // what a decoded frame leads to: a link opens the browser, other text is shown
        Activity_Capture scan = Robolectric.buildActivity(Activity_Capture.class, intent).create().get();
        scan.barcodeResult(new BarcodeResult(new com.google.zxing.Result("http://127.0.0.1/shop/S111", null, null, BarcodeFormat.QR_CODE), null));
        Intent view = shadowOf(scan).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/shop/S111", view.getDataString());
        // Text that is not a link is shown as a toast exactly as decoded.
        scan.barcodeResult(new BarcodeResult(new com.google.zxing.Result("XT-0001", null, null, BarcodeFormat.QR_CODE), null));
        assertEquals("XT-0001", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- helpers

    static Activity_Main main() {
        // Builds and fully starts the main screen, then settles before any tab is used.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        Host.settle();
        return main;
    }

    /**
     * Index 0 is never clicked, so the home tab depends on the main screen starting on it. Other
     * indexes click that footer child. The view returned belongs to the first fragment of the
     * given type; if there is none, the test fails.
     */
    static <T extends Fragment> View tab(Activity_Main main, int index, Class<T> type) {
        ViewGroup footer = main.findViewById(R.id.rdg_footer);
        if (index > 0) footer.getChildAt(index).performClick();
        Host.settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    static View home(Activity_Main main) {
        return tab(main, 0, Fragment_Home.class);
    }

    static View mine(Activity_Main main) {
        // The Mine tab is the footer's fourth child, index 3.
        return tab(main, 3, Fragment_UserCenter.class);
    }

    /** An item of the popup the mall tab's right button opens. */
    static View mallPopupItem(Activity_Main main, int textRes) {
        // The mall tab is the footer's second child, index 1; its right button shows the popup
        // that holds the items.
        tab(main, 1, Fragment_ShoppingHome.class).findViewById(R.id.btn_rt).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return find(popup.getContentView(), main.getString(textRes));
    }

    /**
     * Goods "1" is opened directly by its "gid" extra, as a list row would open it.
     */
    static Activity_GoodsDetail goodsDetail() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Activity_GoodsDetail.class).putExtra("gid", "1");
        Activity_GoodsDetail goods = Robolectric.buildActivity(Activity_GoodsDetail.class, i).setup().get();
        Host.settle();
        return goods;
    }

    /**
     * Takes the next started intent and checks that it is a "rong" URI whose targetId is the app's
     * currentAddress. The intent must also resolve to a declared activity before the chat screen
     * is built from it.
     */
    static ConversationActivity openChat(Activity from) {
        Intent chat = shadowOf(from).getNextStartedActivity();
        assertEquals("rong", chat.getData().getScheme());
        assertEquals(NewXiTaApplication.currentAddress, chat.getData().getQueryParameter("targetId"));
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(chat, 0));
        return Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
    }

    /** The reconnect dialog the IM connect failure shows, once it is up. */
    static View reconnectDialog() {
        // The dialog appears only after the failed connect reports back, so this waits until the
        // latest dialog exists and is showing.
        Host.waitFor("reconnect dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Clicks are searched from the dialog window's decor view, since its buttons are not in
        // the activity's view tree.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static Activity_Update updateFromSplash() {
        Activity_Logo logo = Robolectric.buildActivity(Activity_Logo.class).setup().get();
        // The splash screen starts the update screen for a result once the server answers. The
        // peek waits without taking the intent off the queue.
        Host.waitFor("update screen", () -> shadowOf(logo).peekNextStartedActivityForResult() != null);
        return Robolectric.buildActivity(Activity_Update.class, shadowOf(logo).getNextStartedActivityForResult().intent).setup().get();
    }

    /**
     * Launches a screen directly with no extras, for states that need no navigation, such as error
     * or empty lists for the current user.
     */
    static <T extends Activity> T build(Class<T> type) {
        T a = Robolectric.buildActivity(type).setup().get();
        Host.settle();
        return a;
    }

    /**
     * Builds the activity that the given screen most recently started and settles it, so its first
     * load has finished.
     */
    static <T extends Activity> T open(Activity from, Class<T> type) {
        T a = Host.next(from, type);
        Host.settle();
        return a;
    }

    static void assertStarted(Activity from, Class<?> type) {
        // Fails with "nothing started" when the click queued no activity, instead of with a null
        // pointer.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", i);
        assertEquals(type.getName(), i.getComponent().getClassName());
    }

    static String screen(Activity a) {
        // Gathers the screen's text from the whole window, so contains and matches checks work
        // across all its views.
        return Host.texts(a.getWindow().getDecorView());
    }

    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    static void click(Activity a, String label) {
        click(a.getWindow().getDecorView(), label);
    }

    static void click(View root, String label) {
        // performClick returns true only when a click listener ran, so a label with no handler
        // fails here.
        assertTrue(find(root, label).performClick());
        Host.settle();
    }

    /** The clickable, visible text view that says label. */
    static View find(View root, String label) {
        // Fails with the missing label in the message, so a failed test names the button it could
        // not find.
        View f = search(root, label);
        assertNotNull("no \"" + label + "\" on screen", f);
        return f;
    }

    /**
     * A depth-first search in child order that returns the first match. An invisible view hides
     * its whole subtree, so a button on a GONE panel is never found. contentEquals compares text
     * whether it is a String or a styled CharSequence. For example, searching for "提交" returns the
     * first visible clickable TextView that reads exactly that.
     */
    static View search(View v, String label) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && v.isClickable() && label.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = search(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        return null;
    }
}
