/*
 * Robolectric tests that drive the mall screens the way a user reaches them: the mall tab, the
 * category download, the goods list, the goods detail, the stock picker and the cart. Each test
 * builds a screen, acts through clicks, waits for the asynchronous answers, then checks screen
 * text, the intents started and, for the cart, the server's own data read back through the API.
 * Failures come from arming the server with breakNext, failNext, offShelf or a page size before
 * the screen asks. The asked field is the only state shared between helpers: stockSet fills it,
 * and deliver must follow for the same detail screen.
 */
package com.miviro.newxita.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.Host;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.activity.promotion.Activity_GoodsListByServiceType;
import com.miviro.newxita.activity.shopping.Activity_Evaluate;
import com.miviro.newxita.activity.shopping.Activity_Gallery;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.activity.shopping.Activity_GoodsList;
import com.miviro.newxita.activity.shopping.Activity_GoodsType;
import com.miviro.newxita.activity.shopping.Activity_Peisong;
import com.miviro.newxita.activity.shopping.Activity_StockSet;
import com.miviro.newxita.db.DatabaseManager;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CartModel;
import com.miviro.newxita.retrofit.result_model.GoodsDetail;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.Result_List;
import com.miviro.newxita.retrofit.result_model.Stock;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.widget.ConfirmDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;
import stub.server.StubServer;

