/*
 * Shows one drawable resource in the fragment_common layout, stretched to the full screen width
 * with its aspect ratio kept, and optionally makes it clickable. The constructors store the
 * resource id and listener, onCreateView inflates the layout, and initView sizes and fills the
 * image from those fields.
 */
package com.hb.hostital.chy.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.util.AppUtil;

/**
 * 通用Fragment
 * 
 *
 */

@SuppressLint("ValidFragment")
public class CommonFragment extends BaseFragment{
	private int resId;
	/**
	 * Stays null when the single-argument constructor is used, which leaves the image without a
	 * click handler.
	 */
	private View.OnClickListener listener;

	public CommonFragment(int resId) {
		this.resId = resId;
	}

	public CommonFragment(int resId, View.OnClickListener listener) {
		this.resId = resId;
		this.listener = listener;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_common, container, false);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initView() {
		ImageView view =  (ImageView) getView().findViewById(R.id.common_view);
		Drawable drawable = getResources().getDrawable(resId);
		int height = drawable.getIntrinsicHeight();
		int width = drawable.getIntrinsicWidth();
		int windowWith = AppUtil.getScreenSize(getActivity())[0];
		// Keeps the aspect ratio by multiplying before dividing so integer division loses less
		// precision; for example a 750x1334 drawable on a 1080-wide screen gives 1334*1080/750 =
		// 1920. Intrinsic width must be non-zero.
		int imageHeight = height * windowWith / width;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(windowWith, imageHeight);
		view.setLayoutParams(layoutParams);
		view.setBackgroundDrawable(drawable);
		// Attaches the click handler only when one was supplied.
		if(listener != null){
			view.setOnClickListener(listener);
		}
	}
	
	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}
}
