package com.miviro.newxita.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.Host;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.activity.home.Activity_ArticleDetail;
import com.miviro.newxita.activity.home.Activity_CompanyDetail;
import com.miviro.newxita.activity.home.Activity_MenuRoot;
import com.miviro.newxita.activity.home.Activity_ShopDetail;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.activity.search.Activity_Search;
import com.miviro.newxita.activity.search.Activity_SearchArticle;
import com.miviro.newxita.activity.search.Activity_SearchArticleDetail;
import com.miviro.newxita.activity.search.Activity_SearchCompany;
import com.miviro.newxita.activity.search.Activity_SearchCompanyDetail;
import com.miviro.newxita.activity.search.Activity_SearchGoods;
import com.miviro.newxita.activity.search.Activity_SearchShop;
import com.miviro.newxita.activity.search.Activity_SearchShopDetail;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.activity.shopping.Activity_GoodsList;
import com.miviro.newxita.activity.shopping.Activity_GoodsType;
import com.miviro.newxita.fragment.Fragment_ShoppingHome;
import com.miviro.newxita.map.Activity_ShopMap;
import com.miviro.newxita.retrofit.result_model.Article;
import com.miviro.newxita.retrofit.result_model.Company;
import com.miviro.newxita.retrofit.result_model.Shop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import stub.server.StubServer;

