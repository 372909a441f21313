/*
 * Checkable tab label whose text colour follows its checked state. Every setChecked call,
 * including the no-argument form that checks it, switches between tab_checked and tab_normal.
 */
package com.hb.hostital.chy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import com.hb.hostital.JiaoY.R;

/**
 * 底部标签按钮：图标（drawableTop）加文字，可选中
 */
public class Buttom_button extends CheckedTextView {

	public Buttom_button(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setChecked() {
		setChecked(true);
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		setTextColor(getResources().getColor(checked ? R.color.tab_checked : R.color.tab_normal));
	}
}
