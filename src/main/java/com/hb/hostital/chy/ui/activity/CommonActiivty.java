/*
 * Generic image screen. The intent supplies a title, a drawable resource id (banner_1 by default)
 * and an optional serializable click listener. The image is sized to the full screen width and
 * keeps its aspect ratio.
 */
package com.hb.hostital.chy.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MyOnClickListener;
import com.hb.hostital.chy.util.AppUtil;

public class CommonActiivty extends BaseActivity {
	private MyOnClickListener listener;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actiivty_common);
		initView();
	}

	private void initView() {
		ImageView view  = (ImageView) findViewById(R.id.common_view);
		String title = getIntent().getStringExtra("title");
		int resId = getIntent().getIntExtra("resId", R.drawable.banner_1);
		// The listener travels serialized in the intent, so it must implement Serializable;
		// without it the image has no click handler.
		listener = (MyOnClickListener) getIntent().getSerializableExtra("listener");

		setTitleContent(title);
		// scale the image to the screen width, keeping its aspect ratio
		Drawable drawable = getResources().getDrawable(resId);
		int h = drawable.getIntrinsicHeight();
		int w = drawable.getIntrinsicWidth();
		int[] screenSize = AppUtil.getScreenSize(CommonActiivty.this);
		int width = screenSize[0];
		// Integer scaling: a 400x200 drawable on a 1080-pixel-wide screen gets height 200*1080/400
		// = 540. Multiplying before dividing keeps precision.
		int height = h * width / w;
		android.widget.LinearLayout.LayoutParams params =new  android.widget.LinearLayout.LayoutParams(width, height);
		view.setLayoutParams(params );
		// Set as background, so the drawable stretches to the computed bounds.
		view.setBackgroundDrawable(drawable);
		if(listener!=null){
			view.setOnClickListener(listener);
		}
	}
}
