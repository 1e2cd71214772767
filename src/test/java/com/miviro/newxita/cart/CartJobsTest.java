/*
 * Robolectric tests that drive the cart end to end: the cart tab of Activity_Main, Activity_Cart,
 * both order confirm screens, and payment through AlipayTestSwitch, all against the StubServer
 * that Host.fresh() hands each test. Each test clicks real views or calls the screens' click
 * handlers directly. Host.waitFor then polls until an asynchronous response has landed, and the
 * test checks CartHolder.cartItems, toasts, dialogs and started activities. A failure must be
 * queued with server.failNext or breakNext before the action that sends that request, because it
 * hits only the next call of that name. The helpers at the end read texts and check states, force
 * the cart list to lay out so rows can be read by index, find views by exact text, and hand a
 * finished child's result back to its caller the way Android does.
 */
package com.miviro.newxita.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.AlipayTestSwitch;
import com.malinskiy.superrecyclerview.OnMoreListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.miviro.newxita.Host;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.Activity_Main;
import com.miviro.newxita.activity.cart.Activity_PayAndSendSet;
import com.miviro.newxita.activity.cart.Activity_SelectAddress;
import com.miviro.newxita.activity.cart.Activity_StockModify;
import com.miviro.newxita.activity.cart.Activity_TicketSet;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.activity.orders.Activity_Order;
import com.miviro.newxita.activity.orders.Activity_OrderPart;
import com.miviro.newxita.activity.shopping.Activity_Cart;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.activity.shopping.Activity_StockSet;
import com.miviro.newxita.b.FilterParams;
import com.miviro.newxita.fragment.Fragment_ShoppingCart;
import com.miviro.newxita.util.CartHolder;

import org.junit.After;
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

