/*
 * Screen for setting up an invoice. The user picks a type (none, manual or expire) and, for the
 * last two, a person or company title, with company and bank details for the third. onCreate loads
 * a FilterParams from the "ticket" extra, or starts with a new one, and showTicket copies it into
 * the views. TicketTypeListener and TicketTitleListener then write flag and type into that shared
 * ticket as radios change. Tapping the content field asks the server for allowed contents and
 * lists them in ContentPopup. Confirming copies the text fields into ticket, validates them and
 * returns ticket with RESULT_OK.
 */
package com.miviro.newxita.activity.cart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.b.FilterParams;
import com.miviro.newxita.retrofit.NewxitaApi;
import com.miviro.newxita.retrofit.result_model.Result;
import com.miviro.newxita.retrofit.result_model.TicketContents;
import com.miviro.newxita.util.UserSession;
import com.miviro.newxita.util.XitaAbstractActivity;
import com.miviro.newxita.widget.LoadingDialog;

import java.util.List;

import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * 发票设置
 */
public class Activity_TicketSet extends XitaAbstractActivity {

    // 页面表头标题的TextView
    @Bind(R.id.tv_title)
    TextView tv_title;
    // 发票类型
    @Bind(R.id.rdg_ts_ttype)
    RadioGroup rdg_ts_ttype;
    @Bind(R.id.rdo_ts_t_none)
    RadioButton rdo_ts_t_none;
    @Bind(R.id.rdo_ts_t_manual)
    RadioButton rdo_ts_t_manual;
    @Bind(R.id.rdo_ts_t_expire)
    RadioButton rdo_ts_t_expire;

    // 发票台头的容器布局
    @Bind(R.id.lnr_ts_t_title)
    LinearLayout lnr_ts_t_title;
    // 单位名称的布局
    @Bind(R.id.lnr_ts_t_comname)
    LinearLayout lnr_ts_t_comname;
    // 发票台头类型，单位或个人
    @Bind(R.id.rdg_ts_t_title)
    RadioGroup rdg_ts_t_title;
    @Bind(R.id.rdo_ts_t_person)
    RadioButton rdo_ts_t_person;
    @Bind(R.id.rdo_ts_t_company)
    RadioButton rdo_ts_t_company;

    // 发票台头内容布局
    @Bind(R.id.tbl_ts_t_content)
    TableLayout tbl_ts_t_content;

    // 单位名称输入框
    @Bind(R.id.edt_ts_t_comname)
    EditText edt_ts_t_comname;
    // 发票内容输入框
    @Bind(R.id.edt_ts_t_content)
    TextView edt_ts_t_content;
    // 识别证号输入框
    @Bind(R.id.edt_ts_t_marknum)
    EditText edt_ts_t_marknum;
    // 注册地址输入框
    @Bind(R.id.edt_ts_t_regaddr)
    EditText edt_ts_t_regaddr;
    // 单位电话输入框
    @Bind(R.id.edt_ts_t_regphone)
    EditText edt_ts_t_regphone;
    // 开户银行输入框
    @Bind(R.id.edt_ts_t_bankname)
    EditText edt_ts_t_bankname;
    // 银行账号输入框
    @Bind(R.id.edt_ts_t_bankno)
    EditText edt_ts_t_bankno;

    /**
     * The invoice being edited, shared with both radio listeners, which write flag and type into
     * it. Its generic fields map as follows: name is the company name, value the content, title
     * the mark number, url the registered address, desc the phone, tip the bank name and extra the
     * bank account.
     */
    FilterParams ticket = null;
    // 加载对话框
    LoadingDialog loadingDialog = null;
    // 发票内容列表
    List<String> detailList = null;
    // 发票内容弹出窗口
    ContentPopup contentPopup = null;

