/*
 * Search entry screen: it lets the user choose a search type, enter keywords by typing or by
 * voice, and open the result screen for that type. The chosen type is kept in two places on
 * tv_srh_type, the label text and an Integer tag that holds the index into searchTypes. The
 * initial type comes from the "sch_index" extra, or 0 without extras. The popup changes the type,
 * and onSearchSubmit reads only the tag to pick the target activity, passing the keywords as the
 * "keys" extra. Keyboard search actions and voice results are handled by listener objects built
 * with this activity.
 */
package com.miviro.newxita.activity.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.voicerecognition.android.ui.BaiduASRDigitalDialog;
import com.baidu.voicerecognition.android.ui.DialogRecognitionListener;
import com.miviro.newxita.NewXiTaApplication;
import com.miviro.newxita.R;
import com.miviro.newxita.util.XitaAbstractActivity;

public class Activity_Search extends XitaAbstractActivity {
    @Bind(R.id.edt_srh_keys)
    EditText edt_srh_keys;
    @Bind(R.id.tv_srh_type)
    TextView tv_srh_type;
    private BaiduASRDigitalDialog speechDialog = null;
    /**
     * Created on the first type click and reused afterwards, so its rows are built from
     * searchTypes only once.
     */
    SearchTypePopup typePopup = null;
    /**
     * Index order matters: position 0 routes to goods, 1 to shops and 2 to articles in
     * onSearchSubmit, and the popup tags each row with its position.
     */
    String[] searchTypes;
    private DialogRecognitionListener speechListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        //加载Search类型字符串数据
        searchTypes = getResources().getStringArray(R.array.array_searchkey_types);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // The "sch_index" extra is used directly as an array index, so it must lie within
            // searchTypes. Extras without this key yield 0 from getInt.
            tv_srh_type.setText(searchTypes[bundle.getInt("sch_index")]);
            // The tag, not the visible text, decides which result screen opens.
            tv_srh_type.setTag(bundle.getInt("sch_index")); // 搜索类型标志
        } else {
            tv_srh_type.setText(searchTypes[0]);
            tv_srh_type.setTag(0);

        }

        //创建语音识别回调函数
        speechListener = new VoiceResultListener(this);
        // Makes the keyboard show a search action, which the EditorActionListener receives.
        edt_srh_keys.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        edt_srh_keys.setOnEditorActionListener(new EditorActionListener(this));
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the speech dialog's window from outliving the destroyed activity.
        if (speechDialog != null) {
            speechDialog.dismiss();
            speechDialog = null;
        }
        super.onDestroy();
    }

    //返回方法
    public void onBack(View view) {
        onBackPressed();
        finish();
    }

    /**
     * 点击搜索类型,事件
     *
     * @param view 被点击控件
     */
    public void changeSearchType(View view) {
        if (typePopup == null) {
            typePopup = new SearchTypePopup();
        }
        typePopup.showAsDropDown(view);
    }

    //语音输入搜索词
    public void onSpeek(View view) {
        // Clears old keywords so the recognised text replaces them rather than mixing with them.
        edt_srh_keys.setText(null);
        // An earlier dialog is closed before a new one replaces the reference.
        if (speechDialog != null)
            speechDialog.dismiss();
        Bundle params = new Bundle();
        params.putString("open_api_key",
                "YOUR_BAIDU_API_KEY");
        params.putString("open_secret_key",
                "YOUR_BAIDU_SECRET_KEY");
        params.putInt("BaiduASRDigitalDialog_theme",
                16777218);
        // The dialog gets the key bundle at construction. The remaining options are written into
        // its own params bundle afterwards, so they must be set before show().
        speechDialog = new BaiduASRDigitalDialog(this, params);
        speechDialog.setDialogRecognitionListener(speechListener);
        speechDialog.getParams().putInt("prop", 20000);
        // 识别语言 默认中文
        speechDialog.getParams().putString("language",
                "cmn-Hans-CN");
        // 设置提示音
        speechDialog.getParams().putBoolean("start_tone_enable", true);
        speechDialog.getParams().putBoolean("end_tone_enable", true);
        speechDialog.getParams().putBoolean("tips_tone_enable", true);
        // Recognised text comes back without punctuation, which suits it for use as search
        // keywords.
        speechDialog.getParams().putBoolean("punctuation_enable", false);
        speechDialog.show();
    }


    //提交搜索词
    public void onSearchSubmit(View view) {
        // Only an exactly empty field is rejected; text made only of spaces is submitted as typed.
        if (edt_srh_keys.getText().toString().equals("")) {
            Toast.makeText(this, R.string.ac_srh_tip, Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // The tag is an Integer set either in onCreate or by the popup's onClick, then unboxed
            // here. Index 2, for example, opens the article results.
            switch ((int) tv_srh_type.getTag()) {
                case 0:
                    intent.setClass(this, Activity_SearchGoods.class);
                    break;
                case 1:
                    intent.setClass(this, Activity_SearchShop.class);
                    break;
                case 2:
                    intent.setClass(this, Activity_SearchArticle.class);
                    break;
            }
            // Activity_SearchArticle reads this "keys" extra as its query.
            intent.putExtra("keys", edt_srh_keys.getText().toString());
            startActivity(intent);
        }
    }


    /**
     * 搜索类型弹出窗口
     */
    class SearchTypePopup extends PopupWindow implements View.OnClickListener {
        private View popupView;

        @SuppressLint("InflateParams")
        public SearchTypePopup() {
            super(Activity_Search.this);
            this.setBackgroundDrawable(ContextCompat.getDrawable(Activity_Search.this, R.color.tran));
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.layout_pop_search, null);
            LinearLayout itemLayout = (LinearLayout) popupView.findViewById(R.id.lnr_search);// 布局
            // One dp in pixels, so the paddings below scale with screen density; 10 * px is 10dp.
            int px = NewXiTaApplication.dpToPx(1);
            // 选项参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 间隔线参数
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
            // 循环加载选项
            for (int i = 0; i < searchTypes.length; i++) {
                // 新建一个选项
                TextView tv = new TextView(Activity_Search.this);
                tv.setLayoutParams(params);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
                tv.setPadding(10 * px, 10 * px, 30 * px, 10 * px);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.WHITE);
                tv.setBackgroundResource(R.drawable.bg_sch_types);
                tv.setText(searchTypes[i]);
                // The row's index is read back in onClick to select the type.
                tv.setTag(i);
                // 不同搜索类型加图标
                switch (i) {
                    case 0:
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_sch_1, 0, 0, 0);
                        break;
                    case 1:
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_sch_2, 0, 0, 0);
                        break;
                    case 2:
                        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_sch_3, 0, 0, 0);
                        break;
                }
                tv.setCompoundDrawablePadding(30 * px);
                // 为选项绑定监听
                tv.setOnClickListener(this);
                // 选项加入主布局
                itemLayout.addView(tv);
                // Dividers go only between rows, so three types produce five children: row,
                // divider, row, divider, row.
                if (i != searchTypes.length - 1) {
                    // 新建间隔线
                    View v = new View(Activity_Search.this);
                    v.setLayoutParams(params2);
                    v.setBackgroundResource(R.color.white);
                    // 间隔线加入主布局
                    itemLayout.addView(v);
                }
            }

            this.setContentView(popupView);
            this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
            this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
            // Focusable lets the popup take touch and key input while it is shown.
            this.setFocusable(true);
        }

        @Override
        public void showAtLocation(View parent, int gravity, int x, int y) {
            super.showAtLocation(parent, gravity, x, y);
        }

        @Override
        public void onClick(View v) {
            // Text and tag are updated together so the label and the submit routing stay in step.
            int index = (int) v.getTag();
            tv_srh_type.setText(searchTypes[index]);
            tv_srh_type.setTag(index);
            dismiss();
        }

    }


}
