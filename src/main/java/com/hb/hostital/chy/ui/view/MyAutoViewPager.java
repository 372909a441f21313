/*
 * ViewPager that advances one page every three seconds while auto-scroll is enabled. A scheduled
 * executor posts message 1 to a main-thread Handler, which increments currentPager and
 * smooth-scrolls to it; touches pause the timer on press and restart it on release if start(true)
 * was called before.
 */
package com.hb.hostital.chy.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MyAutoViewPager extends ViewPager{
	private int currentPager = 0;// 定义一个变量，来标识是第几页
	
	public MyAutoViewPager(Context context) {
		super(context);
		initView();
	}

	public MyAutoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	private void initView(){
		this.setClickable(true);
		scheduledExecutor = Executors.newScheduledThreadPool(1);
	}

	public void setCurPage(int cruPage){
		currentPager = cruPage;
	}
	
	public int getCurPage(){
		return currentPager ;
	}
	
	private Handler handler = new Handler() {

		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				// The comparison uses the old value and setCurrentItem the incremented one: with 5
				// pages, currentPager 3 moves to page 4.
				if (currentPager++ < getAdapter().getCount()) {
					setCurrentItem(currentPager, true);
				}
			}
		};
	};
	
	@Override
	protected void onDisplayHint(int hint) {
		super.onDisplayHint(hint);
	}
	
	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}
	
	/**
	 * 定时线程
	 */
	private ScheduledExecutorService scheduledExecutor;

	/**
	 * 定时Task
	 * 
	 */
	private class AutoScroller implements Runnable {

		public void run() {
			handler.sendEmptyMessage(1);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		if(action == MotionEvent.ACTION_DOWN){
			stop();
		}else if(action == MotionEvent.ACTION_UP){
			start(false);
		}
		
		return super.onTouchEvent(ev);
	}

	/**
	 * Latched true by start(true) and never cleared here, so stop() pauses the timer without
	 * preventing later start(false) restarts.
	 */
	private boolean isStart;
	public void start(boolean start) {
		if(start){
			isStart = start;
		}
		if(isStart){
			// A shut-down executor cannot be reused, so each start builds a new one; its first
			// tick comes three seconds later.
			stop();// 先停掉上一次的定时线程
			scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
			scheduledExecutor.scheduleAtFixedRate(new AutoScroller(), 3, 3, TimeUnit.SECONDS);
		}
	}
	
	public void stop() {
		if (scheduledExecutor != null) {
			scheduledExecutor.shutdown();
		}
	}
	
}
