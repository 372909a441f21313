/*
 * GridView that always measures to the full height of its rows.
 */
package com.hb.hostital.chy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 在ScrollView中显示全部行的GridView
 */
public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 高度不受限制，显示全部内容
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// The shift by two keeps the size clear of the top two bits, which MeasureSpec uses for
		// the mode; AT_MOST lets the grid take only the height its rows need.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