/**
 * Search jobs: the search screen from the title boxes, the goods/shop/article result
 * screens with paging and suggestions, voice input, company search and the detail-by-id screens
 * that banners open, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchJobsTest {
    StubServer server;

    @Before
    public void setUp() {
        server = Host.fresh();
    }

    @After
    public void tearDown() {
        System.clearProperty("stub.voice");
    }

    /** Job 1: from the launcher, the title boxes (home, mall, section, categories, goods list) open the search screen; type from the popup; button, IME and Enter submit. */
    @Test
    public void searchFromTitleBoxesByTypeAndKeyword() {
        Activity_Main main = Host.launchToMain();
        main.findViewById(R.id.lnr_srh).performClick();
        Activity_Search search = Host.next(main, Activity_Search.class);
        TextView type = search.findViewById(R.id.tv_srh_type);
        assertEquals("商品", type.getText().toString());

        click(search, "搜索");
        assertEquals(search.getString(R.string.ac_srh_tip), ShadowToast.getTextOfLatestToast());
        assertNull("an empty keyword opens nothing", shadowOf(search).getNextStartedActivity());

        keys(search).setText("耳机");
        click(search, "搜索");
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(Activity_SearchGoods.class.getName(), next.getComponent().getClassName());
        assertEquals("耳机", next.getStringExtra("keys"));

        // the popup lists the three types; the chosen one shows in the box and picks the result screen
        String[] screens = {Activity_SearchGoods.class.getName(), Activity_SearchShop.class.getName(), Activity_SearchArticle.class.getName()};
        String[] names = {"商品", "店铺", "文章"};
        for (int i = 2; i >= 0; i--) {
            type.performClick();
            PopupWindow popup = shadowOf(search.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            assertEquals("商品 | 店铺 | 文章 |", Host.texts(popup.getContentView()));
            click(popup.getContentView(), names[i]);
            assertFalse(popup.isShowing());
            assertEquals(names[i], type.getText().toString());
            keys(search).setText("南京路");
            keys(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the keyboard's search key
            next = shadowOf(search).getNextStartedActivity();
            assertEquals(screens[i], next.getComponent().getClassName());
            assertEquals("南京路", next.getStringExtra("keys"));
        }
        // the Enter key searches on its press, not again on its release
        keys(search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        keys(search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertNotNull(shadowOf(search).getNextStartedActivity());
        assertNull("one press opens one result screen", shadowOf(search).getNextStartedActivity());

        // the mall tab's title box opens the same screen
        ((ViewGroup) main.findViewById(R.id.rdg_footer)).getChildAt(1).performClick();
        Host.settle();
        mall(main).getView().findViewById(R.id.lnr_srh).performClick();
        Host.next(main, Activity_Search.class);
        // and so do the boxes of a section and of the category screens
        main.findViewById(R.id.tv_hm_wanzhuan).performClick();
        Activity section = Host.next(main, Activity_MenuRoot.class);
        click(section, "搜索");
        Host.next(section, Activity_Search.class);
        Activity[] others = {
                Robolectric.buildActivity(Activity_GoodsType.class).setup().get(),
                Robolectric.buildActivity(Activity_GoodsList.class, new Intent().putExtra("typeId", "111")).setup().get()};
        for (Activity a : others) {
            click(a, "搜索商品");
            Host.next(a, Activity_Search.class);
        }
    }

    /** Job 2, goods: pages of 10 load as the list shows its end, a refresh starts again from page 0; an item opens the goods detail. */
    @Test
    public void goodsResultsPageAndOpenDetail() {
        Activity_SearchGoods goods = submit(" ", 0, Activity_SearchGoods.class); // a blank keyword passes and matches all 12
        RecyclerView rv = list(goods);
        assertEquals(12, rv.getAdapter().getItemCount());
        String seen = Host.texts(rv);
        assertTrue(seen, seen.startsWith("纯棉圆领T恤"));
        rv.scrollToPosition(11);
        Host.settle();
        assertTrue(Host.texts(rv).contains("不粘炒锅"));
        assertNull("all loaded: no 'no more' toast", ShadowToast.getLatestToast());
        rv.findViewHolderForAdapterPosition(11).itemView.performClick();
        Intent detail = shadowOf(goods).getNextStartedActivity();
        assertEquals(Activity_GoodsDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("gid"));
        // back to top runs the screen's own moveToTop, which scrolls smoothly
        goods.findViewById(R.id.btn_fab).performClick();
        assertTrue(rv.getLayoutManager().isSmoothScrolling());
        goods.onRefresh(); // pull to refresh: page 0 replaces the list, not appended
        Host.settle();
        assertEquals(12, rv.getAdapter().getItemCount());
    }

    /** Job 2, shops and articles: shops come nearest first from the location fix; items open their details. */
    @Test
    public void shopAndArticleResultsOpenTheirDetails() {
        Activity_SearchShop shops = submit("上海市黄浦区", 1, Activity_SearchShop.class);
        RecyclerView rv = list(shops);
        String seen = Host.texts(rv);
        assertTrue(seen, seen.startsWith("邻家便利店") && seen.contains("188m")); // nearest to the default fix 31.2304,121.4737
        rv.getChildAt(0).performClick();
        Intent intent = shadowOf(shops).getNextStartedActivity();
        assertEquals(Activity_ShopDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("S312", ((Shop) intent.getSerializableExtra("shop")).getShopId());

        Activity_SearchArticle articles = submit("护肤", 2, Activity_SearchArticle.class);
        rv = list(articles);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertTrue(Host.texts(rv).contains("换季护肤小贴士"));
        rv.getChildAt(0).performClick();
        intent = shadowOf(articles).getNextStartedActivity();
        assertEquals(Activity_ArticleDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("AR221", ((Article) intent.getSerializableExtra("article")).getIdx());
    }

    /** Job 2: when nothing matches, each result screen shows its note and suggested goods that open the goods detail. */
    @Test
    public void nothingFoundShowsSuggestedGoods() {
        Class<?>[] screens = {Activity_SearchGoods.class, Activity_SearchShop.class, Activity_SearchArticle.class};
        int[] notes = {R.string.app_tip_nosrcgoods, R.string.app_tip_nosrcshop, R.string.app_tip_nosrcarticle};
        for (int i = 0; i < 3; i++) {
            Activity a = submit("没有这个", i, screens[i].asSubclass(Activity.class));
            assertEquals(View.VISIBLE, a.findViewById(R.id.lnr_suggest).getVisibility());
            assertEquals(a.getString(notes[i]), ((TextView) a.findViewById(R.id.tv_nodata)).getText().toString());
            GridView grid = a.findViewById(R.id.lst_suggest_list);
            assertEquals(6, grid.getAdapter().getCount());
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            Intent detail = shadowOf(a).getNextStartedActivity();
            assertEquals(Activity_GoodsDetail.class.getName(), detail.getComponent().getClassName());
            assertNotNull(detail.getStringExtra("gid"));
        }
    }

    /** Job 2 error paths: a failed first page shows the retry panel; a failed later page keeps the list with a toast. */
    @Test
    public void failedSearchOffersRetry() throws Exception {
        server.breakNext("SearchResult");
        Activity_SearchGoods goods = submit(" ", 0, Activity_SearchGoods.class);
        assertEquals(View.VISIBLE, goods.findViewById(R.id.lnr_error).getVisibility());
        assertEquals(goods.getString(R.string.app_web_error), ((TextView) goods.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(View.GONE, goods.findViewById(R.id.btn_nodataerror).getVisibility());
        click(goods.findViewById(R.id.lnr_error), goods.getString(R.string.btn_error_research));
        RecyclerView rv = list(goods);
        stepUntil(() -> rv.getAdapter().getItemCount() == 10); // page 0 is in; page 1 is asked next
        assertEquals(View.GONE, goods.findViewById(R.id.lnr_error).getVisibility());
        server.breakNext("SearchResult");
        Host.settle();
        assertEquals(goods.getString(R.string.app_web_error), ShadowToast.getTextOfLatestToast());
        assertEquals(10, rv.getAdapter().getItemCount());

        // suggestions failing after an empty search show the retry panel too
        server.breakNext("GetSearchResultRecGoodsList");
        Activity_SearchShop shops = submit("没有这个", 1, Activity_SearchShop.class);
        assertEquals(View.VISIBLE, shops.findViewById(R.id.lnr_error).getVisibility());
        assertEquals(View.GONE, shops.findViewById(R.id.lnr_suggest).getVisibility());
    }

    /** Jobs 2 and 4 error paths: an HTTP error status (no body) on a search or its suggestions shows the retry panel; retry loads. */
    @Test
    public void httpErrorStatusOffersRetry() {
        Class<?>[] screens = {Activity_SearchGoods.class, Activity_SearchShop.class, Activity_SearchArticle.class};
        for (int i = 0; i < 3; i++) {
            server.failNext("SearchResult");
            Activity a = submit(" ", i, screens[i].asSubclass(Activity.class));
            click(a.findViewById(R.id.lnr_error), a.getString(R.string.btn_error_research));
            Host.settle();
            assertEquals(View.GONE, a.findViewById(R.id.lnr_error).getVisibility());
            assertTrue(list(a).getAdapter().getItemCount() > 0);
            server.failNext("GetSearchResultRecGoodsList");
            a = submit("没有这个", i, screens[i].asSubclass(Activity.class));
            assertEquals(View.VISIBLE, a.findViewById(R.id.lnr_error).getVisibility());
        }
        // company search: the retry panel, then no match still offers its close button
        server.failNext("SearchResult");
        Activity_SearchCompany none = open(Activity_SearchCompany.class, "没有这个");
        click(none.findViewById(R.id.lnr_error), none.getString(R.string.btn_error_research));
        Host.settle();
        assertEquals(none.getString(R.string.app_tip_nosrccom), ((TextView) none.findViewById(R.id.tv_error)).getText().toString());
        click(none.findViewById(R.id.lnr_error), none.getString(R.string.btn_error_close));
        assertTrue(none.isFinishing());
    }

    /** Jobs 2 and 4: a pull to refresh while the next page loads still lists the results from the first one on. */
    @Test
    public void refreshWhileNextPageLoadsKeepsOrder() throws Exception {
        server.pageSize(2);
        String[][] cases = {{" ", "纯棉圆领T恤"}, {"上海市黄浦区", "邻家便利店"}, {" ", "周末城市漫步路线"}, {"示例", "上海示例贸易有限公司"}};
        Class<?>[] screens = {Activity_SearchGoods.class, Activity_SearchShop.class, Activity_SearchArticle.class, Activity_SearchCompany.class};
        for (int i = 0; i < 4; i++) {
            server.breakNext("SearchResult");
            Activity a = open(screens[i].asSubclass(Activity.class), cases[i][0]);
            SuperRecyclerView lst = a.findViewById(R.id.lst_list);
            click(a.findViewById(R.id.lnr_error), a.getString(R.string.btn_error_research));
            stepUntil(() -> lst.getAdapter().getItemCount() == 2 && lst.isLoadingMore()); // page 0 is in; page 1 is asked
            Thread.sleep(300); // and its answer is in
            ((SwipeRefreshLayout.OnRefreshListener) a).onRefresh(); // pull to refresh
            Host.settle();
            lst.getRecyclerView().scrollToPosition(0);
            Host.settle();
            String seen = Host.texts(lst.getRecyclerView());
            assertTrue(seen, seen.startsWith(cases[i][1]));
        }
    }

    /** Job 3: the voice dialog's phrase replaces the keyword, and searching it shows its results. */
    @Test
    public void voicePhraseLandsInSearchBox() {
        System.setProperty("stub.voice", "蓝牙耳机");
        Activity_Search search = Robolectric.buildActivity(Activity_Search.class).setup().get();
        keys(search).setText("旧词");
        click(search, "语音");
        Host.settle();
        assertEquals("蓝牙耳机", keys(search).getText().toString());
        click(search, "搜索");
        Activity_SearchGoods goods = Host.next(search, Activity_SearchGoods.class);
        Host.settle();
        assertTrue(Host.texts(goods.getWindow().getDecorView()).contains("蓝牙耳机 | ¥199.0"));
    }

    /** Job 4: company search (banner type 7) lists matches that open the company detail; no match shows a close panel. */
    @Test
    public void companySearchOpensCompanyDetail() {
        Activity_SearchCompany companies = open(Activity_SearchCompany.class, "示例");
        RecyclerView rv = list(companies);
        assertEquals(3, rv.getAdapter().getItemCount());
        rv.getChildAt(1).performClick();
        Intent intent = shadowOf(companies).getNextStartedActivity();
        assertEquals(Activity_CompanyDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("CO2", ((Company) intent.getSerializableExtra("com")).getIdx());

        Activity_SearchCompany none = open(Activity_SearchCompany.class, "没有这个");
        assertEquals(View.GONE, none.findViewById(R.id.frm_list).getVisibility());
        assertEquals(none.getString(R.string.app_tip_nosrccom), ((TextView) none.findViewById(R.id.tv_error)).getText().toString());
        click(none.findViewById(R.id.lnr_error), none.getString(R.string.btn_error_close));
        assertTrue(none.isFinishing());
    }

    /** Job 4: the home banner (type 2) and the mall banner (type 4) open the article and shop by id; company by id (type 8). */
    @Test
    public void bannersOpenDetailsById() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        Host.settle();
        tapBannerPage(main.findViewById(R.id.banner_home), 2);
        Activity_SearchArticleDetail article = Host.next(main, Activity_SearchArticleDetail.class);
        Host.settle();
        assertEquals("本帮菜探店记", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());

        ((ViewGroup) main.findViewById(R.id.rdg_footer)).getChildAt(1).performClick();
        Host.settle();
        tapBannerPage(mall(main).getView().findViewById(R.id.banner_shophome), 1);
        Activity_SearchShopDetail shop = Host.next(main, Activity_SearchShopDetail.class);
        Host.settle();
        String seen = Host.texts(shop.getWindow().getDecorView());
        assertTrue(seen, seen.contains("南京路购物中心") && seen.contains("南京东路300号") && seen.contains("021-63200311"));
        shop.onTelClicked(shop.findViewById(R.id.tv_shopdetail_tel));
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-63200311", dial.getDataString());
        shop.onAddressClicked(shop.findViewById(R.id.tv_shopdetail_addr));
        Intent map = shadowOf(shop).getNextStartedActivity();
        assertEquals(Activity_ShopMap.class.getName(), map.getComponent().getClassName());
        assertEquals("S311", ((Shop) map.getSerializableExtra("shop")).getShopId());

        Activity_SearchCompanyDetail company = open(Activity_SearchCompanyDetail.class, "CO3");
        seen = Host.texts(company.getWindow().getDecorView());
        assertTrue(seen, seen.contains("示例餐饮管理有限公司") && seen.contains("餐饮服务"));
        assertFalse("its empty web address row is hidden", seen.contains("网址"));
    }

    /** Job 4: the shop's favourite needs a login, then toggles on the server; a failure puts the box back. */
    @Test
    public void shopFavouriteNeedsLoginThenToggles() {
        Activity_SearchShopDetail shop = open(Activity_SearchShopDetail.class, "S112");
        CheckBox fav = shop.findViewById(R.id.cbx_shopdetail_fav);
        fav.performClick();
        assertFalse(fav.isChecked());
        assertEquals(shop.getString(R.string.txt_login_required), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity_Login.class.getName(), shadowOf(shop).getNextStartedActivity().getComponent().getClassName());

        Host.login();
        fav.performClick();
        Host.settle();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(fav.isChecked());
        CheckBox again = open(Activity_SearchShopDetail.class, "S112").findViewById(R.id.cbx_shopdetail_fav);
        assertTrue("the server keeps the favourite", again.isChecked());

        server.breakNext("EditIsFavShop");
        fav.performClick();
        Host.settle();
        assertEquals(shop.getString(R.string.app_web_error), ShadowToast.getTextOfLatestToast());
        assertTrue(fav.isChecked());
        fav.performClick();
        Host.settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(fav.isChecked());
        server.failNext("EditIsFavShop"); // an HTTP error status puts the box back too
        fav.performClick();
        Host.settle();
        assertEquals(shop.getString(R.string.app_web_error), ShadowToast.getTextOfLatestToast());
        assertFalse(fav.isChecked());
    }

    /** Job 4: each detail-by-id screen offers retry (loads it) or exit (closes) when loading fails. */
    @Test
    public void detailFailureDialogsRetryOrLeave() {
        Object[][] cases = {
                {Activity_SearchArticleDetail.class, "GetAtrDetail", "AR121", "周末城市漫步路线"},
                {Activity_SearchShopDetail.class, "GetShopDetail", "S112", "和平影城"},
                {Activity_SearchCompanyDetail.class, "GetComplainDetail", "CO1", "上海示例贸易有限公司"}};
        for (Object[] c : cases) {
            Class<? extends Activity> screen = ((Class<?>) c[0]).asSubclass(Activity.class);
            server.breakNext((String) c[1]);
            Activity a = open(screen, (String) c[2]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            View content = dialog.getWindow().getDecorView();
            assertTrue(Host.texts(content).startsWith("连接失败 | 网络连接失败，请检查网络后重试"));
            click(content, "重试");
            Host.settle();
            assertFalse(dialog.isShowing());
            assertTrue(Host.texts(a.getWindow().getDecorView()).contains((String) c[3]));

            server.breakNext((String) c[1]);
            a = open(screen, (String) c[2]);
            dialog = ShadowDialog.getLatestDialog();
            click(dialog.getWindow().getDecorView(), "退出");
            assertFalse(dialog.isShowing());
            assertTrue(a.isFinishing());

            server.failNext((String) c[1]); // an HTTP error status, without a body
            a = open(screen, (String) c[2]);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    // ---- helpers ----

    /** Search screen as the title boxes open it: type picked in the popup, keyword typed, submitted. */
    private static <T extends Activity> T submit(String keyword, int typeIndex, Class<T> expected) {
        Activity_Search search = Robolectric.buildActivity(Activity_Search.class).setup().get();
        search.findViewById(R.id.tv_srh_type).performClick();
        View options = shadowOf(search.getApplication()).getLatestPopupWindow().getContentView();
        click(options, search.getResources().getStringArray(R.array.array_searchkey_types)[typeIndex]);
        keys(search).setText(keyword);
        click(search, "搜索");
        T result = Host.next(search, expected);
        Host.settle();
        return result;
    }

    /** Runs the main looper one task at a time until cond holds, so a test can act between two requests. */
    private static void stepUntil(Callable<Boolean> cond) throws Exception {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 10000;
        while (!cond.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            if (looper.isIdle()) Thread.sleep(5);
            else looper.runOneTask();
        }
    }

    /** A screen as the banner click listeners start it: the id or keyword in "keys". */
    private static <T extends Activity> T open(Class<T> screen, String keys) {
        T a = Robolectric.buildActivity(screen, new Intent().putExtra("keys", keys)).setup().get();
        Host.settle();
        return a;
    }

    private static RecyclerView list(Activity a) {
        return ((SuperRecyclerView) a.findViewById(R.id.lst_list)).getRecyclerView();
    }

    private static EditText keys(Activity search) {
        return search.findViewById(R.id.edt_srh_keys);
    }

    private static Fragment mall(Activity_Main main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof Fragment_ShoppingHome) return f;
        throw new AssertionError("no mall tab");
    }

    /** Turns the banner to a page and taps the page on screen. */
    private static void tapBannerPage(View banner, int page) {
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        pager.setCurrentItem(page, false);
        Host.settle();
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        throw new AssertionError("page " + page + " not on screen");
    }

    private static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    private static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view showing " + text, v);
        assertTrue(v.performClick());
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
