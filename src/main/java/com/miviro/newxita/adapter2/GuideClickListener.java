/*
 * Click handler that marks the guide as already seen on its adapter, then leaves it for the main
 * screen.
 */
package com.miviro.newxita.adapter2;

import android.view.View;

class GuideClickListener implements View.OnClickListener {
    final Adapter_Guide guide;

    GuideClickListener(Adapter_Guide adapter) {
        this.guide = adapter;
    }

    @Override
    public void onClick(View view) {
        this.guide.setNotFirstIn();
        this.guide.goMain();
    }
}
