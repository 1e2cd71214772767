/*
 * Only afterTextChanged acts, so the icon update runs once per edit, after the new text is in
 * place, including programmatic setText calls.
 */
package com.miviro.newxita.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 文字改变后更新MyEditText右侧的清除图标
 */
class EditTextWatcher implements TextWatcher {
    private final MyEditText editText;

    EditTextWatcher(MyEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        editText.updateClearIcon();
    }
}
