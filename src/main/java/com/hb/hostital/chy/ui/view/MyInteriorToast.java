/*
 * TextView used as an in-layout toast: it stays hidden until showToast sets text, shows it, slides
 * it up while fading in, and two seconds later slides it down while fading out. The end of the
 * fade-out hides the view and clears its text, which is what lets the same message be shown again.
 */
package com.hb.hostital.chy.ui.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;

public class MyInteriorToast extends TextView{
	public boolean  animfinished = true;
	public MyInteriorToast(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MyInteriorToast(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public MyInteriorToast(Context context) {
		super(context);
		initView(context);
	}

	private void initView(Context context){
		this.setVisibility(View.GONE);
		//设置属性
		this.setGravity(Gravity.CENTER);
		this.setTextColor(context.getResources().getColor(R.color.white));
		this.setBackgroundResource(R.drawable.toast_bk);
	}

	/**
	 * 类似于TOAST的显示，消息中有？要替换的
	 * @param msg
	 * @param replace
	 */
	public void showToast(String msg , String replace){
		// Skips when either string is empty or the replacement is the literal text null; each ? in
		// msg is replaced, e.g. "wait ? min" with "5" becomes "wait 5 min".
		if(TextUtils.isEmpty(msg) || TextUtils.isEmpty(replace) || "null".equals(replace) ) {
			return;
		}
		this.showToast(msg.replace("?", replace));
	}
	
	/**
	 * 类似于TOAST的显示
	 * @param msg
	 */
	public void showToast(String msg){
		if(TextUtils.isEmpty(msg)) return;
		
		// Returns only when the current text is non-empty and equal to msg, so a repeat of the
		// message on screen is ignored while a different one replaces it.
		if(!(TextUtils.isEmpty(getText()) || !getText().equals(msg))){//不显示两条样的信息
			return;
		}
		this.setText(msg);
		this.setVisibility(View.VISIBLE);
		showAnim(1);
		// Each call schedules its own hide, so a second message shown within two seconds is hidden
		// by the first call's timer.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				showAnim(2);
			}
		}, 2000) ;
		
	}

	private void showAnim(final int x){
		float fromYDelta = 0.0f;
		float toYDelta = 0.0f;
		float fromAlpha = 0.0f;
		float toAlpha = 0.0f;
		// Mode 1 moves from one view-height below to in place with alpha 0 to 1; any other value
		// reverses both; getHeight is 0 before layout, leaving only the fade.
		if(x == 1){
			fromYDelta = getHeight();
			toAlpha = 1.0f;
		}else{
			toYDelta = getHeight();
			fromAlpha = 1.0f;
		}
		
		AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
		TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f,fromYDelta,toYDelta);
		AnimationSet set = new AnimationSet(true);
		set.addAnimation(alphaAnimation);
		set.addAnimation(translateAnimation);
		
		// Both parts share 500 ms and a decelerating curve.
		set.setDuration(500);
		set.setInterpolator(new DecelerateInterpolator());
		set.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				// 隐藏动画结束后隐藏并清空文本（隐藏了的view不播放动画）
				if(x == 2){
					MyInteriorToast.this.setVisibility(View.GONE);
					MyInteriorToast.this.setText("");
				}
			}
		});
		startAnimation(set);
		
	}

}
