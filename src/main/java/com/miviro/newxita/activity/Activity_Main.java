/*
 * Hosts the app's four tab fragments and is the single listener for the events they raise, turning
 * each event into a tab switch or the launch of another screen. The fragments are built once in
 * initFragments and handed, with the container id, to a FragmentSwitcher, and the tab bar passes
 * its selections to that switcher. Back-key presses go through MainHandler to arm a static flag,
 * so a second press within two seconds asks the app manager to finish all activities. The avatar
 * flow chains activity results: picker, then camera or gallery, then crop, then a local save and
 * upload, after which the user fragment refreshes. Category browsing first runs a version check,
 * may download and store a three-level category list, and then opens the category screen.
 */
package com.miviro.newxita.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.activity.cart.Activity_OrderConfirm;
import com.miviro.newxita.activity.home.Activity_CompanyList;
import com.miviro.newxita.activity.home.Activity_MengList;
import com.miviro.newxita.activity.home.Activity_MenuRoot;
import com.miviro.newxita.activity.home.Activity_MztjArticleList;
import com.miviro.newxita.activity.login.Activity_Login;
import com.miviro.newxita.activity.orders.Activity_ComplainList;
import com.miviro.newxita.activity.orders.Activity_Order;
import com.miviro.newxita.activity.orders.Activity_OrderPart;
import com.miviro.newxita.activity.promotion.Activity_GoodsListByServiceType;
import com.miviro.newxita.activity.search.Activity_Search;
import com.miviro.newxita.activity.shopping.Activity_GoodsDetail;
import com.miviro.newxita.activity.shopping.Activity_GoodsList;
import com.miviro.newxita.activity.shopping.Activity_GoodsType;
import com.miviro.newxita.activity.user.Activity_AccountManager;
import com.miviro.newxita.activity.user.Activity_AvatarCatch;
import com.miviro.newxita.activity.user.Activity_FavGoodsList;
import com.miviro.newxita.activity.user.Activity_FavShopList;
import com.miviro.newxita.activity.user.Activity_ModifyMyInfo;
import com.miviro.newxita.activity.user.Activity_More;
import com.miviro.newxita.activity.user.Activity_MyMessage;
import com.miviro.newxita.activity.user.Activity_MyPacket;
import com.miviro.newxita.activity.user.Activity_UserService;
import com.miviro.newxita.fragment.FragmentTab;
import com.miviro.newxita.fragment.Fragment_Home;
import com.miviro.newxita.fragment.Fragment_ShoppingCart;
import com.miviro.newxita.fragment.Fragment_ShoppingHome;
import com.miviro.newxita.fragment.Fragment_UserCenter;
import com.miviro.newxita.fragment.OnIndexScrollListener;
import com.miviro.newxita.fragment.OnIndexSelectListener;
import com.miviro.newxita.fragment.OnHotSoldSelectListener;
import com.miviro.newxita.fragment.OnItemClickListener;
import com.miviro.newxita.fragment.OnCountChangeListener;
import com.miviro.newxita.qrcode.Activity_Capture;
import com.miviro.newxita.retrofit.RetrofitClient;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.CartModel;
import com.miviro.newxita.retrofit.result_model.HomePromotion;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.TypeVersion;
import com.miviro.newxita.retrofit.result_model.UploadAvatarResult;
import com.miviro.newxita.util.AppManager;
import com.miviro.newxita.util.BitmapSaver;
import com.miviro.newxita.util.CartHolder;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.db.DatabaseManager;
import com.miviro.newxita.db.GoodsType;
import com.miviro.newxita.widget.LoadingDialog;
import com.miviro.newxita.widget.tablayout.CommonTabLayout;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class Activity_Main extends FragmentActivity implements FragmentSwitcher.OnTabChangeListener,
        OnIndexScrollListener, OnIndexSelectListener, OnHotSoldSelectListener, OnItemClickListener, OnCountChangeListener {
    /**
     * Registry that onCreate adds this activity to; the back-key exit reaches its
     * finishAllActivities through the application object.
     */
    AppManager eventRegistry;
    FragmentSwitcher tabController;
    FragmentManager fragmentManager;

    /**
     * The "Xita" preferences file, which holds the current category code under "gtcode" and the
     * category list address under "gtjsonurl".
     */
    SharedPreferences preferences = null;

    /**
     * Static, so every instance shares it: it is true during the two-second window after a first
     * back press, when a second press exits.
     */
    static boolean tabsExitArmed = false;
    /**
     * Tab fragments in bar order. A position in this list is the tab index that setCurrentTab and
     * selectFragment take, so 1 is shopping and 3 is the user center.
     */
    ArrayList<FragmentTab> tabs = new ArrayList<>();
    @Bind(R.id.rdg_footer)
    CommonTabLayout rgs;
    /**
     * Receives the cart's all-checked state; initFragments points it at the cart fragment.
     */
    CartCheckListener cartCheckListener;
    /**
     * Shown while the category requests run, and dismissed when that flow reaches the category
     * screen or an error.
     */
    LoadingDialog progressDialog;

    /**
     * Writes tabsExitArmed and shows the exit hint on the thread that created it, and holds the
     * activity only weakly.
     */
    Handler exitHandler = new MainHandler(this);

    Fragment_Home homeFragment;
    Fragment_ShoppingHome shoppingFragment;
    Fragment_ShoppingCart cartFragment;
    Fragment_UserCenter userFragment;

    /**
     * Created on first use in onItemClick and reused after that.
     */
    SearchPopupWindow searchPopup = null;

    /**
     * Edge length in pixels asked of the crop screen, used for both outputX and outputY.
     */
    final int cropSize = 183;
    /**
     * Request codes that onActivityResult uses to tell which step of the avatar flow has returned.
     */
    final int requestCamera = 1, requestPick = 2, requestCrop = 3, requestAvatarCatch = 4;
    /**
     * The camera writes its photo here, and the crop step then reads the same file.
     */
    File tempPhotoFile = new File(NewXiTaApplication.imageCacheDir, "temp.jpg");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must come after setContentView so that rgs is looked up in the inflated layout.
        ButterKnife.bind(this);
        eventRegistry = AppManager.getInstance();
        eventRegistry.addActivity(this);
        preferences = getSharedPreferences("Xita", MODE_PRIVATE);
        // The fragments must exist before the tabs list goes to the switcher and the tab bar,
        // because both take that list as it stands.
        initFragments();
        tabController = new FragmentSwitcher(this, tabs, R.id.container);
        tabController.setOnTabChangeListener(this);
        fragmentManager = getSupportFragmentManager();
        rgs.setTabData(tabs);
        rgs.setOnTabSelectListener(tabController);
        // Extras are present only when another screen started this one with data.
        Bundle bundle = getIntent().getExtras();
        progressDialog = new LoadingDialog(this, "");
        //如果是跳转过来的，到另外的界面。
        if(bundle!=null){
            // A launch with extras opens on the user center unless order_flag is true; getBoolean
            // reads a missing order_flag as false, so that case lands on the user center too.
            if(!bundle.getBoolean("order_flag")){
                rgs.setCurrentTab(3);
                tabController.selectFragment(3);
            }
        }
    }

    /**
     * Moves the tab bar highlight to the given index and opens the login screen.
     */
    @Override
    public void onTabSelected(int index) {
        rgs.setCurrentTab(index);
        startActivity(new Intent(this, Activity_Login.class));
    }

    /**
     * Builds each tab fragment once. The order of the adds fixes tab indexes 0 to 3, and the
     * literal tab numbers used in this class rely on that order.
     */
    private void initFragments() {
        homeFragment = new Fragment_Home();
        shoppingFragment = new Fragment_ShoppingHome();
        cartFragment = new Fragment_ShoppingCart();
        userFragment = new Fragment_UserCenter();

        tabs.add(homeFragment);
        tabs.add(shoppingFragment);
        tabs.add(cartFragment);
        tabs.add(userFragment);

        // The cart fragment is passed as the CartCheckListener, so syncCartCheckState reports to
        // it.
        setCartCheckListener(cartFragment);
    }

    public void onSearchClicked(View view) {
        Intent intent = new Intent(this, Activity_Search.class);
        startActivity(intent);
    }

    /**
     * When the activity returns with the cart tab (index 2) showing, it asks UserSession to
     * require a login.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (rgs.getCurrentTab() == 2) {
            UserSession.requireLogin(this);
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
    }

    /**
     * Maps a home entry index to a screen: 0 opens the scanner, 1 opens messages, 2 to 4 open the
     * service-type goods list with service types 8, 7 and 2, and 5 opens the Meng list.
     */
    @Override
    public void onIndexSelected(int selectedIndex) {
        Intent intent = null;
        switch (selectedIndex) {
            case 0:
                intent = new Intent(this, Activity_Capture.class);
                break;
            case 1:
                // Messages need a signed-in user; without one, a hint is shown and the login
                // screen opens instead.
                if (UserSession.currentUser == null) {
                    intent = new Intent(this, Activity_Login.class);
                    Toast.makeText(this, R.string.str_reg_required, Toast.LENGTH_SHORT).show();
                } else
                    intent = new Intent(this, Activity_MyMessage.class);
                break;
            case 2:
                intent = new Intent(this, Activity_GoodsListByServiceType.class);
                intent.putExtra("servicetype", 8);
                break;
            case 3:
                intent = new Intent(this, Activity_GoodsListByServiceType.class);
                intent.putExtra("servicetype", 7);
                break;
            case 4:
                intent = new Intent(this, Activity_GoodsListByServiceType.class);
                intent.putExtra("servicetype", 2);
                break;
            case 5:
                intent = new Intent(this, Activity_MengList.class);
                break;
        }
        startActivity(intent);
    }

    /**
     * Opens goods detail for the chosen hot-sold item, passing its idx as "gid".
     */
    @Override
    public void onMonthHotSold(HomePromotion.MonthHotSold sold) {
        Intent intent = new Intent(this, Activity_GoodsDetail.class);
        intent.putExtra("gid", sold.getIdx());
        startActivity(intent);
    }

    /**
     * Dispatches on the id of the tapped view. Most entries open the menu root with a menuId
     * extra, while the online-shop entry switches to tab 1 and leaves intent null.
     */
    public void onTypeClassClicked(View view) {
        int vId = view.getId();
        Intent intent = null;
        switch (vId) {
            case R.id.tv_hm_wanzhuan:
                intent = new Intent(this, Activity_MenuRoot.class);
                intent.putExtra("menuId", R.string.wan_id);
                break;
            case R.id.tv_hm_olshop:
                rgs.setCurrentTab(1);
                tabController.selectFragment(1);
                break;
            case R.id.tv_hm_mei:
                intent = new Intent(this, Activity_MenuRoot.class);
                intent.putExtra("menuId", R.string.mei_id);
                break;
            case R.id.tv_hm_gouwu:
                intent = new Intent(this, Activity_MenuRoot.class);
                intent.putExtra("menuId", R.string.gouwu_id);
                break;
            case R.id.tv_hm_zhusu:
                intent = new Intent(this, Activity_MenuRoot.class);
                intent.putExtra("menuId", R.string.zhusu_id);
                break;
            case R.id.tv_hm_meishi:
                intent = new Intent(this, Activity_MenuRoot.class);
                intent.putExtra("menuId", R.string.meishi_id);
                break;
            case R.id.tv_hm_fansong:
                intent = new Intent(this, Activity_MztjArticleList.class);
                break;
            case R.id.tv_hm_qiye:
                intent = new Intent(this, Activity_CompanyList.class);
                break;
        }
        // Intent is null when a tab switch handled the tap or the view id matched no case.
        if (intent != null)
            startActivity(intent);
    }


    /**
     * Reports all-checked only if every item in the shared cart list has its state set, stopping
     * at the first unchecked item. An empty cart counts as all checked. The total price is then
     * recomputed.
     */
    public void syncCartCheckState() {
        boolean isAllChecked = true;
        for (CartModel cm : CartHolder.cartItems) {
            if (!cm.isState()) {
                isAllChecked = false;
                break;
            }
        }
        cartCheckListener.onCheckAllChanged(isAllChecked);
        refreshCart();
    }

    public void setCartCheckListener(CartCheckListener l) {
        this.cartCheckListener = l;
    }

    /**
     * Index 2 goes to order confirmation and index 3 switches to the shopping tab; other indexes
     * do nothing.
     */
    @Override
    public void onIndexScrolled(int selectedIndex) {
        switch (selectedIndex) {
            case 2://to confirm order
                boolean isGo = false;
                // At least one checked item is enough to go on. With none checked, only the cart
                // hint is shown.
                for (CartModel cm : CartHolder.cartItems) {
                    if (cm.isState()) {
                        isGo = true;
                        break;
                    }
                }
                if (isGo) {
                    startActivity(new Intent(this, Activity_OrderConfirm.class));
                } else {
                    Toast.makeText(this, R.string.f_cart_tip, Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                rgs.setCurrentTab(1);
                tabController.selectFragment(1);
                break;
        }
    }

    /**
     * A non-null category code opens the goods list for that code, and only index 0 does so.
     * Without a code, the index selects an action from the cases below.
     */
    @Override
    public void onItemClick(int index, String gtCode, View view) {
        if (gtCode != null) {
            switch (index) {
                case 0:
                    Intent intent = new Intent(this, Activity_GoodsList.class);
                    intent.putExtra("typeId", gtCode);
                    startActivity(intent);
                    break;
            }
        } else {
            Intent intent;
            switch (index) {
                case 1://more types
                    progressDialog.show();
                    // Starts the category flow, sending the saved gtcode or 608 when none is
                    // saved; TypeVersionCallback carries on from the reply.
                    NewxitaApi.getInstance().getJsonGoodsClass(preferences.getInt("gtcode", 608), new TypeVersionCallback());
                    break;
                case 2:
                    if (searchPopup == null)
                        searchPopup = new SearchPopupWindow();
                    // The popup drops down below the view that was tapped.
                    searchPopup.showAsDropDown(view);
                    break;
                case 3:
                    // Indexes 3 to 6 open the service-type goods list with service types 1, 6, 3
                    // and 4 in that order.
                    intent = new Intent(this, Activity_GoodsListByServiceType.class);
                    intent.putExtra("servicetype", 1);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(this, Activity_GoodsListByServiceType.class);
                    intent.putExtra("servicetype", 6);
                    startActivity(intent);
                    break;
                case 5:
                    intent = new Intent(this, Activity_GoodsListByServiceType.class);
                    intent.putExtra("servicetype", 3);
                    startActivity(intent);
                    break;
                case 6:
                    intent = new Intent(this, Activity_GoodsListByServiceType.class);
                    intent.putExtra("servicetype", 4);
                    startActivity(intent);
                    break;
            }
        }
    }


    /**
     * Every user-center entry needs a login. With a user signed in, index 0 starts the avatar flow
     * and indexes 1 to 8 open the matching screens.
     */
    @Override
    public void onCountChanged(int index) {
        if (UserSession.currentUser == null) {
            startActivity(new Intent(this, Activity_Login.class));
        } else {
            switch (index) {
                case 0:
                    openAvatarPicker();
                    break;
                case 1:
                    startActivity(new Intent(this, Activity_Order.class));
                    break;
                case 2:
                    startActivity(new Intent(this, Activity_MyPacket.class));
                    break;
                case 3:
                    startActivity(new Intent(this, Activity_MyMessage.class));
                    break;
                case 4:
                    startActivity(new Intent(this, Activity_AccountManager.class));
                    break;
                case 5:
                    startActivity(new Intent(this, Activity_UserService.class));
                    break;
                case 6:
                    startActivity(new Intent(this, Activity_FavGoodsList.class));
                    break;
                case 7:
                    startActivity(new Intent(this, Activity_FavShopList.class));
                    break;
                case 8:
                    startActivity(new Intent(this, Activity_More.class));
                    break;
            }
        }
    }

    /**
     * The view's tag holds an order state as text. Tags 10, 20, 35 and 100 open the order list
     * filtered by that state as "odstate"; any other number opens the complaint list.
     */
    public void onOrderPartClicked(View view) {
        if (UserSession.currentUser == null) {
            startActivity(new Intent(this, Activity_Login.class));
        } else {
            // A tag that is not a number throws NumberFormatException here, and a missing tag
            // throws NullPointerException.
            int tag = Integer.parseInt(view.getTag().toString());
            Intent intent;
            switch (tag) {
                case 10:
                    intent = new Intent(this, Activity_OrderPart.class);
                    intent.putExtra("odstate", 10);
                    startActivity(intent);
                    break;
                case 20:
                    intent = new Intent(this, Activity_OrderPart.class);
                    intent.putExtra("odstate", 20);
                    startActivity(intent);
                    break;
                case 35:
                    intent = new Intent(this, Activity_OrderPart.class);
                    intent.putExtra("odstate", 35);
                    startActivity(intent);
                    break;
                case 100:
                    intent = new Intent(this, Activity_OrderPart.class);
                    intent.putExtra("odstate", 100);
                    startActivity(intent);
                    break;
                default:
                    //订单异常
                    intent = new Intent(this, Activity_ComplainList.class);
                    startActivity(intent);
                    break;
            }
        }
    }

    /**
     * Opens profile editing for a signed-in user and the login screen otherwise.
     */
    public void modifyMyInfo(View view) {
        if (UserSession.currentUser == null)
            startActivity(new Intent(this, Activity_Login.class));
        else
            startActivity(new Intent(this, Activity_ModifyMyInfo.class));
    }

    /**
     * Back is consumed in both branches and never reaches super; every other key goes to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isPassed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK://返回事件
                // Second press inside the window: every activity the app manager tracks is asked
                // to finish.
                if (Activity_Main.tabsExitArmed) {//退出
                    ((NewXiTaApplication) getApplication()).getAppManager().finishAllActivities();
                } else {
                    // First press: message 2 shows the hint and arms the flag. A background thread
                    // then posts message 1 after 2000 ms to disarm it, and going through the
                    // handler keeps the flag writes and the toast on the handler's thread.
                    Message message = new Message();
                    message.what = 2;
                    exitHandler.sendMessage(message);
                    //2秒后覆原
                    new Thread(new Runnable() {
                        public void run() {
                            try {
                                Thread.sleep(2000);
                                Message message = new Message();
                                message.what = 1;
                                exitHandler.sendMessage(message);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
                isPassed = true;
                break;
        }
        return isPassed ? true : super.onKeyDown(keyCode, event);
    }


    /**
     * Static nested class with a weak reference, so queued messages do not keep the activity
     * reachable.
     */
    static class MainHandler extends Handler {
        WeakReference<Activity_Main> activityRef;

        MainHandler(Activity_Main ac) {
            activityRef = new WeakReference<>(ac);
        }

        @Override
        public void handleMessage(Message msg) {
            Activity_Main ac = activityRef.get();
            // Message 1 disarms the exit flag and message 2 arms it after showing the hint; other
            // codes are ignored.
            switch (msg.what) {
                case 1:
                    Activity_Main.tabsExitArmed = false;
                    break;
                case 2:
                    Toast.makeText(ac, R.string.tip_oncemoretoexit, Toast.LENGTH_SHORT).show();
                    Activity_Main.tabsExitArmed = true;
                    break;
            }
            super.handleMessage(msg);
        }
    }


    /**
     * 搜索选择菜单
     */
    class SearchPopupWindow extends PopupWindow implements View.OnClickListener {
        /**
         * The inflated layout_pop_search view, which the rows below are added to and which becomes
         * the popup's content.
         */
        private View contentView;

        /**
         * Builds two rows in code, a QR entry tagged 1 and a message entry tagged 2, with a
         * divider between them; onClick reads the tags back to choose the action.
         */
        @SuppressLint("InflateParams")
        public SearchPopupWindow() {
            super(Activity_Main.this);
            // A transparent background set here is what lets the popup close on a touch outside it
            // on older platform versions.
            this.setBackgroundDrawable(ContextCompat.getDrawable(Activity_Main.this, R.color.tran));
            //导入布局
            LayoutInflater inflater = (LayoutInflater) Activity_Main.this.getSystemService(Activity_Main.this.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.layout_pop_search, null);

            LinearLayout lnrSearch = (LinearLayout) contentView.findViewById(R.id.lnr_search);
            lnrSearch.setBackgroundColor(ContextCompat.getColor(Activity_Main.this, R.color.halftran));
            // One dp in pixels, used as the unit for spacing: 5 dp of padding around each row and
            // 10 dp between the icon and the text.
            int sp1 = NewXiTaApplication.dpToPx(1.0F);
            LinearLayout.LayoutParams pqsl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The divider spans the full width and is 2 pixels high.
            LinearLayout.LayoutParams pqsp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 2);
            TextView qrItem = new TextView(Activity_Main.this);
            qrItem.setLayoutParams(pqsl);
            qrItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            qrItem.setPadding(sp1 * 5, sp1 * 5, sp1 * 5, sp1 * 5);
            qrItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_qrcode, 0, 0, 0);
            qrItem.setCompoundDrawablePadding(sp1 * 10);
            qrItem.setGravity(Gravity.CENTER);
            qrItem.setTextColor(ContextCompat.getColor(Activity_Main.this, R.color.white));
            qrItem.setText(R.string.txt_btn_qr);
            qrItem.setTag(1);
            qrItem.setOnClickListener(this);
            lnrSearch.addView(qrItem);

            View sp = new View(Activity_Main.this);
            sp.setLayoutParams(pqsp);
            sp.setBackgroundResource(R.color.lst_divider);
            lnrSearch.addView(sp);

            TextView msgItem = new TextView(Activity_Main.this);
            msgItem.setLayoutParams(pqsl);
            msgItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            msgItem.setPadding(sp1 * 5, sp1 * 5, sp1 * 5, sp1 * 5);
            msgItem.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_msg, 0, 0, 0);
            msgItem.setCompoundDrawablePadding(sp1 * 10);
            msgItem.setGravity(Gravity.CENTER);
            msgItem.setTextColor(ContextCompat.getColor(Activity_Main.this, R.color.white));
            msgItem.setText(R.string.txt_btn_msg);
            msgItem.setTag(2);
            msgItem.setOnClickListener(this);
            lnrSearch.addView(msgItem);

            this.setContentView(contentView);
            //设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置弹出窗体可获得焦点
            this.setFocusable(true);

        }

        /**
         * 显示popupWindow
         */
        @Override
        public void showAtLocation(View parent, int gravity, int x, int y) {
            super.showAtLocation(parent, gravity, x, y);
        }

        @Override
        public void onClick(View view) {
            // The tags were set as int, so they come back boxed as Integer.
            int tag = (Integer) view.getTag();
            Intent intent;
            switch (tag) {
                // Tag 1 opens the scanner. Tag 2 opens messages, or shows a hint and opens login
                // when no one is signed in.
                case 1://qrcode
                    startActivity(new Intent(Activity_Main.this, Activity_Capture.class));
                    break;
                case 2://myMessage
                    if (UserSession.currentUser == null) {
                        Toast.makeText(Activity_Main.this, R.string.str_reg_required, Toast.LENGTH_SHORT).show();
                        intent = new Intent(Activity_Main.this, Activity_Login.class);
                    } else
                        intent = new Intent(Activity_Main.this, Activity_MyMessage.class);
                    startActivity(intent);
                    break;
            }
            // The popup closes after any click.
            dismiss();
        }
    }

    /**
     * 商品分类解析（三级）
     */
    private List<GoodsType> parseCategories(String json) throws JSONException, IOException {
        // The top-level array sits under "JsonName". getString returns each element's JSON text,
        // which is parsed again as an object.
        JSONArray jArray = new JSONObject(json).getJSONArray("JsonName");
        List<GoodsType> types = new ArrayList<>();
        for (int i = 0; i < jArray.length(); i++) {
            // Rows come out depth-first. For example, first "10" holding second "11", which holds
            // third "12", gives (10, pid 0), then (11, pid 10), then (12, pid 11, topId 10). A
            // missing key throws JSONException.
            JSONObject firstCat = new JSONObject(jArray.getString(i));
            GoodsType first = new GoodsType();
            first.setIdx(firstCat.getString("Idx"));
            first.setName(firstCat.getString("Name"));
            // First-level rows get pid "0", the key that TypeListCallback queries to find the top
            // types.
            first.setPid("0");
            types.add(first);
            JSONArray secondJArray = firstCat.getJSONArray("goods_class2_list");
            for (int j = 0; j < secondJArray.length(); j++) {
                JSONObject secondCat = new JSONObject(secondJArray.getString(j));
                GoodsType second = new GoodsType();
                second.setIdx(secondCat.getString("Idx"));
                second.setName(secondCat.getString("Name"));
                // Second-level rows point at their first-level parent.
                second.setPid(first.getIdx());
                types.add(second);

                JSONArray thirdJArray = secondCat.getJSONArray("goods_class3_list");
                for (int k = 0; k < thirdJArray.length(); k++) {
                    JSONObject thirdCat = new JSONObject(thirdJArray.getString(k));
                    GoodsType third = new GoodsType();
                    third.setIdx(thirdCat.getString("Idx"));
                    third.setName(thirdCat.getString("Name"));
                    third.setPid(second.getIdx());
                    // Third-level rows keep both their direct parent and the first-level idx as
                    // topId.
                    third.setTopId(first.getIdx());
                    types.add(third);
                }
            }
        }
        return types;
    }

    /**
     * Returns the text between the last slash and the last dot as a number, so an address ending
     * in "/types/612.json" yields 612. A name that is not numeric throws NumberFormatException.
     */
    private int parseTypeIdFromUrl(String url) {
        int endIndex = url.lastIndexOf(".");
        int startIndex = url.lastIndexOf("/");
        return Integer.parseInt(url.substring(startIndex + 1, endIndex));
    }

    /**
     * Handles the downloaded category list for the code it was built with.
     */
    class TypeListCallback implements Callback<String> {
        /**
         * The code saved as gtcode once the stored list has top-level rows.
         */
        int gtCode;

        public TypeListCallback(int gtCode) {
            this.gtCode = gtCode;
        }

        @Override
        public void onResponse(Response<String> response, Retrofit retrofit) {
            String json = response.body();
            List<GoodsType> typeList = null;
            try {
                // A parse failure is only printed, and it leaves typeList null.
                typeList = parseCategories(json);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (typeList != null) {
                // Only a successful parse is handed to the database.
                DatabaseManager.replaceGoodsTypes(typeList);
            }
            List<GoodsType> list = DatabaseManager.queryGoodsTypesByPid("0");//top typelist->the first level
            // No top-level rows: if the parse also failed, the flow ends with an error; otherwise
            // the version check runs again with the saved code.
            if (list == null || list.size() == 0) {
                if (typeList == null) {
                    progressDialog.dismiss();
                    Toast.makeText(Activity_Main.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                NewxitaApi.getInstance().getJsonGoodsClass(preferences.getInt("gtcode", 608), new TypeVersionCallback());
            } else {
                // Top-level rows exist, so this code is recorded as the current one, the next
                // version check sends it, and the category screen opens.
                SharedPreferences.Editor editor = preferences.edit();
                editor.remove("gtcode");
                editor.putInt("gtcode", gtCode);
                editor.apply();
                progressDialog.dismiss();
                Intent intentType = new Intent(Activity_Main.this, Activity_GoodsType.class);
                startActivity(intentType);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            progressDialog.dismiss();
            Toast.makeText(Activity_Main.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decides from the version reply whether a category list has to be loaded before the category
     * screen opens.
     */
    class TypeVersionCallback implements Callback<Result<TypeVersion>> {
        @Override
        public void onResponse(Response<Result<TypeVersion>> response, Retrofit retrofit) {

            //判断是否有新版本
            if (response.body() == null) {
                progressDialog.dismiss();
                Toast.makeText(Activity_Main.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
                return;
            }
            TypeVersion typeVersion = response.body().getResult();
            // When getType is true, the code is taken from the file name in the url and that list
            // is loaded; when false, the category screen opens at once.
            if (typeVersion.getType()) {
                //覆盖sharepreferences
                int gtCode = parseTypeIdFromUrl(typeVersion.getUrl());
                // A code that differs from the saved one stores the new url under "gtjsonurl".
                // gtcode itself changes only in TypeListCallback, after the list has been stored.
                if (gtCode != preferences.getInt("gtcode", 608)) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.remove("gtjsonurl");
                    editor.putString("gtjsonurl", typeVersion.getUrl());
                    editor.apply();
                }
                RetrofitClient.getInstance().loadGoodsTypes(gtCode, new TypeListCallback(gtCode));
            } else {
                progressDialog.dismiss();
                Intent intentType = new Intent(Activity_Main.this, Activity_GoodsType.class);
                startActivity(intentType);
            }
        }

        @Override
        public void onFailure(Throwable t) {
            progressDialog.dismiss();
            Toast.makeText(Activity_Main.this, R.string.app_web_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On success, stores the returned file name as the current user's avatar and refreshes the
     * user center; a failure only shows a toast.
     */
    class UploadAvatarCallback implements Callback<UploadAvatarResult> {

        @Override
        public void onResponse(Response<UploadAvatarResult> response, Retrofit retrofit) {
            UploadAvatarResult aResult = response.body();
            UserSession.currentUser.setAvatar(aResult.getFilename());
            refreshUserCenter();
        }

        @Override
        public void onFailure(Throwable t) {
            Toast.makeText(Activity_Main.this, R.string.app_tip_uploadfail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The picker reports under requestAvatarCatch, and its reply decides in onActivityResult
     * whether the camera or the gallery comes next.
     */
    private void openAvatarPicker() {
        if (UserSession.currentUser == null)
            startActivity(new Intent(this, Activity_Login.class));
        else {
            startActivityForResult(new Intent(this, Activity_AvatarCatch.class), requestAvatarCatch);
            overridePendingTransition(R.anim.push_bottom_in, R.anim.zoomin);
        }
    }

    /**
     * The gallery result comes back under requestPick with the chosen image's uri in data.
     */
    protected void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, requestPick);
    }

    /**
     * The camera writes to tempPhotoFile because EXTRA_OUTPUT is set, so the photo is read from
     * that file rather than from data.
     */
    protected void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempPhotoFile));
        startActivityForResult(intent, requestCamera);
    }

    /**
     * Each step of the avatar flow returns here in turn: picker, then camera or gallery, then
     * crop, then upload. Any result other than RESULT_OK stops the chain at that step.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case requestCamera:
                // The crop input is the file the camera wrote, not anything in data.
                cropImage(Uri.fromFile(tempPhotoFile), cropSize);
                break;
            case requestPick:
                if (data != null)
                    cropImage(data.getData(), cropSize);
                break;
            case requestCrop:
                if (data != null)
                    handleCropResult(data);
                break;
            case requestAvatarCatch:
                // A picker reply with no action means the camera; any action means the gallery.
                if (data.getAction() == null)
                    takePhoto();
                else
                    pickImage();
                break;
        }
    }

    /**
     * The crop returns the bitmap itself under "data" because cropImage asks for return-data.
     */
    private void handleCropResult(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap avatar = extras.getParcelable("data");
            uploadAvatar(avatar);
        }
    }

    /**
     * Saves the bitmap in the cache dir, then uploads that file with the current user's id and
     * token.
     */
    private void uploadAvatar(Bitmap avatar) {
        String avatarDir = NewXiTaApplication.imageCacheDir;
        String avatarName = saveAvatarLocally(avatar);
        File file = new File(avatarDir + avatarName);
        NewxitaApi.getInstance().uploadAvatar(file, UserSession.currentUser.getUserId(),
                UserSession.currentUser.getToken(), new UploadAvatarCallback());
    }

    /**
     * Uses one fixed file name for every avatar and records its full path under
     * "USER_PORTRAIT_DIR" in the USER_PORTRAIT preferences.
     */
    private String saveAvatarLocally(Bitmap avatar) {
        String avatarDir = NewXiTaApplication.imageCacheDir;
        String avatarName = "PORTRAIT_temp.jpg";
        BitmapSaver.saveBitmap(avatar, avatarDir, avatarName);
        // Store the portrait path in SharedPreferences
        SharedPreferences sp = getSharedPreferences("USER_PORTRAIT", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove("USER_PORTRAIT_DIR");
        editor.putString("USER_PORTRAIT_DIR", avatarDir + "PORTRAIT_temp.jpg");
        editor.apply();
        return avatarName;
    }

    /**
     * Asks the system crop activity for a square image of size by size pixels, for example 183 by
     * 183 from cropSize, returned inline so that no output file is needed. The result comes back
     * under requestCrop.
     */
    private void cropImage(Uri uri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, requestCrop);
    }

    /**
     * Called after a successful upload so that the user center shows the new avatar.
     */
    private void refreshUserCenter() {
        userFragment.refreshAvatar();
    }

    /**
     * Called from syncCartCheckState after the check state has been reported.
     */
    public void refreshCart() {
        cartFragment.updateTotalPrice();
    }

    /**
     * Implemented by the cart fragment to show whether every cart item is checked.
     */
    public interface CartCheckListener {
        void onCheckAllChanged(boolean isAllChecked);
    }
}
