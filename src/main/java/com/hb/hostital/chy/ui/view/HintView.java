/*
 * A hint banner that starts hidden, then on request shows a message and shakes sideways to draw
 * the eye. It inflates view_hint as a full-width child, and it stays visible until setInVisible
 * hides it again.
 */
package com.hb.hostital.chy.ui.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;

@SuppressLint("NewApi")
public class HintView extends LinearLayout{
	private Context context;
	private TextView hint_message;
	private View hint_view;
	public HintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
	
	public HintView(Context context) {
		super(context);
		this.context = context;
		init();
	}
	
	private void init(){
		View view = View.inflate(context, R.layout.view_hint, null);
		hint_message = (TextView) view.findViewById(R.id.hint_message);
		hint_view = view.findViewById(R.id.hint_view);
		// INVISIBLE rather than GONE keeps the banner's space reserved, so showing it later does
		// not shift neighbouring views.
		this.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(view, layoutParams);
	}
	
	public void showHintMessage(String message){
		hint_message.setText(message);
		this.setVisibility(View.VISIBLE);
		
		// 左右抖动提示
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX", 0.0f,40.0f, -35.0f,30.0f,-25.0f,20.0f,-15.0f,10.0f,-5.0f,0.0f).setDuration(1000);
		// The keyframes swing to alternate sides with shrinking reach (40, -35, 30 down to -5) and
		// end at 0, so over 1000 ms the view settles back where it was; decelerating makes the
		// later swings slower still.
		animator.setInterpolator(new DecelerateInterpolator());
		animator.start();
	}
	
	public void setInVisible(){
		this.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Looks up the string resource and delegates, so both overloads show and shake the banner the
	 * same way.
	 */
	public void showHintMessage(int messageId){
		this.showHintMessage(getResources().getString(messageId));
	}
}