/** The mall jobs, from the mall tab to a line in the server's cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MallJobsTest {
    StubServer server;
    /**
     * The start-for-result request the goods detail made when it opened the stock picker; deliver
     * hands it back so the detail screen receives the picker's result under the same request.
     */
    ShadowActivity.IntentForResult asked;

    /**
     * JUnit runs this before every test on a new instance, so the server handle and asked never
     * carry over between tests.
     */
    @Before
    public void setUp() {
        server = Host.fresh();
    }

    // ---------------- jobs, as a user reaches them ----------------

    @Test
    public void mallTabShowsCategoriesBannerFeaturesAndPagedRecommendedGoods() {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // first requests are sent.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        View mall = mallTab(main);
        SuperRecyclerView goods = mall.findViewById(R.id.scr_sphm);
        // Host.texts joins visible texts with " | "; the eight category names must lead in this
        // order, and startsWith lets the rest of the tab follow.
        assertTrue(Host.texts(mall).startsWith("男装 | 女装 | 手机数码 | 电脑办公 | 休闲食品 | 茶饮冲调 | 厨房用品 | 家纺"));
        ViewGroup banner = mall.findViewById(R.id.banner_shophome);
        // The banner's pager gets its adapter only after its data arrives, so the page count is
        // read once the adapter exists; two pages are expected.
        Host.waitFor("the banner", () -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        ((View) mall.findViewById(R.id.tv_sh_type_2).getParent()).performClick();
        // The parent of the second category's label takes the click, and the goods list it opens
        // must carry typeId "2".
        assertEquals("2", Host.next(main, Activity_GoodsList.class).getIntent().getStringExtra("typeId"));
        tap(mall, R.id.aiv_sh_img1);
        // The default 0 in getIntExtra means a missing servicetype extra fails the check instead
        // of matching.
        assertEquals(1, Host.next(main, Activity_GoodsListByServiceType.class).getIntent().getIntExtra("servicetype", 0));
        // 12 goods on the shelf in pages of 10: scrolling down brings the second page, then load-more stops
        Host.waitFor("the first page", () -> goods.getAdapter().getItemCount() >= 11);
        // Scrolling 5000 pixels goes well past the end of the first page, which is what asks for
        // the next page.
        goods.getRecyclerView().scrollBy(0, 5000);
        Host.waitFor("both pages", () -> goods.getAdapter().getItemCount() == 13);
        // A hidden progress view after the last page shows load-more stopped instead of asking for
        // a third page.
        assertEquals(View.GONE, goods.getProgressView().getVisibility());
        goods.getRecyclerView().scrollToPosition(1);
        // Running the main looper for 100 ms lets the list lay out position 1;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        goods.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Position 1 is the first goods row, given the extra row above.
        assertEquals("the best seller first", "5", Host.next(main, Activity_GoodsDetail.class).getIntent().getStringExtra("gid"));
    }

    @Test
    public void categoriesDownloadIntoTheDatabaseAndLeadToAGoodsList() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        View mall = mallTab(main);
        // the version check fails: a message, no screen, the old version kept
        server.breakNext("GetJsonGoodsClass");
        tap(mall, R.id.btn_lt);
        Host.waitFor("the failure toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(main.getString(R.string.app_web_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // The default passed to getInt is the expected value itself, so this holds whether the key
        // is absent or still holds 608; either way nothing was overwritten.
        assertEquals(608, main.getSharedPreferences("Xita", 0).getInt("gtcode", 608));

        // a broken download leaves no categories: a message, no screen, and asking again gets them
        server.failNext("Menu");
        tap(mall, R.id.btn_lt);
        // The count includes the toast from the version check above, so reaching 2 means the
        // failed download reported its own message.
        Host.waitFor("the download's failure toast", () -> ShadowToast.shownToastCount() == 2);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(608, main.getSharedPreferences("Xita", 0).getInt("gtcode", 608));
        // Nothing is armed this time, so the check and the download both succeed and the screen
        // opens.
        tap(mall, R.id.btn_lt);
        // The screen starts only after the asynchronous answers, so nextWhenStarted waits before
        // taking it.
        Activity_GoodsType types = nextWhenStarted(main, Activity_GoodsType.class);
        // The default of 0 here means the stored value must really have been written as 613.
        assertEquals(613, main.getSharedPreferences("Xita", 0).getInt("gtcode", 0));
        // Eight categories under parent "0" must now be in the database, matching the eight rows
        // the screen lists.
        assertEquals(8, DatabaseManager.queryGoodsTypesByPid("0").size());
        ListView top = types.findViewById(R.id.lst_gt_topLevel);
        assertEquals(8, top.getAdapter().getCount());
        // Picking the third top-level row fills the sub container with that row's sub-categories.
        shadowOf(top).performItemClick(2);
        ViewGroup sub = types.findViewById(R.id.lnr_gt_subcontainer);
        assertEquals("手机配件 | 充电器 | 耳机 |", Host.texts(sub));
        ((ViewGroup) ((TableLayout) sub.getChildAt(2)).getChildAt(0)).getChildAt(1).performClick();
        // The sub container's third child is a table; the second cell of its first row is tapped,
        // and the list it opens must carry typeId "312" at level 3.
        Activity_GoodsList list = Host.next(types, Activity_GoodsList.class);
        assertEquals("312", list.getIntent().getStringExtra("typeId"));
        assertEquals(3, list.getIntent().getIntExtra("level", 0));
        Host.waitFor("the goods", () -> Host.texts(list.findViewById(R.id.lst_goods)).contains("蓝牙耳机"));

        // the stored version is current: the screen opens from the database, nothing is downloaded
        DatabaseManager.replaceGoodsTypes(new ArrayList<>());
        // The stored version now matches, so the screen reads the emptied table; zero rows proves
        // nothing was downloaded again.
        tap(mall, R.id.btn_lt);
        types = nextWhenStarted(main, Activity_GoodsType.class);
        assertEquals(0, ((ListView) types.findViewById(R.id.lst_gt_topLevel)).getAdapter().getCount());
    }

    @Test
    public void goodsListSortsTogglesGridAndPages() {
        // One goods per page, so the two goods of type "1" take two pages.
        server.pageSize(1);
        Activity_GoodsList list = Robolectric.buildActivity(Activity_GoodsList.class,
                new Intent().putExtra("typeId", "1")).setup().get();
        SuperRecyclerView lst = list.findViewById(R.id.lst_goods);
        // one goods a page: load-more brings the second, then stops
        Host.waitFor("two pages", () -> lst.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, lst.getProgressView().getVisibility());
        // Back to pages of 10 so each sort below reloads both goods in a single answer.
        server.pageSize(10);
        String cheapFirst = "[纯棉圆领T恤, 商务长袖衬衫]", dearFirst = "[商务长袖衬衫, 纯棉圆领T恤]";
        // Before any sort button is tapped, the newer, dearer shirt comes first.
        assertEquals("newest", dearFirst, names(lst));
        int[] sorts = {R.id.btn_price, R.id.btn_price, R.id.btn_salecount, R.id.btn_newgoods, R.id.btn_popular};
        // Tracing the taps: the first price tap gives cheapest first, a second price tap reverses
        // it, then sales count, newest and popularity give cheap, dear and cheap first again.
        String[] orders = {cheapFirst, dearFirst, cheapFirst, dearFirst, cheapFirst};
        for (int i = 0; i < sorts.length; i++) {
            tap(list, sorts[i]);
            // Copied into a local that never changes, because the lambda below may only capture
            // effectively final variables.
            String expected = orders[i];
            // Each sort reloads from the server, so the order is polled until it matches.
            Host.waitFor("sort " + i, () -> names(lst).equals(expected));
        }
        // The last sort tapped, popularity, is shown in red.
        assertEquals(list.getResources().getColor(R.color.red), ((TextView) list.findViewById(R.id.btn_popular)).getCurrentTextColor());

        // The right title button switches to a grid layout and back on a second tap.
        tap(list, R.id.btn_rt);
        assertTrue(lst.getRecyclerView().getLayoutManager() instanceof GridLayoutManager);
        tap(list, R.id.btn_rt);
        assertFalse(lst.getRecyclerView().getLayoutManager() instanceof GridLayoutManager);
        // Settling lets the list lay out again after the layout switch, so the holder at position
        // 1 exists.
        Host.settle();
        lst.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        // Here position 1 is the second goods, gid "2", since this list has no extra row.
        assertEquals("2", Host.next(list, Activity_GoodsDetail.class).getIntent().getStringExtra("gid"));
    }

    @Test
    public void goodsDetailShowsTheGoodsWithGalleryReviewsParametersAndDelivery() {
        Activity_GoodsDetail d = detail("1");
        assertEquals("¥59.0", text(d, R.id.tv_gd_price));
        TextView old = d.findViewById(R.id.tv_gd_price_old);
        assertEquals("¥99.0", old.getText().toString());
        // The old price is struck through: the paint's flag bits must include
        // STRIKE_THRU_TEXT_FLAG.
        assertTrue((old.getPaint().getFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("限时6折\n折扣", text(d, R.id.tv_gd_cuxiao));
        assertEquals("白 M", text(d, R.id.tv_gd_stock));
        assertEquals("正品保证 七天无理由退换", text(d, R.id.tv_gd_serv));
        assertEquals("满99元包邮", text(d, R.id.tv_gd_peisong));
        assertEquals("50%好评", text(d, R.id.tv_gd_evaluaterate));
        assertEquals("面料很舒服，尺码标准", text(d, R.id.tv_gd_evaluatecontent));
        // Only the path end is checked, so the check does not depend on the server's host.
        assertTrue(shadowOf((WebView) d.findViewById(R.id.wv_gd_detail)).getLastLoadedUrl().endsWith("html/goods/1"));

        // The counter reads shown page over page count: "1/2" at first, "2/2" after moving to the
        // second image.
        assertEquals("1/2", text(d, R.id.tv_gd_imgcount));
        ViewPager images = d.findViewById(R.id.vp_goodsimgs);
        images.setCurrentItem(1);
        assertEquals("2/2", text(d, R.id.tv_gd_imgcount));
        // The gallery opened from the first attached page must start at "1/2".
        images.getChildAt(0).performClick();
        assertEquals("1/2", text(Host.next(d, Activity_Gallery.class), R.id.tv_gyadapterpage));

        ((ViewGroup) d.findViewById(R.id.tl_goodsdetail)).getChildAt(1).performClick();
        ListView params = d.findViewById(R.id.tbl_gd_params);
        assertEquals(View.VISIBLE, params.getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.wv_gd_detail).getVisibility());
        assertEquals(3, params.getAdapter().getCount());
        Host.settle();
        // The adapter may report 3 rows before layout; after settling, all three must be laid out
        // as child views.
        assertEquals("all parameter rows laid out", 3, params.getChildCount());

        // Tapping the review row opens the review list, whose rows arrive later and are polled
        // for.
        tap(d, R.id.lnr_eval);
        Activity_Evaluate reviews = Host.next(d, Activity_Evaluate.class);
        Host.waitFor("the reviews", () -> Host.texts(reviews.findViewById(R.id.lst_list)).contains("洗了一次有点缩水"));
        // Tapping the delivery line opens the delivery screen.
        tap(d, R.id.tv_gd_peisong);
        Host.next(d, Activity_Peisong.class);
    }

    @Test
    public void favouriteGoodsTogglesThroughTheServer() {
        Activity_GoodsDetail d = detail("2");
        CheckBox heart = d.findViewById(R.id.cbx_gd_fav);
        heart.performClick();
        // Without a login the click must not leave the box checked, and the toast asks for a
        // login.
        assertFalse(heart.isChecked());
        assertEquals(d.getString(R.string.txt_login_required), ShadowToast.getTextOfLatestToast());

        Host.login();
        // A new detail screen after logging in, so the heart reflects the logged-in user's state
        // from the server.
        CheckBox loggedIn = detail("2").findViewById(R.id.cbx_gd_fav);
        assertFalse(loggedIn.isChecked());
        loggedIn.performClick();
        Host.waitFor("the answer", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // The user starts with one saved goods: adding makes it 2 and removing brings it back to
        // 1.
        assertEquals(2, (int) UserSession.currentUser.getSaveGoodsNum());
        // A third detail screen reads the favourite back, proving the server kept it and not just
        // the checkbox.
        CheckBox again = detail("2").findViewById(R.id.cbx_gd_fav);
        assertTrue("the server holds it", again.isChecked());
        again.performClick();
        Host.waitFor("the answer", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, (int) UserSession.currentUser.getSaveGoodsNum());
    }

    @Test
    public void stockSetChoosesTheStockAndTheQuantity() {
        Activity_GoodsDetail d = detail("1");
        Activity_StockSet ss = stockSet(d, R.id.tv_gd_stock);
        // Opened from the stock row, the submit button reads "确定"; opened from the cart button it
        // reads "加入购物车".
        assertEquals("确定", text(ss, R.id.btn_ss_submit));
        chip(ss, "黑");
        chip(ss, "L");
        assertEquals("黑 L", text(ss, R.id.tv_ss_stockname));
        assertEquals("¥59.0", text(ss, R.id.tv_ss_price));
        assertEquals("库存50件", text(ss, R.id.tv_ss_nummax));
        tap(ss, R.id.btn_ss_numadd);
        tap(ss, R.id.btn_ss_numadd);
        tap(ss, R.id.btn_ss_numsub);
        // Tracing the quantity: it starts at 1, two adds make 3, one subtract makes 2.
        assertEquals("2", text(ss, R.id.tv_ss_num));
        PopupWindow pad = pad(ss, R.id.btn_cal_5);
        assertTrue(pad.isShowing());
        // Pressing 5 on the pad turns the shown 2 into 25 while the pad stays open.
        assertEquals("25", text(ss, R.id.tv_ss_num));
        tap(pad.getContentView(), R.id.btn_cal_sure);
        assertFalse(pad.isShowing());
        tap(ss, R.id.btn_ss_submit);
        assertTrue(ss.isFinishing());
        Intent result = shadowOf(ss).getResultIntent();
        // The result carries the quantity from the pad, 25, not the 2 from the buttons.
        assertEquals(25, result.getIntExtra("num", 0));
        assertEquals("黑 L", ((Stock) result.getSerializableExtra("stock")).getPropItemName());
        // Handing the picker's result back to the detail screen is what updates its stock row.
        deliver(d, ss);
        assertEquals("黑 L", text(d, R.id.tv_gd_stock));
    }

    @Test
    public void addToCartFromGoodsDetail() {
        Host.login();
        Activity_GoodsDetail d = detail("1");
        // The logged-in user's cart badge starts at 3.
        assertEquals("3", text(d, R.id.tv_gd_cartcount));
        Activity_StockSet ss = stockSet(d, R.id.btn_gd_addtocart);
        // With no stock chosen, the cart button shows this toast and opens the picker instead of
        // adding.
        assertEquals(d.getString(R.string.txt_gd_chosestock), ShadowToast.getTextOfLatestToast());
        assertEquals("加入购物车", text(ss, R.id.btn_ss_submit));
        chip(ss, "白");
        chip(ss, "L");
        tap(ss, R.id.btn_ss_numadd);
        tap(ss, R.id.btn_ss_submit);
        deliver(d, ss);
        // One add makes the quantity 2, so the badge goes from 3 to 5.
        Host.waitFor("the badge", () -> text(d, R.id.tv_gd_cartcount).equals("5"));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals("白 L x2", cartLine("白 L"));

        // the chosen spec is kept: the next tap adds at once
        tap(d, R.id.btn_gd_addtocart);
        // The same spec and quantity of 2 are added again, 5 to 7, and no picker is started.
        Host.waitFor("the badge", () -> text(d, R.id.tv_gd_cartcount).equals("7"));
        assertNull(shadowOf(d).getNextStartedActivity());
        // The server merges both adds into one line of 4.
        assertEquals("白 L x4", cartLine("白 L"));
    }

    // ---------------- rules and error paths ----------------

    @Test
    public void mallTabFailureOffersARetry() {
        server.breakNext("GetHomePageGoodsClass");
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.rdg_footer)).getChildAt(1).performClick();
        // The failed category request leads to a ConfirmDialog, which is waited for before its
        // retry button is pressed.
        Host.waitFor("the reconnect dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重试");
        mallTab(main);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // at least the first page: the list may ask for the next one as soon as it shows
        Host.waitFor("its goods", () -> ((SuperRecyclerView) main.findViewById(R.id.scr_sphm)).getAdapter().getItemCount() >= 11);

        // an error status (no body) on the categories and on the goods: the same dialog, and its retry brings both
        server.failNext("GetHomePageGoodsClass");
        // Both requests of the tab are armed to fail, so one retry must bring both back.
        server.failNext("GetAppRecomList");
        Activity_Main again = Robolectric.buildActivity(Activity_Main.class).setup().get();
        ((ViewGroup) again.findViewById(R.id.rdg_footer)).getChildAt(1).performClick();
        // isShowing is needed because the dialog dismissed earlier in this test can still be the
        // latest; this waits for the new one.
        Host.waitFor("the reconnect dialog", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重试");
        SuperRecyclerView goods = mallTab(again).findViewById(R.id.scr_sphm);
        Host.waitFor("the goods", () -> goods.getAdapter().getItemCount() >= 11);
    }

    @Test
    public void goodsListShowsEmptyAndFailurePanels() {
        Activity_GoodsList empty = Robolectric.buildActivity(Activity_GoodsList.class,
                new Intent().putExtra("typeId", "8")).setup().get();
        // Type "8" has no goods, so the panel shows the no-goods note.
        Host.waitFor("the empty panel", () -> empty.findViewById(R.id.lnr_error).getVisibility() == View.VISIBLE);
        assertEquals(empty.getString(R.string.app_tip_nogoods), text(empty, R.id.tv_error));
        // The empty panel hides the retry button; its close button is the way out and finishes the
        // screen.
        assertEquals(View.GONE, empty.findViewById(R.id.btn_weberror).getVisibility());
        tap(empty, R.id.btn_nodataerror);
        assertTrue(empty.isFinishing());

        server.breakNext("GetGoodsInfByGoodTypeId");
        Activity_GoodsList failed = Robolectric.buildActivity(Activity_GoodsList.class,
                new Intent().putExtra("typeId", "3")).setup().get();
        Host.waitFor("the error panel", () -> failed.findViewById(R.id.lnr_error).getVisibility() == View.VISIBLE);
        assertEquals(failed.getString(R.string.app_web_error), text(failed, R.id.tv_error));
        // The failure panel is the other way round: retry shown, close hidden.
        assertEquals(View.GONE, failed.findViewById(R.id.btn_nodataerror).getVisibility());
        tap(failed, R.id.btn_weberror);
        SuperRecyclerView lst = failed.findViewById(R.id.lst_goods);
        // Retrying loads type "3", which has two goods, and hides the panel.
        Host.waitFor("the goods", () -> lst.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, failed.findViewById(R.id.lnr_error).getVisibility());

        // an error status (no body) shows the same panel; a retry that finds no goods offers the close button
        server.failNext("GetGoodsInfByGoodTypeId");
        // The first answer is an error status for type "8"; the retry then finds no goods and the
        // panel turns into the empty one.
        Activity_GoodsList refused = Robolectric.buildActivity(Activity_GoodsList.class,
                new Intent().putExtra("typeId", "8")).setup().get();
        Host.waitFor("the error panel", () -> refused.findViewById(R.id.lnr_error).getVisibility() == View.VISIBLE);
        assertEquals(refused.getString(R.string.app_web_error), text(refused, R.id.tv_error));
        tap(refused, R.id.btn_weberror);
        Host.waitFor("the empty panel", () -> text(refused, R.id.tv_error).equals(refused.getString(R.string.app_tip_nogoods)));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.btn_nodataerror).getVisibility());
    }

    @Test
    public void goodsDetailWithoutPromotionOrReviewsOffTheShelfAndFailing() {
        Activity_GoodsDetail plain = detail("7");
        // Goods "7" has no promotion and no reviews, so both lines show their notes and the review
        // row is hidden.
        assertEquals(plain.getString(R.string.txt_gd_nocuxiao), text(plain, R.id.tv_gd_cuxiao));
        assertEquals(plain.getString(R.string.txt_gd_noeval), text(plain, R.id.tv_gd_evaluaterate));
        assertEquals(View.GONE, plain.findViewById(R.id.lnr_eval).getVisibility());
        assertEquals(View.GONE, plain.findViewById(R.id.tv_goods_enable).getVisibility());
        assertTrue(plain.findViewById(R.id.btn_gd_addtocart).isEnabled());
        // The review screen opened directly for goods "7" shows the no-reviews panel; its close
        // button finishes it.
        Activity_Evaluate none = Robolectric.buildActivity(Activity_Evaluate.class, new Intent().putExtra("gid", "7")).setup().get();
        Host.waitFor("the no-reviews panel", () -> text(none, R.id.tv_error).equals(none.getString(R.string.txt_gd_noeval)));
        tap(none, R.id.btn_nodataerror);
        assertTrue("close leaves the reviews", none.isFinishing());

        // Taking goods "4" off the shelf with a message: the detail shows that message and
        // disables both buying buttons.
        server.offShelf("4", "商品已下架");
        Activity_GoodsDetail off = detail("4");
        assertEquals("商品已下架", text(off, R.id.tv_goods_enable));
        assertEquals(View.VISIBLE, off.findViewById(R.id.tv_goods_enable).getVisibility());
        assertFalse(off.findViewById(R.id.btn_gd_addtocart).isEnabled());
        assertFalse(off.findViewById(R.id.btn_gd_buynow).isEnabled());

        server.breakNext("APPGetGoodsDetailInfByGoodsId2");
        Activity_GoodsDetail failed = detail("1");
        // A broken detail request leaves the name empty and shows the retry dialog; retrying fills
        // the name.
        assertEquals("", text(failed, R.id.tv_gd_name));
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重试");
        Host.waitFor("the goods", () -> text(failed, R.id.tv_gd_name).equals("纯棉圆领T恤"));

        // an error status (no body) offers the same retry
        server.failNext("APPGetGoodsDetailInfByGoodsId2");
        Activity_GoodsDetail refused = detail("2");
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "重试");
        Host.waitFor("the goods", () -> text(refused, R.id.tv_gd_name).equals("商务长袖衬衫"));
    }

    @Test
    public void favouriteFailureRevertsTheHeartAndLeavesTheServerAsItWas() {
        Host.login();
        // Armed before the screen opens, so the break hits the favourite change, not the detail
        // load.
        server.breakNext("EditIsFavGoods");
        Activity_GoodsDetail d = detail("2");
        CheckBox heart = d.findViewById(R.id.cbx_gd_fav);
        heart.performClick();
        Host.waitFor("the failure", () -> d.getString(R.string.app_web_error).equals(ShadowToast.getTextOfLatestToast()));
        Host.settle();
        assertFalse(heart.isChecked());
        // The saved count stays at the user's starting 1 after the failure.
        assertEquals(1, (int) UserSession.currentUser.getSaveGoodsNum());
        assertFalse("the server did not change", ((CheckBox) detail("2").findViewById(R.id.cbx_gd_fav)).isChecked());
    }

    @Test
    public void stockSetAsksForAFullChoiceAndSubmitsTheQuantityShown() {
        Activity_GoodsDetail d = detail("9");
        Activity_StockSet ss = stockSet(d, R.id.tv_gd_stock);
        // Submitting with no full choice shows the choose-stock toast and keeps the picker open.
        tap(ss, R.id.btn_ss_submit);
        assertEquals(ss.getString(R.string.txt_gd_chosestock), ShadowToast.getTextOfLatestToast());
        assertFalse(ss.isFinishing());
        tap(ss, R.id.btn_ss_numsub);
        // Subtracting at 1 leaves 1: the quantity does not go below 1.
        assertEquals("1", text(ss, R.id.tv_ss_num));
        // typed before the choice, then held to the stock of the chosen option (20)
        tap(pad(ss, R.id.btn_cal_5, R.id.btn_cal_0).getContentView(), R.id.btn_cal_sure);
        // After the shown 1, pressing 5 and 0 gives 150 before any option is chosen.
        assertEquals("150", text(ss, R.id.tv_ss_num));
        chip(ss, "30袋装");
        // Choosing the option holds the typed 150 to that option's stock of 20.
        assertEquals("20", text(ss, R.id.tv_ss_num));
        tap(ss, R.id.btn_ss_submit);
        assertEquals(20, shadowOf(ss).getResultIntent().getIntExtra("num", 0));

        Activity_StockSet again = stockSet(d, R.id.tv_gd_stock);
        chip(again, "7袋装");
        // On the pad, 2 then delete brings the shown quantity back to 1, and 1 is what gets
        // submitted.
        tap(pad(again, R.id.btn_cal_2, R.id.imgbtn_cal_del).getContentView(), R.id.btn_cal_sure);
        assertEquals("1", text(again, R.id.tv_ss_num));
        tap(again, R.id.btn_ss_submit);
        assertEquals(1, shadowOf(again).getResultIntent().getIntExtra("num", 0));

        // eleven digits typed before the choice, then held to the stock
        Activity_StockSet third = stockSet(d, R.id.tv_gd_stock);
        int[] nines = new int[10];
        Arrays.fill(nines, R.id.btn_cal_9);
        // Ten presses of 9 on the pad, confirmed before choosing an option.
        tap(pad(third, nines).getContentView(), R.id.btn_cal_sure);
        chip(third, "30袋装");
        // However large the typed value, choosing the option still holds it to 20.
        assertEquals("20", text(third, R.id.tv_ss_num));

        // a value inside a longer one: L picks the L stock even when XL is listed first
        GoodsDetail sizes = new Gson().fromJson("{'PropClassList':[{'ClassName':'尺码','ClassList':['XL','L']}],"
                + "'StockList':[{'Idx':'1','PropItemName':'XL','Price':20,'Number':5},{'Idx':'2','PropItemName':'L','Price':10,'Number':5}]}", GoodsDetail.class);
        // The picker is built straight from the parsed detail; Gson reads the single-quoted JSON
        // because fromJson parses leniently.
        Activity_StockSet l = Robolectric.buildActivity(Activity_StockSet.class, new Intent().putExtra("goodsinfo", sizes)).setup().get();
        chip(l, "L");
        assertEquals("L", text(l, R.id.tv_ss_stockname));
        // The price of 10 proves the L stock was matched exactly and not the XL stock listed
        // before it.
        assertEquals("¥10.0", text(l, R.id.tv_ss_price));
    }

    @Test
    public void addToCartNeedsLoginAndKeepsTheBadgeWhenRefusedOrFailing() {
        Activity_GoodsDetail guest = detail("1");
        tap(guest, R.id.btn_gd_addtocart);
        // A guest tapping add to cart is sent to the login screen.
        Host.next(guest, Activity_Login.class);

        Host.login();
        Activity_GoodsDetail d = detail("1");
        Activity_StockSet ss = stockSet(d, R.id.btn_gd_addtocart);
        chip(ss, "黑");
        chip(ss, "M");
        tap(pad(ss, R.id.btn_cal_5, R.id.btn_cal_0).getContentView(), R.id.btn_cal_sure);
        // The shown quantity is 50, all the 50 in stock that the comment below refers to.
        assertEquals("50", text(ss, R.id.tv_ss_num));
        tap(ss, R.id.btn_ss_submit);
        deliver(d, ss);
        // 3 in the cart plus 50 makes the badge 53.
        Host.waitFor("the badge", () -> text(d, R.id.tv_gd_cartcount).equals("53"));

        // 50 more than the 50 in stock: refused
        tap(d, R.id.btn_gd_addtocart);
        // The kept spec adds 50 again at once; the server refuses because the line would exceed
        // the stock, and names the goods in the toast.
        Host.waitFor("the refusal", () -> "纯棉圆领T恤 库存不足".equals(ShadowToast.getTextOfLatestToast()));
        server.breakNext("AppAddToShopCart");
        tap(d, R.id.btn_gd_addtocart);
        Host.waitFor("the failure", () -> d.getString(R.string.app_web_error).equals(ShadowToast.getTextOfLatestToast()));
        // Neither the refusal nor the broken request changes the badge or the server's cart line.
        assertEquals("53", text(d, R.id.tv_gd_cartcount));
        assertEquals("黑 M x50", cartLine("黑 M"));
    }

    // ---------------- helpers ----------------

    private static View mallTab(Activity_Main main) {
        ((ViewGroup) main.findViewById(R.id.rdg_footer)).getChildAt(1).performClick();
        // The mall tab's views are attached asynchronously after the footer click, so the list is
        // waited for before it is looked up.
        Host.waitFor("the mall tab", () -> main.findViewById(R.id.scr_sphm) != null);
        View v = main.findViewById(R.id.scr_sphm);
        while (v.findViewById(R.id.btn_lt) == null) v = (View) v.getParent();
        // Walking up from the list to the first ancestor holding the title's left button gives the
        // whole tab; copied to a final local for the lambda.
        View mall = v;
        // "家纺" is the last of the eight categories, so its presence means the category row has
        // been filled.
        Host.waitFor("the categories", () -> Host.texts(mall).contains("家纺"));
        return mall;
    }

    private static <T extends Activity> T nextWhenStarted(Activity from, Class<T> expected) {
        // peekNextStartedActivity leaves the intent in place, so Host.next can still take it after
        // the wait.
        Host.waitFor(expected.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return Host.next(from, expected);
    }

    /** Goods detail as the lists open it. */
    private static Activity_GoodsDetail detail(String gid) {
        Activity_GoodsDetail d = Robolectric.buildActivity(Activity_GoodsDetail.class,
                new Intent().putExtra("gid", gid)).setup().get();
        // Stops waiting either when the name is filled or when a ConfirmDialog is the latest
        // dialog, so tests of a failing detail get the screen back too.
        Host.waitFor("the goods", () -> text(d, R.id.tv_gd_name).length() > 0
                || ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        return d;
    }

    private Activity_StockSet stockSet(Activity_GoodsDetail d, int clicked) {
        tap(d, clicked);
        // Peeking keeps the request for deliver; it must happen before Host.next takes the started
        // intent.
        asked = shadowOf(d).peekNextStartedActivityForResult();
        return Host.next(d, Activity_StockSet.class);
    }

    private void deliver(Activity_GoodsDetail d, Activity_StockSet ss) {
        // Uses the picker's own result code and intent, so whatever the picker set, including a
        // cancel, reaches the detail screen.
        shadowOf(d).receiveResult(asked.intent, shadowOf(ss).getResultCode(), shadowOf(ss).getResultIntent());
    }

    /** Opens the digit pad on the quantity and presses the keys. */
    private static PopupWindow pad(Activity_StockSet ss, int... keys) {
        tap(ss, R.id.tv_ss_num);
        // The pad is a popup, so it is taken from the application's shadow as the latest popup
        // window.
        PopupWindow pad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int k : keys) tap(pad.getContentView(), k);
        return pad;
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void button(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any text that contains the label, ignoring case, so the loop
        // below keeps only exact matches; otherwise "L" would also press "XL".
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found)
            if (((TextView) v).getText().toString().equals(label)) v.performClick();
    }

    private static void chip(Activity_StockSet ss, String value) {
        button(ss.findViewById(R.id.lnr_stockset), value);
    }

    private static String names(SuperRecyclerView lst) {
        // Settling first so the rows of a reloaded list are bound.
        Host.settle();
        List<String> names = new ArrayList<>();
        RecyclerView rv = lst.getRecyclerView();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            // Only rows with a laid-out holder are named, and the name is the first text of the
            // row.
            if (h != null) names.add(Host.texts(h.itemView).split(" \\| ")[0]);
        }
        return names.toString();
    }

    /** "stock name xN" of the logged-in user's cart line on the server, or null. */
    private static String cartLine(String stockName) {
        AtomicReference<List<CartModel>> lines = new AtomicReference<>();
        // Reads the cart through the API with the logged-in user's id and token, independent of
        // any screen.
        NewxitaApi.getInstance().getCartList(UserSession.currentUser.getUserId(), UserSession.currentUser.getToken(), 0,
                new Callback<Result<Result_List<CartModel>>>() {
                    public void onResponse(Response<Result<Result_List<CartModel>>> r, Retrofit retrofit) {
                        // The list arrives on the callback; the reference carries it back to the
                        // waiting test.
                        lines.set(r.body().getResult().getResults());
                    }

                    public void onFailure(Throwable t) {
                        throw new AssertionError(t);
                    }
                });
        Host.waitFor("the cart", () -> lines.get() != null);
        for (CartModel c : lines.get())
            if (c.getStockName().equals(stockName)) return c.getStockName() + " x" + c.getBuyNums();
        return null;
    }
}
