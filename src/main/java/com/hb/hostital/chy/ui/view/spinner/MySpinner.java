/*
 * TextView acting as a drop-down. initSpinner stores the choices and shows the first, and a tap
 * opens an AlertDialog list. On a pick the text changes before the listener runs, and it receives
 * the dialog's ListView, a null view, and the index as both position and id.
 */
package com.hb.hostital.chy.ui.view.spinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * 下拉选择框：显示当前选项，点击弹出列表选择
 */
public class MySpinner extends TextView {
	private String[] items;
	private AdapterView.OnItemClickListener listener;

	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showList();
			}
		});
	}

	/** 设置选项，默认显示第一项 */
	public void initSpinner(String[] items, AdapterView.OnItemClickListener listener) {
		this.items = items;
		this.listener = listener;
		if (items != null && items.length > 0) {
			setText(items[0]);
		}
	}

	// 弹出选项列表，选中后先更新文字再回调
	private void showList() {
		// Taps before initSpinner, or with an empty array, do nothing.
		if (items == null || items.length == 0) {
			return;
		}
		new AlertDialog.Builder(getContext()).setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setText(items[which]);
				if (listener != null) {
					listener.onItemClick(((AlertDialog) dialog).getListView(), null, which, which);
				}
			}
		}).show();
	}
}
