package com.miviro.newxita.fragment;

import android.support.v4.app.Fragment;

import com.miviro.newxita.widget.tablayout.entity.TabEntity;

/**
 * 主界面底部标签页对应的Fragment：每页提供自己的标题与图标
 */
public abstract class FragmentTab extends Fragment implements TabEntity {
}