    /**
     * The listeners are attached before showTicket runs, so the setChecked calls in showTicket
     * fire them. Those calls write flag and type back into ticket. Flag 0, for example, also
     * resets type to 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticketset);
        tv_title.setText(R.string.ts_txt_title);
        rdg_ts_ttype.setOnCheckedChangeListener(new TicketTypeListener(this));
        rdg_ts_t_title
                .setOnCheckedChangeListener(new TicketTitleListener(this));
        // ticket must be assigned before showTicket is called, because the listeners it triggers
        // dereference activity.ticket.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            ticket = (FilterParams) bundle.getSerializable("ticket");
        } else {
            ticket = new FilterParams();
        }
        showTicket(ticket);
        // The dialog is created here because onContentClicked shows it without a null check.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, "");
        }
    }

    /**
     * 返回按钮点击事件处理
     *
     * @param v
     */
    public void onBack(View v) {
        // Reports RESULT_CANCELED without attaching ticket, so edits made on this screen are not
        // returned to the caller.
        onBackPressed();
        super.setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * 显示发票台头信息
     *
     * @param ticket
     */
    private void showTicket(FilterParams ticket) {
        // Text fields are filled first, whatever the flag, so switching to a section that was
        // hidden later shows the loaded values.
        this.edt_ts_t_comname.setText(ticket.getName());
        this.edt_ts_t_content.setText(ticket.getValue());
        this.edt_ts_t_marknum.setText(ticket.getTitle());
        this.edt_ts_t_regaddr.setText(ticket.getUrl());
        this.edt_ts_t_regphone.setText(ticket.getDesc());
        this.edt_ts_t_bankname.setText(ticket.getTip());
        this.edt_ts_t_bankno.setText(ticket.getExtra());
        // Flag 0 hides the title section and the details table. Flag 1 shows only the title
        // section, and flag 2 shows both. Any other flag leaves the radios and visibility as the
        // layout inflated them.
        switch (ticket.getFlag()) {
            case 0:
                this.rdo_ts_t_none.setChecked(true);
                this.lnr_ts_t_title.setVisibility(View.GONE);
                this.tbl_ts_t_content.setVisibility(View.GONE);
                break;
            case 1:
                this.rdo_ts_t_manual.setChecked(true);
                this.lnr_ts_t_title.setVisibility(View.VISIBLE);
                this.tbl_ts_t_content.setVisibility(View.GONE);
                break;
            case 2:
                this.rdo_ts_t_expire.setChecked(true);
                this.lnr_ts_t_title.setVisibility(View.VISIBLE);
                this.tbl_ts_t_content.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Type 1 checks person and hides the company name row. Type 2 checks company and shows it,
        // as TicketTitleListener stores them. Any other value changes nothing.
        switch (ticket.getType()) {
            case 1:
                this.rdo_ts_t_person.setChecked(true);
                this.lnr_ts_t_comname.setVisibility(View.GONE);
                break;
            case 2:
                this.rdo_ts_t_company.setChecked(true);
                this.lnr_ts_t_comname.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 实现用户点击发票内容事件
     *
     * @param view
     */
    public void onContentClicked(View view) {
        // The loading dialog is dismissed by ContentCallback on both success and failure. The user
        // id and token come from UserSession.currentUser, so a user must be signed in.
        loadingDialog.show();
        NewxitaApi.getInstance().getInvoiceDetail(
                UserSession.currentUser.getUserId(),
                UserSession.currentUser.getToken(), new ContentCallback());
    }

    /**
     * 校验用户的录入
     *
     * @return
     */
    private boolean validateInput() {
        // Trimmed text is stored in ticket before any check, so ticket holds the entered values
        // even when validation fails.
        this.ticket.setName(edt_ts_t_comname.getText().toString().trim());
        this.ticket.setValue(edt_ts_t_content.getText().toString().trim());
        this.ticket.setTitle(edt_ts_t_marknum.getText().toString().trim());
        this.ticket.setUrl(edt_ts_t_regaddr.getText().toString().trim());
        this.ticket.setDesc(edt_ts_t_regphone.getText().toString().trim());
        this.ticket.setTip(edt_ts_t_bankname.getText().toString().trim());
        this.ticket.setExtra(edt_ts_t_bankno.getText().toString().trim());
        // Flag 0, or any unknown flag, passes with no checks. Flag 1 needs the content, plus the
        // company name for type 2. Flag 2 needs content, mark number, address, phone, bank name
        // and account, plus the company name for type 2. A type outside 1 and 2 passes. For
        // example, flag 1, type 2, name "" and value "office" returns false.
        switch (this.ticket.getFlag()) {
            case 1:
                switch (this.ticket.getType()) {
                    case 1:
                        if (this.ticket.getValue().equals("")) {
                            return false;
                        }
                        break;
                    case 2:
                        if (this.ticket.getName().equals("")
                                || this.ticket.getValue().equals("")) {
                            return false;
                        }
                    default:
                        break;
                }
                break;
            case 2:
                switch (this.ticket.getType()) {
                    case 1:
                        if (this.ticket.getValue().equals("")
                                || this.ticket.getValue().equals("")
                                || this.ticket.getTitle().equals("")
                                || this.ticket.getUrl().equals("")
                                || this.ticket.getDesc().equals("")
                                || this.ticket.getTip().equals("")
                                || this.ticket.getExtra().equals("")) {
                            return false;
                        }
                        break;
                    case 2:
                        if (this.ticket.getValue().equals("")
                                || this.ticket.getName().equals("")
                                || this.ticket.getValue().equals("")
                                || this.ticket.getTitle().equals("")
                                || this.ticket.getUrl().equals("")
                                || this.ticket.getDesc().equals("")
                                || this.ticket.getTip().equals("")
                                || this.ticket.getExtra().equals("")) {
                            return false;
                        }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 用户确定发票台头的设置
     *
     * @param view
     */
    public void onSureClicked(View view) {
        // The Intent only carries ticket back through setResult. This screen finishes and returns
        // to whoever started it for a result, rather than starting Activity_OrderConfirm.
        if (this.validateInput()) {
            Intent intent = new Intent(this, Activity_OrderConfirm.class);
            intent.putExtra("ticket", ticket);
            super.setResult(RESULT_OK, intent);
            this.finish();
        } else {
            // A failed check keeps the screen open and shows the fill-in hint. Values already
            // copied into ticket remain there.
            Toast.makeText(this, R.string.ts_txt_tip, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Drop-down list of invoice contents. Each string becomes one tappable TextView, and tapping
     * one copies its text into edt_ts_t_content and closes the popup.
     */
    class ContentPopup extends PopupWindow implements View.OnClickListener {

        private View contentView = null;

        @SuppressLint("InflateParams")
        public ContentPopup(List<String> contentList) {
            super(Activity_TicketSet.this);
            // The layout is inflated with no parent, so the root view's own layout params are not
            // applied. Width and height are instead set on the popup below.
            contentView = ((LayoutInflater) Activity_TicketSet.this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.layout_pop_window, null);
            LinearLayout lnr_pop = (LinearLayout) contentView
                    .findViewById(R.id.lnr_pop);
            // space is one dp in pixels, so margins and padding are 5 dp. If dpToPx(1.0F) returns
            // 3, each side gets 15 px.
            int space = NewXiTaApplication.dpToPx(1.0F);
            LinearLayout.LayoutParams lStringp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // One LayoutParams instance is shared by all the TextViews, so changing it would
            // affect every row.
            lStringp.setMargins(5 * space, 5 * space, 5 * space, 5 * space);
            for (String content : contentList) {
                TextView tv_content = new TextView(Activity_TicketSet.this);
                tv_content.setLayoutParams(lStringp);
                tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                tv_content.setPadding(5 * space, 5 * space, 5 * space, 5
                        * space);
                tv_content.setTextColor(0xff4d4d4d);
                tv_content.setText(content);
                tv_content.setOnClickListener(this);
                lnr_pop.addView(tv_content);
            }
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
        }

        /**
         * Only delegates to PopupWindow. The activity shows the popup with showAsDropDown instead.
         */
        @Override
        public void showAtLocation(View parent, int gravity, int x, int y) {
            super.showAtLocation(parent, gravity, x, y);
        }

        @Override
        public void onClick(View v) {
            edt_ts_t_content.setText(((TextView) v).getText());
            this.dismiss();
        }

    }

    /**
     * Handles the reply to getInvoiceDetail started in onContentClicked. Both paths first close
     * the loading dialog if it is showing.
     */
    class ContentCallback implements Callback<Result<TicketContents>> {

        @Override
        public void onFailure(Throwable arg0) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(Activity_TicketSet.this, R.string.app_web_error,
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(Response<Result<TicketContents>> response,
                               Retrofit arg1) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A null body, for example on an unsuccessful HTTP response, gets the same
            // network-error toast as a failure.
            if (response.body() == null) {
                Toast.makeText(Activity_TicketSet.this, R.string.app_web_error,
                        Toast.LENGTH_SHORT).show();
                return;
            }
            TicketContents ticketContents = response.body().getResult();
            // A true type means the server accepted the request. False shows the server's own
            // message instead.
            if (ticketContents.getType()) {
                // With an empty list nothing is shown, and detailList keeps its previous value.
                if (ticketContents.getDetailList().size() > 0) {
                    detailList = ticketContents.getDetailList();
                    // The popup is built only on the first non-empty reply and reused afterwards.
                    // Its rows stay those of that first list, even though detailList is replaced
                    // each time.
                    if (contentPopup == null) {
                        contentPopup = new ContentPopup(ticketContents
                                .getDetailList());
                    }
                    contentPopup.showAsDropDown(edt_ts_t_content);
                }
            } else {
                Toast.makeText(Activity_TicketSet.this,
                        ticketContents.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

    }

}
