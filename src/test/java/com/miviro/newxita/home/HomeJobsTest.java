/*
 * Robolectric tests of the home tab and the local-information screens, each starting from the
 * place where the user reaches the job. The tests run against the StubServer that Host.fresh()
 * hands each test, with a fixed screen size so views get real sizes; pageView depends on that
 * width. home() builds Activity_Main and waits for the home tab, and section() starts from the
 * launcher through Host.launchToMain into the play section. Before the action that sends a
 * request, a test shapes the server with groupBuyEndsIn, pageSize, breakNext or failNext. The
 * helpers read visible texts after idling the main looper, tap items by adapter position, turn
 * banner pages, pick entries from popups, and find dialogs and their buttons.
 */
package com.miviro.newxita.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.Host;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.activity.home.Activity_ArticleDetail;
import com.miviro.newxita.activity.home.Activity_CompanyDetail;
import com.miviro.newxita.activity.home.Activity_CompanyList;
import com.miviro.newxita.activity.home.Activity_GoodsNewsDetail;
import com.miviro.newxita.activity.home.Activity_MengDetail;
import com.miviro.newxita.activity.home.Activity_MengList;
import com.miviro.newxita.activity.home.Activity_MenuRoot;
import com.miviro.newxita.activity.home.Activity_MztjArticleDetail;
import com.miviro.newxita.activity.home.Activity_MztjArticleList;
import com.miviro.newxita.activity.home.Activity_ShopDetail;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.activity.promotion.Activity_GoodsListByServiceType;
import com.miviro.newxita.activity.search.Activity_SearchArticle;
import com.miviro.newxita.activity.search.Activity_SearchArticleDetail;
import com.miviro.newxita.activity.search.Activity_SearchCompany;
import com.miviro.newxita.activity.search.Activity_SearchCompanyDetail;
import com.miviro.newxita.activity.search.Activity_SearchGoods;
import com.miviro.newxita.activity.search.Activity_SearchShop;
import com.miviro.newxita.activity.search.Activity_SearchShopDetail;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.adapter.IndexBannerAdapter;
import com.miviro.newxita.fragment.Fragment_Home;
import com.miviro.newxita.fragment.Fragment_ShopList;
import com.miviro.newxita.map.Activity_ShopMap;
import com.miviro.newxita.retrofit.result_model.IndexBanner;
import com.miviro.newxita.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

import stub.server.StubServer;

