/*
 * Base activity for the app's screens, adding ButterKnife binding and page statistics to the
 * background tracking of AppStatusActivity. Each instance registers with the application's
 * activity manager on create and leaves it on back press or destroy. It binds annotated views
 * after every setContentView, and reports resume and pause to StatService.
 */
package com.miviro.newxita.util;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.miviro.newxita.NewXiTaApplication;

/**
 * Activity基类：向应用的Activity管理器登记，绑定ButterKnife并进行页面统计。
 *
 */
public abstract class XitaAbstractActivity extends AppStatusActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((NewXiTaApplication)getApplication()).getAppManager().addActivity(this);
    }

    /**
     * 设置布局后绑定ButterKnife注解的视图和点击事件。
     * @param frId 布局Id。
     */
    @Override
    public void setContentView(int frId) {
        super.setContentView(frId);
        // Binding must follow the layout, because the annotated views exist only once it is set.
        ButterKnife.bind(this);
    }

    /**
     * Finishes every activity registered with the manager.
     */
    public void exitApp(){
        ((NewXiTaApplication)getApplication()).getAppManager().finishAllActivities();
    }

    public void removeFromAppManager(){
        ((NewXiTaApplication)getApplication()).getAppManager().removeActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Unregistering here as well as in onDestroy covers both the back path and other exits.
        removeFromAppManager();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeFromAppManager();
    }
}
