/*
 * Robolectric tests that drive the order and after-sale screens against a StubServer, checking
 * both what the views show and the order status the server stores. Each test gets a fresh server
 * in setUp, usually logs in, then builds or reaches activities and calls Host.settle after clicks
 * so that loaded lists are in place before assertions. Private helpers find the order list, the
 * status tabs, dialog buttons and the Mine shortcuts. Most tests follow the same path: build
 * Activity_Order, settle, pick a tab, then click a row or a button in a row. Failure tests arm the
 * server with breakNext or failNext just before the one request that should fail, then check the
 * network-error toast or view and that the stored status did not change.
 */
package com.miviro.newxita.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.Host;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.activity.home.Activity_HelpArticleDetail;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.activity.orders.Activity_ComplainDetail;
import com.miviro.newxita.activity.orders.Activity_ComplainList;
import com.miviro.newxita.activity.orders.Activity_EvaluateOrder;
import com.miviro.newxita.activity.orders.Activity_Order;
import com.miviro.newxita.activity.orders.Activity_OrderDetail;
import com.miviro.newxita.activity.orders.Activity_OrderPart;
import com.miviro.newxita.activity.orders.Activity_ServiceAfterSale;
import com.miviro.newxita.activity.shopping.Activity_Evaluate;
import com.miviro.newxita.retrofit.result_model.Order;
import com.miviro.newxita.retrofit.result_model.OrderDetail;
import com.miviro.newxita.util.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** Orders and after-sale: track, cancel, confirm receipt, review, complain, follow complaints. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class OrderJobsTest {
    /**
     * Reassigned before every test, so checks such as orderStatus("O1001") read only the state of
     * the current test's server.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = Host.fresh();
        // Dialogs from earlier tests are cleared so that press only ever finds a dialog opened in
        // the current test.
        ShadowDialog.reset();
    }

    @Test
    public void trackOrdersFromMineWithBadgesTabsShortcutsAndDetail() {
        Host.login();
        Activity_Main main = mine();
        // Each of the four corner badges on Mine must be visible and read "1", one order per
        // waiting status in the logged-in account.
        for (int id : new int[]{R.id.uc_tv_corner_waitpay, R.id.uc_tv_corner_waitsend, R.id.uc_tv_corner_waitrecieve, R.id.uc_tv_corner_waitcomment}) {
            TextView badge = main.findViewById(id);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("1", badge.getText().toString());
        }
        main.findViewById(R.id.uc_tv_myorders).performClick();
        Activity_Order orders = Host.next(main, Activity_Order.class);
        Host.settle();
        // The first tab lists all five orders; the loop checks every status label plus the first
        // and last order numbers.
        assertEquals(5, list(orders).getChildCount());
        String all = Host.texts(list(orders));
        for (String s : new String[]{"待付款", "待发货", "待收货", "待评价", "已完成", "202405011001", "202404201005"})
            assertTrue(s, all.contains(s));

        // Tab indices follow the children of tb_odstat: index 1 narrows the list to the single
        // order 202405011001, and index 2 shows 202405021002.
        tab(orders, 1); // 待付款
        assertEquals(1, list(orders).getChildCount());
        assertTrue(Host.texts(list(orders)).contains("202405011001"));
        tab(orders, 2); // 待发货
        assertTrue(Host.texts(list(orders)).contains("202405021002"));

        tab(orders, 1);
        list(orders).getChildAt(0).performClick();
        Activity_OrderDetail detail = Host.next(orders, Activity_OrderDetail.class);
        String d = Host.texts(detail.getWindow().getDecorView());
        for (String s : new String[]{"订单状态：待付款", "应付金额：¥", "收货人：", "订单编号：202405011001", "下单时间：2024-05-01 10:10:00"})
            assertTrue(s + " in " + d, d.contains(s));
        // A detail in the 待付款 state offers only payment: the pay button shows, while the confirm
        // and evaluate buttons are gone.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_od_pay).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_od_confirm).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_od_eval).getVisibility());
        assertEquals(1, ((ViewGroup) detail.findViewById(R.id.lnr_od_goodscontainer)).getChildCount());
        // getGlobalVisibleRect returns true only if part of the goods line is on screen; the tall
        // w360dp-h2000dp qualifiers in @Config give the layout room for it.
        assertTrue("the goods line shows", line(detail).getGlobalVisibleRect(new android.graphics.Rect()));

        // the status shortcut on Mine opens one status
        part(main, "20").performClick();
        // The shortcut tagged "20" opens Activity_OrderPart, whose title and single row with a
        // visible confirm button match the odstate 20 used in the other tests.
        Activity_OrderPart part = Host.next(main, Activity_OrderPart.class);
        Host.settle();
        assertEquals("待收货订单", ((TextView) part.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(1, list(part).getChildCount());
        assertEquals(View.VISIBLE, list(part).getChildAt(0).findViewById(R.id.btn_orderitem_confirmorder).getVisibility());
    }

    @Test
    public void cancelAfterTheConfirmDialogChangesListAndBadges() {
        Host.login();
        Activity_Order orders = Robolectric.buildActivity(Activity_Order.class).setup().get();
        Host.settle();
        tab(orders, 1);
        list(orders).getChildAt(0).findViewById(R.id.btn_orderitem_cancelorder).performClick();
        // Pressing 再想想 closes the dialog without a request, so O1001 stays at status 10.
        press("再想想");
        Host.settle();
        assertEquals(Integer.valueOf(10), server.orderStatus("O1001"));

        list(orders).getChildAt(0).findViewById(R.id.btn_orderitem_cancelorder).performClick();
        press("取消订单");
        Host.waitFor("cancelled", () -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        Host.settle();
        // After the confirming 取消订单, O1001 moves from 10 to 1 and the now-empty 待付款 tab shows
        // lnr_error.
        assertEquals(Integer.valueOf(1), server.orderStatus("O1001"));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.lnr_error).getVisibility());
        tab(orders, 0);
        assertTrue(Host.texts(list(orders)).contains("已关闭"));
        // A newly built Main reads the counts again, so the pending-payment badge hides once no
        // order waits for payment.
        assertEquals(View.GONE, mine().findViewById(R.id.uc_tv_corner_waitpay).getVisibility());

        // from the detail of a paid order (100)
        tab(orders, 2);
        list(orders).getChildAt(0).performClick();
        Activity_OrderDetail detail = Host.next(orders, Activity_OrderDetail.class);
        detail.findViewById(R.id.btn_od_cancel).performClick();
        press("取消订单");
        // Cancelling from the detail is checked on the server instead of a toast, by polling until
        // O1002 reaches status 1.
        Host.waitFor("cancelled", () -> server.orderStatus("O1002") == 1);
        Host.settle();
        assertEquals(View.GONE, detail.findViewById(R.id.btn_od_cancel).getVisibility());
    }

    @Test
    public void confirmReceiptMovesTheOrderOn() {
        Host.login();
        Activity_OrderPart part = Robolectric.buildActivity(Activity_OrderPart.class,
                new Intent().putExtra("odstate", 20)).setup().get();
        Host.settle();
        list(part).getChildAt(0).findViewById(R.id.btn_orderitem_confirmorder).performClick();
        Host.waitFor("confirmed", () -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        Host.settle();
        // Confirming receipt moves O1003 from 20 to 35 and empties the odstate 20 list, which then
        // shows "暂无订单".
        assertEquals(Integer.valueOf(35), server.orderStatus("O1003"));
        assertEquals("暂无订单", ((TextView) part.findViewById(R.id.tv_error)).getText().toString());
        // now waiting for a review
        Activity_OrderPart eval = Robolectric.buildActivity(Activity_OrderPart.class,
                new Intent().putExtra("odstate", 35)).setup().get();
        // A second Activity_OrderPart with odstate 35 proves that the order now waits for a
        // review.
        Host.settle();
        assertTrue(Host.texts(list(eval)).contains("202405031003"));
    }

    @Test
    public void reviewNeedsStarsForEveryLineThenShowsOnOrderAndGoods() {
        Host.login();
        Activity_Order orders = Robolectric.buildActivity(Activity_Order.class).setup().get();
        Host.settle();
        tab(orders, 4);
        // The evaluate button starts Activity_EvaluateOrder for a result with request code 2.
        // Robolectric does not launch it, so it is built from the captured intent.
        list(orders).getChildAt(0).findViewById(R.id.btn_orderitem_evalorder).performClick();
        ShadowActivity.IntentForResult started = shadowOf(orders).getNextStartedActivityForResult();
        assertEquals(2, started.requestCode);
        Activity_EvaluateOrder eval = Robolectric.buildActivity(Activity_EvaluateOrder.class, started.intent).setup().get();
        ViewGroup lines = eval.findViewById(R.id.lnr_evalorder);
        assertEquals(2, lines.getChildCount());

        // With no stars set, submitting only toasts. With stars on the first line but none on the
        // second, it toasts again and O1004 stays at 35, so every goods line needs a score.
        eval.submitEvaluate(null);
        assertEquals("请为商品评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) lines.getChildAt(0).findViewById(R.id.rb_evalgd_score)).setRating(5);
        ((EditText) lines.getChildAt(0).findViewById(R.id.edt_evalgd_content)).setText("质量很好");
        eval.submitEvaluate(null);
        assertEquals("请为商品评分", ShadowToast.getTextOfLatestToast());
        Host.settle();
        assertEquals(Integer.valueOf(35), server.orderStatus("O1004"));

        ((RatingBar) lines.getChildAt(1).findViewById(R.id.rb_evalgd_score)).setRating(5);
        eval.submitEvaluate(null);
        // Once both lines are rated, the screen finishes with RESULT_OK and the extra "eva" set to
        // true, and O1004 moves from 35 to 4.
        Host.waitFor("reviewed", eval::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(eval).getResultCode());
        assertTrue(shadowOf(eval).getResultIntent().getBooleanExtra("eva", false));
        assertEquals(Integer.valueOf(4), server.orderStatus("O1004"));

        // Handing the result back to the list reloads tab 4, which is then empty.
        shadowOf(orders).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(eval).getResultIntent());
        Host.settle();
        assertEquals("暂无订单", ((TextView) orders.findViewById(R.id.tv_error)).getText().toString());

        // the goods' reviews show both, the empty comment as the stock text for its score: 5 stars a good review
        Order od = (Order) started.intent.getSerializableExtra("od");
        assertTrue(reviews(od.getGoodsList().get(0).getGoodsId()).contains("质量很好"));
        assertTrue(reviews(od.getGoodsList().get(1).getGoodsId()).contains("[好评]"));
    }

    @Test
    public void afterSaleNeedsTypeAndReasonThenTheLineShowsItComplained() {
        Host.login();
        // detailOf(35) reaches the detail of the reviewed-and-waiting order through the list.
        Activity_OrderDetail detail = detailOf(35);
        View serve = line(detail).findViewById(R.id.btn_oditem_serve);
        assertEquals("申请售后", ((TextView) serve).getText().toString());
        assertTrue(serve.isEnabled());
        serve.performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        // Request code 1 separates the after-sale result from the review result, which uses 2.
        assertEquals(1, started.requestCode);
        Activity_ServiceAfterSale serv = Robolectric.buildActivity(Activity_ServiceAfterSale.class, started.intent).setup().get();
        EditText reason = serv.findViewById(R.id.edt_serv_reason);

        // Submitting with no type, and again with type 2 but a reason of only spaces, gives the
        // same toast, so a blank reason counts as missing.
        serv.onServSubmit(null);
        assertEquals("请选择售后类型并填写原因", ShadowToast.getTextOfLatestToast());
        ((RadioButton) serv.findViewById(R.id.rdo_serv_type2)).setChecked(true);
        reason.setText("   ");
        serv.onServSubmit(null);
        assertEquals("请选择售后类型并填写原因", ShadowToast.getTextOfLatestToast());
        reason.setText("尺码不合适");
        serv.onServSubmit(null);
        Host.waitFor("complained", serv::isFinishing);
        // A successful complaint finishes the form with the OrderDetail in "od", its
        // complainStatus set to 1.
        OrderDetail od = (OrderDetail) shadowOf(serv).getResultIntent().getSerializableExtra("od");
        assertEquals(1, od.getComplainStatus().intValue());

        // Feeding that result back relabels the goods line's button 售后处理中 and disables it, so the
        // line cannot be complained about twice.
        shadowOf(detail).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(serv).getResultIntent());
        serve = line(detail).findViewById(R.id.btn_oditem_serve);
        assertEquals("售后处理中", ((TextView) serve).getText().toString());
        assertFalse(serve.isEnabled());

        // the chosen type reached the server: the complaint reads 换货 (type 2)
        Activity_ComplainList complaints = Robolectric.buildActivity(Activity_ComplainList.class).setup().get();
        // The complaint list now holds 2 rows, one already in the account plus the new one, and
        // the new complaint is first: its detail shows 换货 and the entered reason.
        Host.settle();
        assertEquals(2, list(complaints).getChildCount());
        list(complaints).getChildAt(0).findViewById(R.id.btn_complainitem_detail).performClick();
        Activity_ComplainDetail cd = Host.next(complaints, Activity_ComplainDetail.class);
        assertEquals("换货", ((TextView) cd.findViewById(R.id.tv_complaindetail_backtype)).getText().toString());
        assertEquals("尺码不合适", ((TextView) cd.findViewById(R.id.tv_complaindetail_backreason)).getText().toString());

        // loaded again from the server, the line still cannot complain again
        assertFalse(line(detailOf(35)).findViewById(R.id.btn_oditem_serve).isEnabled());
    }

    @Test
    public void complaintsFromMineWithFaqCallAndOnlineService() {
        Host.login();
        Activity_Main main = mine();
        // The shortcut tagged "-1" opens the complaint list, where the account's one complaint is
        // already 处理完成.
        part(main, "-1").performClick();
        Activity_ComplainList complaints = Host.next(main, Activity_ComplainList.class);
        Host.settle();
        assertEquals(1, list(complaints).getChildCount());
        String row = Host.texts(list(complaints));
        assertTrue(row, row.contains("处理完成"));
        list(complaints).getChildAt(0).findViewById(R.id.btn_complainitem_detail).performClick();
        Activity_ComplainDetail detail = Host.next(complaints, Activity_ComplainDetail.class);
        String d = Host.texts(detail.getWindow().getDecorView());
        for (String s : new String[]{"处理完成", "退货", "包装破损", "2024-04-22 10:00:00", "2024-04-23 16:00:00"})
            assertTrue(s + " in " + d, d.contains(s));

        // Each detail action is called directly with a null view: question opens a help article,
        // and getPhoneCall starts ACTION_DIAL with a tel: URI.
        detail.question(null);
        Host.next(detail, Activity_HelpArticleDetail.class);
        detail.getPhoneCall(null);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getData().toString().startsWith("tel:021-"));
        detail.getCustomService(null);
        // getCustomService starts its activity only later, so the test polls for it before reading
        // the targetId query parameter of the chat URI.
        Host.waitFor("chat", () -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals("KEFU_001", chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void loginGateAndFailuresKeepTheUserWhereHeWas() {
        // Before login, both My orders and the "10" shortcut lead to Activity_Login instead of an
        // order list.
        Activity_Main out = mine();
        out.findViewById(R.id.uc_tv_myorders).performClick();
        Host.next(out, Activity_Login.class);
        part(out, "10").performClick();
        Host.next(out, Activity_Login.class);

        Host.login();
        // Only the next page load is broken; ordersAfterARetriedFailure expects exactly that first
        // failure and a working retry.
        server.breakNext("GetAppOrderPageByUserIdAndCID");
        Activity_Order orders = ordersAfterARetriedFailure();

        tab(orders, 1);
        // A failed cancel request shows app_web_error and leaves O1001 at 10.
        server.breakNext("ChanelOrder");
        list(orders).getChildAt(0).findViewById(R.id.btn_orderitem_cancelorder).performClick();
        press("取消订单");
        Host.settle();
        assertEquals(orders.getString(R.string.app_web_error), ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(10), server.orderStatus("O1001"));

        // a complaint the server cannot take keeps the form open
        Activity_ServiceAfterSale serv = Robolectric.buildActivity(Activity_ServiceAfterSale.class,
                new Intent().putExtra("order", orderOf(detailOf(35))).putExtra("index", 1)).setup().get();
        ((RadioButton) serv.findViewById(R.id.rdo_serv_type3)).setChecked(true);
        ((EditText) serv.findViewById(R.id.edt_serv_reason)).setText("坏了");
        // The form is built directly with the order from detailOf(35) and index 1. When the
        // complaint request fails, the form stays open with the same error toast.
        server.breakNext("AddOrderComplain");
        serv.onServSubmit(null);
        Host.settle();
        assertEquals(serv.getString(R.string.app_web_error), ShadowToast.getTextOfLatestToast());
        assertFalse(serv.isFinishing());
    }

    @Test
    public void anHttpErrorStatusShowsTheNetworkErrorInsteadOfCrashing() {
        Host.login();
        // failNext sets up the same first-load failure and retry path that breakNext gives in the
        // test above.
        server.failNext("GetAppOrderPageByUserIdAndCID");
        ordersAfterARetriedFailure();

        Activity_OrderPart part = Robolectric.buildActivity(Activity_OrderPart.class,
                new Intent().putExtra("odstate", 20)).setup().get();
        Host.settle();
        // A failed confirm request shows the network error and leaves O1003 at 20.
        server.failNext("FinishOrder");
        list(part).getChildAt(0).findViewById(R.id.btn_orderitem_confirmorder).performClick();
        Host.settle();
        assertEquals(part.getString(R.string.app_web_error), ShadowToast.getTextOfLatestToast());
        assertEquals(Integer.valueOf(20), server.orderStatus("O1003"));
    }

    @Test
    public void noOrdersAndAFailedRefreshEachKeepTheirButton() {
        // This second account has no orders, so the first load shows btn_nodataerror instead of
        // rows.
        UserSession.currentUser = Host.login("13900000000", "654321");
        Activity_Order orders = Robolectric.buildActivity(Activity_Order.class).setup().get();
        Host.settle();
        assertEquals(View.VISIBLE, orders.findViewById(R.id.btn_nodataerror).getVisibility());
        server.breakNext("GetAppOrderPageByUserIdAndCID");
        tab(orders, 1);
        // A failed load shows app_web_error with btn_weberror. Its retry succeeds but is empty, so
        // the view switches to "暂无订单" with btn_nodataerror.
        assertEquals(orders.getString(R.string.app_web_error), ((TextView) orders.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.btn_weberror).getVisibility());
        orders.findViewById(R.id.btn_weberror).performClick();
        Host.settle();
        assertEquals("暂无订单", ((TextView) orders.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(View.VISIBLE, orders.findViewById(R.id.btn_nodataerror).getVisibility());
    }

    @Test
    public void tabsTappedInQuickSuccessionListTheLastTabOnce() {
        Host.login();
        Activity_Order orders = Robolectric.buildActivity(Activity_Order.class).setup().get();
        Host.settle();
        ((ViewGroup) orders.findViewById(R.id.tb_odstat)).getChildAt(1).performClick();
        // Tab 1 is clicked without settling and tab 0 right after. An adapter count of 5 rules out
        // both a leftover 待付款 row and a second copy of the five orders.
        tab(orders, 0);
        assertEquals(5, ((SuperRecyclerView) orders.findViewById(R.id.lst_myorders)).getAdapter().getItemCount());
    }

    // ---- helpers ----

    /** The order list whose first load failed shows the network error; its retry lists the 5 orders. */
    private static Activity_Order ordersAfterARetriedFailure() {
        // Precondition: the server must already be armed to fail the first page load. Then the
        // error text shows, and btn_weberror reloads all 5 orders.
        Activity_Order orders = Robolectric.buildActivity(Activity_Order.class).setup().get();
        Host.settle();
        assertEquals(orders.getString(R.string.app_web_error), ((TextView) orders.findViewById(R.id.tv_error)).getText().toString());
        orders.findViewById(R.id.btn_weberror).performClick();
        Host.settle();
        assertEquals(5, list(orders).getChildCount());
        return orders;
    }

    /** Main with the Mine tab shown. */
    private Activity_Main mine() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        Host.settle();
        ((ViewGroup) main.findViewById(R.id.rdg_footer)).getChildAt(3).performClick();
        // Footer child 3 is the Mine tab; settling lets its badges load before the caller asserts.
        Host.settle();
        return main;
    }

    /** Presses the button of the latest dialog that shows this text. */
    private static void press(String text) {
        // Only the latest dialog is searched; if it has no matching button, the assertion fails
        // with the wanted text.
        View b = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertTrue("no button " + text, b != null);
        b.performClick();
    }

    private static View find(View v, String text) {
        // Depth-first search in child order returning the first Button whose text equals the given
        // string. contentEquals compares against any CharSequence, and null means no match.
        if (v instanceof android.widget.Button && text.contentEquals(((TextView) v).getText())) return v;
        // The instanceof check in the loop condition skips the loop for leaf views, which then
        // return null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View b = find(((ViewGroup) v).getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    /** The status shortcut on Mine with this tag. */
    private static View part(Activity main, String tag) {
        // The tag is matched with equals, so the String tags "20", "10" and "-1" pick the shortcut
        // across the whole window.
        return main.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static ViewGroup list(Activity a) {
        // Activity_Order holds its list in lst_myorders, while Activity_OrderPart and
        // Activity_ComplainList fall back to lst_list.
        View v = a.findViewById(R.id.lst_myorders);
        if (v == null) v = a.findViewById(R.id.lst_list);
        // The inner RecyclerView is returned, so getChildCount counts rows laid out on screen, not
        // adapter items.
        return ((SuperRecyclerView) v).getRecyclerView();
    }

    private static View line(Activity_OrderDetail d) {
        // Always the first goods line; the tests using it rely on the order in question having at
        // least one line.
        return ((ViewGroup) d.findViewById(R.id.lnr_od_goodscontainer)).getChildAt(0);
    }

    private static void tab(Activity_Order orders, int i) {
        ((ViewGroup) orders.findViewById(R.id.tb_odstat)).getChildAt(i).performClick();
        // Settling after each tab click lets the tab's reload finish before the caller counts
        // rows.
        Host.settle();
    }

    /** The detail screen of the order with this status, reached from My orders. */
    private Activity_OrderDetail detailOf(int status) {
        // Opens the detail of each row in the all tab in turn until the "order" extra has the
        // wanted status. If no row matches, it throws AssertionError.
        Activity_Order orders = Robolectric.buildActivity(Activity_Order.class).setup().get();
        Host.settle();
        for (int i = 0; i < list(orders).getChildCount(); i++) {
            list(orders).getChildAt(i).performClick();
            Activity_OrderDetail d = Host.next(orders, Activity_OrderDetail.class);
            if (orderOf(d).getOrderStatus() == status) return d;
        }
        throw new AssertionError("no order with status " + status);
    }

    private static Order orderOf(Activity_OrderDetail d) {
        return (Order) d.getIntent().getSerializableExtra("order");
    }

    private static String reviews(String gid) {
        // The review screen is built with the goods id as "gid", and all of its window text is
        // returned for substring checks.
        Activity_Evaluate ev = Robolectric.buildActivity(Activity_Evaluate.class, new Intent().putExtra("gid", gid)).setup().get();
        Host.settle();
        return Host.texts(ev.getWindow().getDecorView());
    }
}