/** Home tab and local information: each job from where the user reaches it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {
    /**
     * Set per test in setUp, and used to shape the server's next answers.
     */
    StubServer server;

    @Before
    public void setUp() {
        // Each test gets fresh seed data and a fresh failure queue.
        server = Host.fresh();
    }

    // 1. home tab

    @Test
    public void homeTabShowsItsBlocksAndAFailedLoadOffersRetryOrExit() {
        // 3725 s is 1 h (3600 s) plus 125 s, that is 2 min 5 s, so the hours and minutes read
        // 01:02.
        server.groupBuyEndsIn(3725);
        Activity_Main main = home();
        // Calendar months count from 0, hence the + 1 in the title.
        String month = (Calendar.getInstance().get(Calendar.MONTH) + 1) + "月热卖";
        String shown = texts(main);
        assertTrue(shown, shown.contains(month) && shown.contains("¥169.0") && shown.contains("夏季新品上市"));
        assertEquals("01:02", text(main, R.id.tv_hm_time_h) + ":" + text(main, R.id.tv_hm_time_m));
        // The pager is the first child of the ConvenientBanner, and its adapter count is checked
        // as 3.
        assertEquals(3, pager(main.findViewById(R.id.banner_home)).getAdapter().getCount());
        // a monthly hot item opens its goods
        AdapterView<?> hot = main.findViewById(R.id.grd_hm_hotgoods);
        // The grid holds 4 items; tapping the first opens goods with gid 5.
        assertEquals(4, hot.getCount());
        hot.performItemClick(null, 0, 0);
        assertEquals("5", Host.next(main, Activity_GoodsDetail.class).getIntent().getStringExtra("gid"));

        // pull to refresh fails: the reconnect dialog; retry loads again (now without group buy)
        Fragment_Home tab = fragment(main, Fragment_Home.class);
        // Queued just before the refresh, so the failure hits the home reload.
        server.breakNext("GetIndexThings");
        tab.onRefresh();
        Dialog dialog = latestDialog(null);
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).contains(main.getString(R.string.str_reconn_cotent)));
        ArrayList<View> message = new ArrayList<>();
        // The message view is found by its text so its colour can be compared with the theme's
        // colorBackground. A luminance gap above 0.5 is taken as readable.
        dialog.getWindow().getDecorView().findViewsWithText(message, main.getString(R.string.str_reconn_cotent), View.FIND_VIEWS_WITH_TEXT);
        TypedValue background = new TypedValue();
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        assertTrue("readable dialog text", Math.abs(Color.luminance(((TextView) message.get(0)).getCurrentTextColor()) - Color.luminance(background.data)) > 0.5);
        // The server reports no group buy before the retry, so the reload shows the nohqg block.
        server.groupBuyEndsIn(0);
        // Retry dismisses the dialog first; the reload then arrives asynchronously.
        button(dialog, R.string.str_reconn_Negative).performClick();
        assertFalse(dialog.isShowing());
        Host.waitFor("reload", () -> main.findViewById(R.id.nohqg).getVisibility() == View.VISIBLE);
        assertTrue("hot goods title without group buy", texts(main).contains(month));
        // an HTTP error status offers the same retry
        server.failNext("GetIndexThings");
        tab.onRefresh();
        // latestDialog(dialog) waits for a new dialog and ignores the earlier one still recorded
        // as the latest.
        button(latestDialog(dialog), R.string.str_reconn_Negative).performClick();
        // ... or exit closes the app
        server.breakNext("GetIndexThings");
        tab.onRefresh();
        // The positive button is exit, and it finishes Main.
        button(latestDialog(dialog), R.string.str_reconn_Positive).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void groupBuyCountdownTicksAndReloadsWhenItRunsOut() {
        server.groupBuyEndsIn(5);
        Activity_Main main = home();
        // Five seconds left give 00 hours and 00 minutes; only the seconds view changes.
        assertEquals("00:00", text(main, R.id.tv_hm_time_h) + ":" + text(main, R.id.tv_hm_time_m));
        String first = text(main, R.id.tv_hm_time_s);
        // Idling the main looper for 1100 ms advances the countdown by a tick, so the seconds text
        // must differ.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertFalse(first.equals(text(main, R.id.tv_hm_time_s)));
        server.groupBuyEndsIn(0);
        // The server already reports no group buy, so the reload that the countdown triggers at
        // its end finds none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Host.waitFor("reload at 00:00:01", () -> main.findViewById(R.id.nohqg).getVisibility() == View.VISIBLE);
        // The group-buy block is made INVISIBLE, not GONE, once it has run out.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.hqgexist).getVisibility());
    }

    // 2. promotion lists

    @Test
    public void homeImagesAndMallFeaturesOpenPromotionListsWhoseItemsOpenGoods() {
        Activity_Main main = home();
        // Each pair is a view id and the servicetype extra its list must receive. The first, the
        // group-buy image, is kept to open that list later.
        int[][] homeImages = {{R.id.aiv_hm_hqgimg, 8}, {R.id.aiv_hm_img1, 7}, {R.id.aiv_hm_img2, 2}};
        Intent groupBuy = null;
        for (int[] image : homeImages) {
            main.findViewById(image[0]).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(Activity_GoodsListByServiceType.class.getName(), started.getComponent().getClassName());
            assertEquals(image[1], started.getIntExtra("servicetype", 0));
            if (groupBuy == null) groupBuy = started;
        }
        main.findViewById(R.id.tv_hm_olshop).performClick();
        // The mall tab sets its click listeners after it loads, so the wait is for a listener, not
        // just for the view.
        Host.waitFor("mall features", () -> main.findViewById(R.id.aiv_sh_img4) != null && main.findViewById(R.id.aiv_sh_img4).hasOnClickListeners());
        int[][] features = {{R.id.aiv_sh_img1, 1}, {R.id.aiv_sh_img2, 6}, {R.id.aiv_sh_img3, 3}, {R.id.aiv_sh_img4, 4}};
        for (int[] image : features) {
            main.findViewById(image[0]).performClick();
            assertEquals(image[1], shadowOf(main).getNextStartedActivity().getIntExtra("servicetype", 0));
        }

        // The group-buy list therefore opens onto its error panel, and the retry button loads it.
        server.breakNext("GetRuleGoodsList");
        Activity list = Robolectric.buildActivity(Activity_GoodsListByServiceType.class, groupBuy).setup().get();
        Host.waitFor("error panel", () -> list.findViewById(R.id.lnr_error).getVisibility() == View.VISIBLE);
        assertEquals(list.getString(R.string.app_web_error), text(list, R.id.tv_error));
        list.findViewById(R.id.btn_weberror).performClick();
        Host.waitFor("group-buy goods", () -> texts(list).contains("每日坚果"));
        // (?s) lets . cross line breaks, so the pattern checks the order: title first, then the
        // two goods.
        assertTrue(texts(list).matches("(?s).*团购专区.*碎花连衣裙.*每日坚果.*"));
        clickItem(list.findViewById(R.id.lst_list), 0);
        Activity_GoodsDetail goods = Host.next(list, Activity_GoodsDetail.class);
        // The first listed item is gid 3.
        assertEquals("3", goods.getIntent().getStringExtra("gid"));
        // its promotion row names the rule of the list it was listed in and opens that list again
        Host.waitFor("its rule", () -> "团购价169元\n团购".equals(text(goods, R.id.tv_gd_cuxiao)));
        goods.findViewById(R.id.tv_gd_cuxiao).performClick();
        // The promotion row reopens servicetype 8, the group-buy list that the goods was reached
        // from.
        assertEquals(8, shadowOf(goods).getNextStartedActivity().getIntExtra("servicetype", 0));
    }

    // 3. local-life section: shops

    @Test
    public void sectionListsNearbyShopsByCategoryTreeAndDistance() {
        Activity_MenuRoot root = section();
        // The two radio labels come from the nav menu that the launcher stored.
        assertEquals("休闲娱乐", text(root, R.id.rdo_left));
        assertEquals("玩乐攻略", text(root, R.id.rdo_right));
        String shops = texts(root);
        // The KTV, a distance in metres and then the cinema, in that order; the hair salon belongs
        // to another section.
        assertTrue(shops, shops.matches("(?s).*星光KTV.*\\d+m.*和平影城.*") && !shops.contains("丝语美发"));

        // distance popup: 500 m keeps the KTV (about 300 m away) only
        distance(root, 1);
        Host.waitFor("within 500 m", () -> !texts(root).contains("和平影城") && texts(root).contains("星光KTV"));

        // category tree: all five sections; this section's sub-types; the cinema lies beyond 500 m
        root.onTypeClicked(root.findViewById(R.id.tv_top_cate));
        PopupWindow tree = popup();
        assertEquals(5, ((AdapterView<?>) tree.getContentView().findViewById(R.id.lst_menu)).getCount());
        // The radius is still 500 m, so sub-type 1, the cinema type, finds no shop; the popup
        // closes on the pick.
        pick(tree, R.id.lst_submenu, 1);
        assertFalse(tree.isShowing());
        Host.waitFor("no shop", () -> texts(root).contains(root.getString(R.string.app_tip_noshop)));
        assertEquals("电影院", text(root, R.id.tv_top_cate));
        // Distance position 0 brings the cinema back within range.
        distance(root, 0);
        Host.waitFor("cinema", () -> texts(root).contains("和平影城"));

        // another section from the tree: its names and its sub-types
        root.onTypeClicked(root.findViewById(R.id.tv_top_cate));
        tree = popup();
        // Picking section 1 in the tree changes the left label at once, before any sub-type is
        // chosen.
        pick(tree, R.id.lst_menu, 1);
        assertEquals("美容美发", text(root, R.id.rdo_left));
        pick(tree, R.id.lst_submenu, 0);
        Host.waitFor("hair salon", () -> texts(root).contains("丝语美发") && !texts(root).contains("和平影城"));

        // a failed load shows the retry panel
        server.breakNext("GetShopPageByInfo");
        distance(root, 0);
        Host.waitFor("error", () -> texts(root).contains(root.getString(R.string.app_web_error)));
        root.findViewById(R.id.btn_weberror).performClick();
        Host.waitFor("again", () -> texts(root).contains("丝语美发"));
    }

    @Test
    public void shopListAsksTheSamePageAgainAfterAFailedOne() {
        // With one shop per page, the list reaches 2 items only once two pages have loaded.
        server.pageSize(1);
        Activity_MenuRoot root = section();
        Fragment_ShopList shops = fragment(root, Fragment_ShopList.class);
        RecyclerView list = ((SuperRecyclerView) root.findViewById(R.id.lst_shoplist)).getRecyclerView();
        Host.waitFor("both pages", () -> list.getAdapter().getItemCount() == 2);
        server.breakNext("GetShopPageByInfo");
        // onMoreAsked is called directly, as the list would call it at the end of scrolling.
        shops.onMoreAsked(2, 10, 1);
        Host.waitFor("the failed page", () -> root.getString(R.string.app_web_error).equals(ShadowToast.getTextOfLatestToast()));
        // After the failed page, the next ask requests that same page again; it is empty, so
        // no-more is toasted and the count stays 2, with nothing skipped or doubled.
        shops.onMoreAsked(2, 10, 1);
        Host.waitFor("no more", () -> root.getString(R.string.app_tip_nomore).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, list.getAdapter().getItemCount());
    }

    // 3 + 6. section articles, article page

    @Test
    public void sectionArticlesFilterByChipAndOpenAWebPageThatReloadsAfterAnError() {
        Activity_MenuRoot root = section();
        // The right radio button shows the section's articles.
        root.findViewById(R.id.rdo_right).performClick();
        Host.waitFor("articles", () -> texts(root).contains("周末城市漫步路线"));
        ViewGroup chips = root.findViewById(R.id.lnr_type_level3);
        // Two chips in lnr_type_level3; tapping the second filters the list to that chip's
        // articles.
        assertEquals(2, chips.getChildCount());
        assertEquals("亲子活动", ((TextView) chips.getChildAt(1)).getText());
        chips.getChildAt(1).performClick();
        Host.waitFor("one chip's articles", () -> !texts(root).contains("周末城市漫步路线"));
        assertTrue(texts(root).contains("适合亲子的五个好去处"));

        // The first filtered article opens its detail page, whose web page is then checked.
        clickItem(root.findViewById(R.id.lst_articlelist), 0);
        Activity_ArticleDetail detail = Host.next(root, Activity_ArticleDetail.class);
        assertEquals("适合亲子的五个好去处", text(detail, R.id.tv_title));
        webPageReloadsAfterAnError(detail, "html/article/AR122");
    }

    // 4. shop detail

    @Test
    public void shopDetailShowsTheCardAndItsFavouriteNeedsLoginAndCounts() {
        Activity_MenuRoot root = section();
        // Item 1 in the shop list is the cinema.
        clickItem(root.findViewById(R.id.lst_shoplist), 1);
        Activity_ShopDetail detail = Host.next(root, Activity_ShopDetail.class);
        String card = texts(detail);
        // The card must show name, address and phone, and a three-digit distance between
        // separators.
        assertTrue(card, card.contains("和平影城") && card.contains("地址：上海市黄浦区西藏中路20号")
                && card.contains("电话：021-63200112") && card.matches("(?s).*\\| \\d{3}m \\|.*"));
        assertTrue(url(detail, R.id.wv_shopdetail_detail).endsWith("html/shop/S112"));

        detail.findViewById(R.id.tv_shopdetail_tel).performClick();
        // A tap on the phone starts ACTION_DIAL with a tel: URI; it does not place a call.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-63200112", dial.getDataString());

        CheckBox fav = detail.findViewById(R.id.cbx_shopdetail_fav);
        assertFalse(fav.isChecked());
        // Logged out, the tap leaves the box unchecked, toasts login_required and opens
        // Activity_Login.
        fav.performClick();
        assertFalse(fav.isChecked());
        assertEquals(detail.getString(R.string.txt_login_required), ShadowToast.getTextOfLatestToast());
        Host.next(detail, Activity_Login.class);

        Host.login();
        // The saved-shop count is read before the change so that the +1 and the return to it can
        // be checked.
        int count = UserSession.currentUser.getSaveShopNum();
        fav.performClick();
        Host.waitFor("saved", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(fav.isChecked());
        assertEquals(count + 1, (int) UserSession.currentUser.getSaveShopNum());
        server.breakNext("EditIsFavShop");
        // With the server failing, the tap is undone: the box stays checked.
        fav.performClick();
        Host.waitFor("failed", () -> detail.getString(R.string.app_web_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("a failed change is undone", fav.isChecked());
        fav.performClick();
        Host.waitFor("removed", () -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        // The removal brings the user's saved-shop count back to the starting value.
        assertFalse(fav.isChecked());
        assertEquals(count, (int) UserSession.currentUser.getSaveShopNum());
    }

    // 5. shop map and routes

    @Test
    public void shopMapShowsUserAndShopAndDrawsEachRouteAndLocates() {
        Activity_MenuRoot root = section();
        clickItem(root.findViewById(R.id.lst_shoplist), 0);
        Activity_ShopDetail detail = Host.next(root, Activity_ShopDetail.class);
        detail.findViewById(R.id.tv_shopdetail_addr).performClick();
        Activity_ShopMap map = Host.next(detail, Activity_ShopMap.class);
        BaiduMap baidu = ((MapView) map.findViewById(R.id.mv_map)).getMap();
        // Two overlays: the user marker at the app's stored latitude, then the shop marker.
        assertEquals(2, baidu.getOverlays().size());
        Marker user = (Marker) baidu.getOverlays().get(0), shop = (Marker) baidu.getOverlays().get(1);
        assertEquals(NewXiTaApplication.latitude, user.getPosition().latitude, 1e-9);
        assertEquals(31.233, shop.getPosition().latitude, 1e-9);
        assertEquals(121.475, baidu.getTarget().longitude, 1e-9);

        // Each route mode is tapped in turn, and settle lets the route draw.
        for (int mode : new int[]{R.id.tv_drive, R.id.tv_bus, R.id.tv_walk}) {
            map.findViewById(mode).performClick();
            Host.settle();
            // 3 steps and the end, replacing the plain markers; the map centres on the route
            assertEquals(4, baidu.getOverlays().size());
            Marker end = (Marker) baidu.getOverlays().get(3);
            // The end marker sits at the shop's latitude, and the map centres halfway between user
            // and shop.
            assertEquals(31.233, end.getPosition().latitude, 1e-9);
            assertEquals((31.233 + NewXiTaApplication.latitude) / 2, baidu.getTarget().latitude, 1e-6);
        }
        // 路线 twice: each press moves on one step, the second centres on the second step
        map.nodeClick(null);
        map.nodeClick(null);
        // The expected latitude puts the second step one third of the way from the user to the
        // shop.
        assertEquals(NewXiTaApplication.latitude + (31.233 - NewXiTaApplication.latitude) / 3, baidu.getTarget().latitude, 1e-6);
        map.findViewById(R.id.btn_map_loc).performClick();
        // The locate button sets a location configuration on the map.
        assertNotNull(baidu.getMyLocationConfiguration());
    }

    // 7. weekly picks

    @Test
    public void weeklyPicksOpenTheirArticle() {
        Activity_Main main = home();
        // tv_hm_fansong opens the weekly picks list, titled tese_str.
        main.findViewById(R.id.tv_hm_fansong).performClick();
        Activity_MztjArticleList list = Host.next(main, Activity_MztjArticleList.class);
        Host.waitFor("picks", () -> texts(list).contains("周边一日游"));
        assertEquals(list.getString(R.string.tese_str), text(list, R.id.tv_title));
        // Item 1 opens the detail page, whose page path ends in MZ2.
        clickItem(list.findViewById(R.id.lst_list), 1);
        Activity_MztjArticleDetail detail = Host.next(list, Activity_MztjArticleDetail.class);
        assertEquals("城市夜景好去处", text(detail, R.id.tv_title));
        webPageReloadsAfterAnError(detail, "html/mztj/MZ2");
    }

    // 8. companies

    @Test
    public void companiesOpenTheirDetailWithEmptyRowsHidden() {
        Activity_Main main = home();
        // tv_hm_qiye opens the company list, titled mztj_str.
        main.findViewById(R.id.tv_hm_qiye).performClick();
        Activity_CompanyList list = Host.next(main, Activity_CompanyList.class);
        Host.waitFor("companies", () -> texts(list).contains("示例餐饮管理有限公司"));
        assertEquals(list.getString(R.string.mztj_str), text(list, R.id.tv_title));
        clickItem(list.findViewById(R.id.lst_list), 2);
        Activity_CompanyDetail detail = Host.next(list, Activity_CompanyDetail.class);
        assertEquals("示例餐饮管理有限公司", text(detail, R.id.tv_comdetail_name));
        assertEquals("联系电话：021-64000003", text(detail, R.id.tv_comdetail_phone));
        // The company has no web address, so its row is GONE instead of being shown empty.
        assertEquals("no web address: row hidden", View.GONE, detail.findViewById(R.id.tv_comdetail_web).getVisibility());
        assertTrue(url(detail, R.id.wv_comdetail_detail).endsWith("html/company/CO3"));
    }

    // 9. franchise offers

    @Test
    public void franchiseOffersOpenTheirDetail() {
        Activity_Main main = home();
        // The entry must have a drawable; an empty image could not be seen or tapped.
        assertNotNull("franchise entry art", ((ImageView) main.findViewById(R.id.img_meng)).getDrawable());
        main.findViewById(R.id.img_meng).performClick();
        Activity_MengList list = Host.next(main, Activity_MengList.class);
        Host.waitFor("offers", () -> texts(list).contains("烘焙工坊加盟"));
        assertEquals(list.getString(R.string.txt_mengdetail_title), text(list, R.id.tv_title));
        // The franchise list is titled txt_mengdetail_title, and item 0 opens the detail at MG1.
        clickItem(list.findViewById(R.id.lst_list), 0);
        Activity_MengDetail detail = Host.next(list, Activity_MengDetail.class);
        assertEquals("奶茶品牌加盟", text(detail, R.id.tv_mengdetail_title));
        assertEquals("品牌：茶语时光", text(detail, R.id.tv_mengdetail_brand));
        assertTrue(url(detail, R.id.wv_mengdetail_detail).endsWith("html/meng/MG1"));
    }

    // 10. goods news

    @Test
    public void promoBannerOpensItsGoodsNews() {
        Activity_Main main = home();
        ViewPager promo = pager(main.findViewById(R.id.banner_at));
        // Page 1 must lay out its title and intro with real height before it is tapped.
        View page = pageView(promo, 1);
        assertTrue("title and intro show", page.findViewById(R.id.banner_title).getHeight() > 0 && page.findViewById(R.id.banner_intro).getHeight() > 0);
        page.performClick();
        Activity_GoodsNewsDetail news = Host.next(main, Activity_GoodsNewsDetail.class);
        assertEquals("数码配件特惠周", text(news, R.id.tv_title));
        webPageReloadsAfterAnError(news, "html/news/N2");
    }

    // 11. banner deep links

    @Test
    public void bannerDeepLinksOpenTheScreenOfTheirTypeWithTheirKeys() {
        Activity_Main main = home();
        ViewPager top = pager(main.findViewById(R.id.banner_home));
        // Each row holds a keyword type, a key, the screen expected, and a text that screen must
        // show once loaded.
        Object[][] links = {{6, "3", Activity_GoodsDetail.class, "碎花连衣裙"}, {5, "耳机", Activity_SearchGoods.class, "蓝牙耳机"},
                {2, "AR521", Activity_SearchArticleDetail.class, "本帮菜探店记"}, {1, "周末", Activity_SearchArticle.class, "周末城市漫步路线"},
                {3, "KTV", Activity_SearchShop.class, "星光KTV"}, {4, "S311", Activity_SearchShopDetail.class, "南京路购物中心"},
                {7, "餐饮", Activity_SearchCompany.class, "示例餐饮管理有限公司"}, {8, "CO2", Activity_SearchCompanyDetail.class, "东方示例电子有限公司"}};
        for (int i = 0; i < links.length; i++) {
            Object[] t = links[i];
            View page;
            if (i < 3) {
                page = pageView(top, i); // the seed's home banners
            } else { // the other types, through the app's banner page
                IndexBanner banner = new IndexBanner();
                banner.setKeyWordType((Integer) t[0]);
                banner.setKeyWord((String) t[1]);
                // Banner types missing from the seed are built through IndexBannerAdapter and
                // bound with UpdateUI, as the banner binds its own pages.
                IndexBannerAdapter holder = new IndexBannerAdapter();
                page = holder.createView(main);
                holder.UpdateUI(main, 0, banner);
            }
            page.performClick();
            @SuppressWarnings("unchecked")
            Activity screen = Host.next(main, (Class<Activity>) t[2]);
            // Every screen receives the banner's key under "keys".
            assertEquals(t[1], screen.getIntent().getStringExtra("keys"));
            Host.waitFor(t[3] + " shown", () -> texts(screen).contains((String) t[3]));
        }
    }

    // helpers

    /** Main as the launcher leaves it, its home tab loaded. */
    private static Activity_Main home() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // Waits on the month title so every block of the home tab has loaded.
        Host.waitFor("home loaded", () -> texts(main).contains("月热卖"));
        return main;
    }

    /** From the launcher (it stores the nav menu) to the home tab's "play" section. */
    private static Activity_MenuRoot section() {
        // Waits on the KTV so the shop list has loaded before the test continues.
        Activity_Main main = Host.launchToMain();
        main.findViewById(R.id.tv_hm_wanzhuan).performClick();
        Activity_MenuRoot root = Host.next(main, Activity_MenuRoot.class);
        Host.waitFor("shops", () -> texts(root).contains("星光KTV"));
        return root;
    }

    /** The engine reports the page failed: the error panel; a tap on it loads the page again. */
    private static void webPageReloadsAfterAnError(Activity page, String urlEnd) {
        // Each page checked here uses the web view id wv_aticledetail.
        WebView web = page.findViewById(R.id.wv_aticledetail);
        String url = url(page, R.id.wv_aticledetail);
        assertTrue(url, url.endsWith(urlEnd));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The engine callbacks are replayed in their real order: start, error, finish.
        client.onPageStarted(web, url, null);
        client.onReceivedError(web, -2, "unreachable", url);
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lnr_weberror).getVisibility());
        assertEquals(View.GONE, web.getVisibility());
        // Tapping tv_werror reloads the same URL, and a clean start and finish restore the web
        // view.
        page.findViewById(R.id.tv_werror).performClick();
        assertEquals(url, url(page, R.id.wv_aticledetail));
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        assertEquals(View.GONE, page.findViewById(R.id.lnr_weberror).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    private static String texts(Activity a) {
        // Idling 50 ms lets posted UI updates land before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return Host.texts(a.getWindow().getDecorView());
    }

    private static String url(Activity a, int webId) {
        // The last URL the web view was asked to load.
        return shadowOf((WebView) a.findViewById(webId)).getLastLoadedUrl();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void clickItem(SuperRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerView();
        // The item must already be laid out; otherwise the view holder is null and the click
        // throws.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static ViewPager pager(ConvenientBanner<?> banner) {
        // The ViewPager is the ConvenientBanner's first child.
        return (ViewPager) banner.getChildAt(0);
    }

    /** The banner turned to this page (as its timer does), and the page's view. */
    private static View pageView(ViewPager pager, int position) {
        // The page is set without animation, then measure and layout place it at the pager's
        // scrollX.
        pager.setCurrentItem(position, false);
        int w = pager.getWidth(), h = pager.getHeight();
        pager.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        pager.layout(pager.getLeft(), pager.getTop(), pager.getRight(), pager.getBottom());
        for (int i = 0; i < pager.getChildCount(); i++)
            if (w > 0 && pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        throw new AssertionError("no page at " + position);
    }

    /** The distance popup (XML onNearByClicked), a radius picked. */
    private static void distance(Activity_MenuRoot root, int position) {
        // onNearByClicked is the click handler from the layout; it opens the distance popup.
        root.onNearByClicked(root.findViewById(R.id.tv_top_distance));
        pick(popup(), R.id.lst_distance, position);
    }

    private static PopupWindow popup() {
        // The latest popup the app showed must still be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    private static void pick(PopupWindow popup, int listId, int position) {
        AdapterView<?> list = popup.getContentView().findViewById(listId);
        // The row view is built fresh, and the position also serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity main, Class<T> type) {
        // The first fragment of that type the manager holds; throws if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return (T) f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Dialog latestDialog(Dialog not) {
        // null accepts any showing dialog; otherwise the earlier dialog passed in is skipped.
        Host.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != not
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static Button button(Dialog dialog, int textId) {
        String label = dialog.getContext().getString(textId);
        // Only touchable Buttons are checked, and the label must match exactly; throws if none
        // does.
        for (View v : dialog.getWindow().getDecorView().getTouchables())
            if (v instanceof Button && label.contentEquals(((Button) v).getText())) return (Button) v;
        throw new AssertionError("no button " + label);
    }
}