/**
 * Cart (tab and Activity_Cart), cart checkout, buy now and pay through the Alipay stand-in, against the server
 * stand-in. Seed cart of user 1: line 900 明前龙井 100g ¥168 x1, line 901 无线鼠标 黑 ¥49 x2.
 */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    /**
     * Set per test in setUp; the tests use it to fail one named request (failNext gives an HTTP
     * error status, breakNext another failure) and to read an order's status.
     */
    StubServer server;

    @Before
    public void setUp() {
        // A fresh server per test restarts the seed data, so lines deleted or ordered in one test
        // are back for the next.
        server = Host.fresh();
    }

    @After
    public void tearDown() {
        // Runs even when a test fails, so the paid flag that the buy-now test turns on can never
        // make a later payment succeed.
        AlipayTestSwitch.setPaid(false);
    }

    @Test
    public void cartTabBehindLoginSelectsTotalsLoadsMoreAndChecksOut() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.rdg_footer);
        // Child 2 of the footer group is the cart tab; tapped while logged out, it opens
        // Activity_Login instead of showing the cart.
        tabs.getChildAt(2).performClick();
        Host.next(main, Activity_Login.class);
        Host.login();
        // After Host.login the same tap shows the cart fragment, which loads the seed lines on its
        // own.
        tabs.getChildAt(2).performClick();
        // The lines arrive asynchronously; reading the list before this wait would find it empty.
        Host.waitFor("the cart lines", () -> CartHolder.cartItems.size() == 2);
        String shown = Host.texts(list(main));
        // Host.texts joins the visible texts with " | ". Each line total is price times quantity,
        // for example 49 x 2 = 98 for the second line.
        assertTrue(shown, shown.contains("明前龙井 | 100g | ¥168.0 | x1 | ¥168.0 | 无线鼠标 | 黑 | ¥49.0 | x2 | ¥98.0"));
        // No line is selected on load, so the footer total starts at zero.
        assertEquals("¥0.0", text(main, R.id.tv_cart_tprice));

        // With nothing selected, submit only shows the tip toast; the null next-started activity
        // proves no checkout opened.
        main.findViewById(R.id.btn_cart_submit).performClick();
        assertEquals(str(R.string.f_cart_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main).getNextStartedActivity() == null);

        // Row 1 is the mouse line. Selecting it alone gives 98 and leaves select-all unchecked,
        // because row 0 is still unselected.
        row(main, 1).findViewById(R.id.lnr_cartitem_state).performClick();
        assertEquals("¥98.0", text(main, R.id.tv_cart_tprice));
        assertFalse(checked(main, R.id.cbx_cart_edit));
        // Once row 0 is selected as well every line is, so select-all turns checked by itself and
        // the total is 168 + 98 = 266.
        row(main, 0).findViewById(R.id.lnr_cartitem_state).performClick();
        assertTrue(checked(main, R.id.cbx_cart_edit));
        assertEquals("¥266.0", text(main, R.id.tv_cart_tprice));
        // Select-all clears every line (total 0.0), and a second tap selects them all again
        // (266.0).
        main.findViewById(R.id.cbx_cart_edit).performClick();
        assertEquals("¥0.0", text(main, R.id.tv_cart_tprice));
        main.findViewById(R.id.cbx_cart_edit).performClick();
        assertEquals("¥266.0", text(main, R.id.tv_cart_tprice));

        // load more asks the next page (the seed cart fits on page 0): nothing more, the lines stay
        Fragment cart = main.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(cart instanceof Fragment_ShoppingCart);
        ((OnMoreListener) cart).onMoreAsked(3, 10, 2);
        // The next page holds nothing, so the fragment toasts no-more and must not drop or
        // duplicate the two lines already held.
        Host.waitFor("the next page", () -> str(R.string.app_tip_nomore).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, CartHolder.cartItems.size());

        // Every line is still selected from the select-all above, so submit now opens the cart's
        // order confirm screen.
        main.findViewById(R.id.btn_cart_submit).performClick();
        Activity oc = Host.next(main, com.miviro.newxita.activity.cart.Activity_OrderConfirm.class);
        // The confirm screen asks the server for prices itself; the count reads 2, the number of
        // lines, while the quantities add to 3.
        Host.waitFor("the checkout prices", () -> text(oc, R.id.tv_oc_tprice).equals("¥266.0"));
        assertEquals("共2件", text(oc, R.id.tv_oc_gdcount));
    }

    @Test
    public void cartTabAndCheckoutOfferRetryOnHttpErrors() {
        // Logging in before Main is built lets the cart tab load at once, so the failed request
        // below is the tab's first load.
        Host.login();
        server.failNext("AppGetShoppingCartByUserId");
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.rdg_footer)).getChildAt(2).performClick();
        // The tab's error panel lives inside the fragment's view, which cartView finds among the
        // fragment manager's fragments.
        Host.waitFor("the load error", () -> cartView(main).findViewById(R.id.lnr_error).getVisibility() == View.VISIBLE);
        // The queued failure covered only one request, so the retry loads both lines.
        cartView(main).findViewById(R.id.btn_weberror).performClick();
        Host.waitFor("the cart lines", () -> CartHolder.cartItems.size() == 2);

        main.findViewById(R.id.cbx_cart_edit).performClick();
        // Queued before submit, so the failure hits the price request of the confirm screen, not
        // the cart.
        server.failNext("GetGoodsShoppingPrice");
        main.findViewById(R.id.btn_cart_submit).performClick();
        Activity oc = Host.next(main, com.miviro.newxita.activity.cart.Activity_OrderConfirm.class);
        // The wait covers both the dialog showing and its retry button existing before the click
        // is attempted.
        Host.waitFor("the reconnect dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && button(ShadowDialog.getLatestDialog(), str(R.string.str_reconn_Negative)) != null);
        // The negative button of the reconnect dialog retries, and the second price request
        // succeeds.
        button(ShadowDialog.getLatestDialog(), str(R.string.str_reconn_Negative)).performClick();
        Host.waitFor("the checkout prices", () -> text(oc, R.id.tv_oc_tprice).equals("¥266.0"));
    }

    @Test
    public void cartEditsQuantitySpecDeletesAndShowsEmptyPanel() {
        Host.login();
        // Activity_Cart therefore opens onto its error panel, and the panel reads app_web_error.
        server.breakNext("AppGetShoppingCartByUserId");
        ActivityController<Activity_Cart> c = Robolectric.buildActivity(Activity_Cart.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_Cart.class)).setup();
        Activity_Cart a = c.get();
        Host.waitFor("the load error", () -> a.findViewById(R.id.lnr_error).getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.app_web_error), text(a, R.id.tv_error));
        a.findViewById(R.id.btn_weberror).performClick();
        Host.waitFor("the cart lines", () -> CartHolder.cartItems.size() == 2);

        // edit mode: quantities within 1..stock (50), saved when leaving edit mode
        a.findViewById(R.id.btn_rt).performClick();
        // btn_rt toggles edit mode, which swaps in the panel with the edit controls.
        assertEquals(View.VISIBLE, a.findViewById(R.id.lnr_cartedt_true).getVisibility());
        // Host.settle lets layout run; without it the rows would have zero height and the taps
        // below could miss.
        Host.settle();
        assertTrue("the lines show in edit mode", a.findViewById(R.id.lst_cart).getHeight() > 0 && row(a, 1).getHeight() > 0);
        View add = row(a, 0).findViewById(R.id.btn_cartitem_add);
        // 60 taps from quantity 1 would reach 61, but the count stops at the stock of 50.
        for (int i = 0; i < 60; i++) add.performClick();
        View sub = row(a, 1).findViewById(R.id.btn_cartitem_sub);
        // Quantity 2 drops to 1 on the first tap; the other two taps are ignored at the floor of
        // 1.
        for (int i = 0; i < 3; i++) sub.performClick();
        // Leaving edit mode sends the changed quantities; the toast is shown once the server has
        // saved them.
        a.findViewById(R.id.btn_rt).performClick();
        Host.waitFor("the saved cart", () -> "购物车已更新".equals(ShadowToast.getTextOfLatestToast()));
        Host.settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.lnr_cartedt_false).getVisibility());
        String shown = Host.texts(list(a));
        // The saved quantities are reflected in the totals: 168 x 50 = 8400 and 49 x 1 = 49.
        assertTrue(shown, shown.contains("明前龙井 | 100g | ¥168.0 | x50 | ¥8400.0 | 无线鼠标 | 黑 | ¥49.0 | x1 | ¥49.0"));

        // change the spec of line 900 to 250g
        row(a, 0).findViewById(R.id.tv_cartitem_attr).performClick();
        // Tapping a line's spec text opens Activity_StockModify for that line.
        Activity_StockModify sm = Host.next(a, Activity_StockModify.class);
        // The options load asynchronously; the wait finds the option by its exact visible text.
        Host.waitFor("the options", () -> find(sm.getWindow().getDecorView(), "250g") != null);
        find(sm.getWindow().getDecorView(), "250g").performClick();
        assertEquals("250g", text(sm, R.id.tv_ss_stockname));
        // onModify is a click handler wired from the layout, so it takes a view and is called here
        // with null.
        sm.onModify(null);
        // The screen finishes only after the server has accepted the new spec.
        Host.waitFor("the new spec saved", sm::isFinishing);
        c.pause().stop().restart().resume();
        Host.waitFor("the reloaded cart", () -> Host.texts(list(a)).contains("明前龙井 | 250g"));

        // delete the selected line, then all: the reloaded cart shows the empty panel
        a.findViewById(R.id.btn_rt).performClick();
        // Row 1 is selected in edit mode, and the delete button removes only the selected lines.
        row(a, 1).findViewById(R.id.lnr_cartitem_state).performClick();
        a.findViewById(R.id.btn_cart_del).performClick();
        Host.waitFor("the delete", () -> CartHolder.cartItems.size() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Select-all marks the one line left, so the second delete empties the cart.
        a.findViewById(R.id.cbx_cart_edit).performClick();
        a.findViewById(R.id.btn_cart_del).performClick();
        Host.waitFor("the second delete", () -> CartHolder.cartItems.isEmpty());
        // A reload of an empty cart shows the error panel with the no-cart text instead of the
        // list.
        a.onRefresh();
        Host.waitFor("the empty panel", () -> a.findViewById(R.id.lnr_error).getVisibility() == View.VISIBLE);
        assertEquals(str(R.string.app_tip_nocart), text(a, R.id.tv_error));
        assertEquals(View.GONE, a.findViewById(R.id.lst_cart).getVisibility());
    }

    @Test
    public void checkoutChoosesAddressPayWayInvoiceCouponSubmitsAndPayNowFails() throws Exception {
        Host.login();
        Activity_Cart cart = Robolectric.buildActivity(Activity_Cart.class).setup().get();
        Host.waitFor("the cart lines", () -> CartHolder.cartItems.size() == 2);
        // Every line is selected so that submit has something to check out.
        cart.findViewById(R.id.cbx_cart_edit).performClick();
        // The failure is queued for the confirm screen's cart price request, which fires when that
        // screen opens.
        server.breakNext("GetGoodsShoppingPrice");
        cart.findViewById(R.id.btn_cart_submit).performClick();
        com.miviro.newxita.activity.cart.Activity_OrderConfirm oc =
                Host.next(cart, com.miviro.newxita.activity.cart.Activity_OrderConfirm.class);
        // the cart price request failed: retry asks the cart price again
        Host.waitFor("the reconnect dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && button(ShadowDialog.getLatestDialog(), str(R.string.str_reconn_Negative)) != null);
        button(ShadowDialog.getLatestDialog(), str(R.string.str_reconn_Negative)).performClick();
        Host.waitFor("the checkout prices", () -> text(oc, R.id.tv_oc_tprice).equals("¥266.0"));
        // Cart checkout charges no shipping here, so payment equals the goods total; the buy-now
        // test below expects ¥10.
        assertEquals("¥0", text(oc, R.id.tv_oc_shipfee));
        assertEquals("¥266.0", text(oc, R.id.tv_oc_payment));
        assertEquals("共2件", text(oc, R.id.tv_oc_gdcount));

        // Submitting without an address is refused before any request, with the address toast.
        oc.onSubmitOrder(null);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // An empty code is refused locally with coderequired; the next two codes go to the server.
        oc.enableDiscount(null);
        assertEquals(str(R.string.oc_txt_coderequired), ShadowToast.getTextOfLatestToast());
        ((EditText) oc.findViewById(R.id.edt_oc_discount)).setText("NOPE");
        oc.enableDiscount(null);
        // An unknown code comes back refused, and its message is shown as the toast.
        Host.waitFor("the refused code", () -> "优惠券无效".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) oc.findViewById(R.id.edt_oc_discount)).setText("test10");
        oc.enableDiscount(null);
        // test10 takes 10 off, so 266 - 10 = 256; the code field is then disabled so the code
        // cannot be changed after the price has been applied.
        Host.waitFor("the discount", () -> text(oc, R.id.tv_oc_discountprice).equals("¥10.0"));
        assertEquals("¥256.0", text(oc, R.id.tv_oc_payment));
        assertEquals("满50减10", text(oc, R.id.tv_oc_discountdes));
        assertFalse(oc.findViewById(R.id.edt_oc_discount).isEnabled());

        oc.findViewById(R.id.tv_oc_newaddr).performClick();
        // tv_oc_newaddr opens address selection; the second address is picked and handed back by
        // back().
        Activity_SelectAddress sa = Host.next(oc, Activity_SelectAddress.class);
        ListView lv = sa.findViewById(R.id.lst_sa_list);
        Host.waitFor("the addresses", () -> lv.getAdapter().getCount() == 2);
        // performItemClick gets a freshly built row view because the ListView may not have laid
        // out its children.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 0);
        back(oc, sa);
        assertEquals("上海市静安区南京西路200号", text(oc, R.id.tv_oc_recaddress));

        oc.onPayAndSendClicked(null);
        Activity_PayAndSendSet ps = Host.next(oc, Activity_PayAndSendSet.class);
        // Pay on delivery is checked by default; choosing Alipay and confirming brings payway2
        // back to the confirm screen.
        assertTrue(checked(ps, R.id.rdo_shipandpay));
        ps.findViewById(R.id.rdo_olpay_zhifubao).performClick();
        ps.checkPayAndSendway(null);
        back(oc, ps);
        assertEquals(str(R.string.oc_txt_payway2), text(oc, R.id.tv_oc_paymethod));

        oc.onTicketClicked(null);
        Activity_TicketSet ts = Host.next(oc, Activity_TicketSet.class);
        // A manual invoice with a person title and no content is refused with ts_txt_tip.
        ts.findViewById(R.id.rdo_ts_t_manual).performClick();
        ts.findViewById(R.id.rdo_ts_t_person).performClick();
        ts.onSureClicked(null);
        assertEquals(str(R.string.ts_txt_tip), ShadowToast.getTextOfLatestToast());
        ts.findViewById(R.id.edt_ts_t_content).performClick();
        // Tapping the content field opens a popup of invoice contents, read from the latest popup
        // window the app showed.
        Host.waitFor("the invoice contents", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "办公用品").performClick();
        ts.onSureClicked(null);
        back(oc, ts);
        assertEquals(str(R.string.ts_txt_type_2), text(oc, R.id.tv_oc_ticket));
        ((EditText) oc.findViewById(R.id.edt_oc_memo)).setText("工作日送货");

        // Address, pay way, invoice and memo are all set, so the order is sent this time.
        oc.onSubmitOrder(null);
        Host.waitFor("the order", () -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The order number is read from the screen's private field, because no view shows it.
        String orderNo = orderNo(oc);
        // Status 10 is the value the buy-now test lists with odstate 10; a failed payment leaves
        // it unchanged.
        assertEquals(Integer.valueOf(10), server.orderStatus(orderNo));
        Dialog done = ShadowDialog.getLatestDialog();
        // The done dialog offers both the jump to orders and pay now.
        assertNotNull(button(done, str(R.string.txt_orderjump)));
        // AlipayTestSwitch is unpaid here, so payment fails; Activity_Order is opened anyway.
        button(done, str(R.string.txt_paynow)).performClick();
        Host.waitFor("the pay result", () -> str(R.string.str_pay_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Activity_Order.class.getName(), shadowOf(oc).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Integer.valueOf(10), server.orderStatus(orderNo));

        // the ordered lines left the server's cart
        cart.onRefresh();
        // Ordering removed the lines from the server's cart, so the refresh finds it empty and the
        // total falls back to 0.0.
        Host.waitFor("the empty cart", () -> text(cart, R.id.tv_error).equals(str(R.string.app_tip_nocart)));
        assertTrue("no ordered line is left to check out", CartHolder.cartItems.isEmpty());
        assertEquals("¥0.0", text(cart, R.id.tv_cart_tprice));
    }

    @Test
    public void invoiceScreenKeepsTitleKindAndChecksVatFields() {
        Host.login();
        // The screen is opened with an empty FilterParams under "ticket".
        Activity_TicketSet ts = Robolectric.buildActivity(Activity_TicketSet.class,
                new Intent().putExtra("ticket", new FilterParams())).setup().get();
        // Choosing rdo_ts_t_expire with a company title shows the content table and the company
        // name row.
        ts.findViewById(R.id.rdo_ts_t_expire).performClick();
        ts.findViewById(R.id.rdo_ts_t_company).performClick();
        assertEquals(View.VISIBLE, ts.findViewById(R.id.tbl_ts_t_content).getVisibility());
        assertEquals(View.VISIBLE, ts.findViewById(R.id.lnr_ts_t_comname).getVisibility());
        int[] fields = {R.id.edt_ts_t_content, R.id.edt_ts_t_marknum, R.id.edt_ts_t_regaddr, R.id.edt_ts_t_regphone,
                R.id.edt_ts_t_bankname, R.id.edt_ts_t_bankno};
        // Every field but the company name gets distinct text, so the refusal below can only come
        // from that empty name.
        for (int id : fields) ((TextView) ts.findViewById(id)).setText("x" + id);
        ts.onSureClicked(null);
        assertEquals(str(R.string.ts_txt_tip), ShadowToast.getTextOfLatestToast());
        ((TextView) ts.findViewById(R.id.edt_ts_t_comname)).setText("某某公司");
        // With the name filled in, the screen finishes and returns a FilterParams whose flag is 2.
        ts.onSureClicked(null);
        assertTrue(ts.isFinishing());
        FilterParams vat = (FilterParams) shadowOf(ts).getResultIntent().getSerializableExtra("ticket");
        assertEquals(2, vat.getFlag());

        // opened again with that invoice: company stays chosen, and a person title stays a person title
        Activity_TicketSet again = Robolectric.buildActivity(Activity_TicketSet.class,
                new Intent().putExtra("ticket", vat)).setup().get();
        // Opened with the returned params, the screen restores the company choice and its name.
        assertTrue(checked(again, R.id.rdo_ts_t_company));
        assertEquals("某某公司", text(again, R.id.edt_ts_t_comname));
        // Switching to person and reopening with that result keeps the person title, and the
        // company name row stays hidden.
        again.findViewById(R.id.rdo_ts_t_person).performClick();
        again.onSureClicked(null);
        FilterParams person = (FilterParams) shadowOf(again).getResultIntent().getSerializableExtra("ticket");
        Activity_TicketSet third = Robolectric.buildActivity(Activity_TicketSet.class,
                new Intent().putExtra("ticket", person)).setup().get();
        assertTrue(checked(third, R.id.rdo_ts_t_person));
        assertEquals(View.GONE, third.findViewById(R.id.lnr_ts_t_comname).getVisibility());
    }

    @Test
    public void buyNowSubmitsOnceAndPaysThenOrderListPayFails() throws Exception {
        Host.login();
        // Goods 7 is opened by its gid extra; settle lets its details load before buy now is
        // pressed.
        Activity_GoodsDetail gd = Robolectric.buildActivity(Activity_GoodsDetail.class,
                new Intent().putExtra("gid", "7")).setup().get();
        Host.settle();
        gd.onBuyNowClicked(null);
        Activity_StockSet ss = Host.next(gd, Activity_StockSet.class);
        Host.settle();
        // The option is found by its exact visible text; submit finishes the spec screen and
        // back() hands the choice to the goods screen.
        find(ss.getWindow().getDecorView(), "白").performClick();
        ss.findViewById(R.id.btn_ss_submit).performClick();
        back(gd, ss);
        com.miviro.newxita.activity.shopping.Activity_OrderConfirm oc =
                Host.next(gd, com.miviro.newxita.activity.shopping.Activity_OrderConfirm.class);
        // Buy now adds shipping: 49 + 10 = 59.
        Host.waitFor("the buy-now prices", () -> text(oc, R.id.tv_oc_tprice).equals("¥49.0"));
        assertEquals("¥10", text(oc, R.id.tv_oc_shipfee));
        assertEquals("¥59.0", text(oc, R.id.tv_oc_payment));

        oc.onSubmitOrder(null);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        oc.enableDiscount(null);
        assertEquals(str(R.string.oc_txt_coderequired), ShadowToast.getTextOfLatestToast());
        ((EditText) oc.findViewById(R.id.edt_oc_discount)).setText("TEST10");
        oc.enableDiscount(null);
        // The server recognises this code but refuses it for this order, with its own message as
        // the toast.
        Host.waitFor("the refused coupon", () -> "订单金额未达到优惠券使用条件".equals(ShadowToast.getTextOfLatestToast()));
        // addAddress is a second way into address selection; here the first address is picked.
        oc.addAddress(null);
        Activity_SelectAddress sa = Host.next(oc, Activity_SelectAddress.class);
        ListView lv = sa.findViewById(R.id.lst_sa_list);
        Host.waitFor("the addresses", () -> lv.getAdapter().getCount() == 2);
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        back(oc, sa);
        oc.onPayAndSendClicked(null);
        Activity_PayAndSendSet ps = Host.next(oc, Activity_PayAndSendSet.class);
        ps.findViewById(R.id.rdo_olpay_zhifubao).performClick();
        // Leaving with back still finishes the screen, which back() asserts before it delivers the
        // result.
        ps.onBackPressed();
        back(oc, ps);

        oc.onSubmitOrder(null);
        Host.waitFor("the order", () -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        String orderNo = orderNo(oc);
        // Marks the next payment as paid; pay now is pressed on the dialog left by the submit.
        AlipayTestSwitch.setPaid(true);
        button(ShadowDialog.getLatestDialog(), str(R.string.txt_paynow)).performClick();
        Host.waitFor("the pay result", () -> str(R.string.str_pay_success).equals(ShadowToast.getTextOfLatestToast()));
        // The order number is unchanged, so pay now paid the same order and did not submit a new
        // one.
        assertEquals(orderNo, orderNo(oc));
        assertEquals(Activity_Order.class.getName(), shadowOf(oc).getNextStartedActivity().getComponent().getClassName());
        // Reset at once, so the payment from the order list below fails.
        AlipayTestSwitch.setPaid(false);

        // waiting for payment: the new order once (pay now did not submit again) and the seed O1001
        Activity_OrderPart part = Robolectric.buildActivity(Activity_OrderPart.class,
                new Intent().putExtra("odstate", 10)).setup().get();
        // The orders are read from the RecyclerView inside the SuperRecyclerView.
        RecyclerView orders = ((SuperRecyclerView) part.findViewById(R.id.lst_myorders)).getRecyclerView();
        // The wait allows 2 or more so it cannot hang on an extra order; settle then lets the rows
        // lay out, and the exact count is checked.
        Host.waitFor("the orders waiting for payment", () -> orders.getAdapter() != null && orders.getAdapter().getItemCount() >= 2);
        Host.settle();
        assertEquals(2, orders.getAdapter().getItemCount());
        // Row 0 is the new 59.0 order and row 1 the seed O1001; paying O1001 fails and leaves its
        // status at 10.
        assertTrue(Host.texts(orders.getChildAt(0)).contains("¥59.0"));
        orders.getChildAt(1).findViewById(R.id.btn_orderitem_pay).performClick();
        Host.waitFor("the pay result", () -> str(R.string.str_pay_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Integer.valueOf(10), server.orderStatus("O1001"));
    }

    // ---- reading the screens ----

    private static String str(int id) {
        // Resolves a string resource through the application's context.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String text(Activity a, int id) {
        // The cast throws if the id is not a TextView, which fails the test at that point.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity a, int id) {
        // Works for any CompoundButton: check boxes and radio buttons alike.
        return ((android.widget.CompoundButton) a.findViewById(id)).isChecked();
    }

    private static RecyclerView list(Activity a) {
        // Measure and layout at the list's current size bind rows for the latest data; without
        // them, getChildAt could return stale or missing rows.
        RecyclerView rv = ((SuperRecyclerView) a.findViewById(R.id.lst_cart)).getRecyclerView();
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv;
    }

    private static View cartView(Activity_Main main) {
        // Takes the first cart fragment the manager holds and throws if the tab was never shown.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof Fragment_ShoppingCart) return f.getView();
        throw new AssertionError("no cart tab");
    }

    private static View row(Activity a, int i) {
        // Index i counts laid-out children, so it matches adapter position only while the list
        // sits at its top.
        return list(a).getChildAt(i);
    }

    /** The first visible view showing exactly this text. */
    private static View find(View v, String text) {
        // An invisible view skips its whole subtree, so hidden copies of a label are never
        // matched; the search is depth-first, in child order.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    private static View button(Dialog d, String text) {
        // Returns null when the label is absent, which the dialog waits rely on.
        return find(d.getWindow().getDecorView(), text);
    }

    /** The result `child` finished with, handed back to `caller` as Android does. */
    private static void back(Activity caller, Activity child) {
        // The child's own intent is passed as the request, and the caller receives the child's
        // result code and data.
        assertTrue(child.isFinishing());
        shadowOf(caller).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static String orderNo(Activity oc) throws Exception {
        // getDeclaredField looks only at the exact runtime class; both confirm screens declare
        // orderNo.
        java.lang.reflect.Field f = oc.getClass().getDeclaredField("orderNo");
        f.setAccessible(true);
        return (String) f.get(oc);
    }
}
