/*
 * A tab strip for a ViewPager: one title TextView per entry in a row, plus an indicator whose
 * width is the screen width divided by the title count. Tapping a title recolours every title and
 * moves the pager to that page, while page selection in the pager is routed back through onClick
 * and scrolling slides the indicator. The context must be an Activity, because the screen width is
 * read from its window manager.
 */
package com.hb.hostital.chy.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;

public class MyViewPagerInterpolator extends RelativeLayout implements View.OnClickListener{

	private LinearLayout.LayoutParams params;
	
	private Context context;
	private TextView[] textViews;
	private String[] titles;
	private View interpolator_view;
	private ViewPager viewPager;
	
	public MyViewPagerInterpolator(Context context, String[] titles, ViewPager viewPager) {
		super(context);
		this.titles = titles;
		this.context = context;
		textViews = new TextView[titles.length];
		this.viewPager = viewPager;
		initView();
	}
	
	private void initView(){
		View view = View.inflate(context, R.layout.view_viewpager_interpolator, null);
		LinearLayout title_parent = (LinearLayout) view.findViewById(R.id.title_parent);
		interpolator_view = view.findViewById(R.id.interpolator_view);
		ViewGroup.LayoutParams layoutParams = interpolator_view.getLayoutParams();
		// Example: a 1080 px wide screen with 3 titles gives a 360 px indicator.
		layoutParams.width = getResolutionWidth((Activity) context) / titles.length;
		interpolator_view.setLayoutParams(layoutParams);
		
		// Weight 1 gives each title an equal share of title_parent.
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
		for (int i=0; i<titles.length; i++) {
			 TextView textView = new TextView(context);
			textView.setLayoutParams(params);
			textView.setText(titles[i]);
			textView.setTextSize(16);
			textView.setGravity(Gravity.CENTER);
			textView.setOnClickListener(this);
			// The starting highlight follows whichever page the pager shows when this view is
			// built.
			if(viewPager.getCurrentItem() == i){
				textView.setTextColor(context.getResources().getColor(R.color.title_bk_color));
			}else {
				textView.setTextColor(context.getResources().getColor(R.color.common_gray_darker));
			}
			textViews[i] = textView;
			title_parent.addView(textViews[i]);
		}
		// This replaces any page change listener already set on the pager.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Reuses the tap path, so a swipe highlights its title just as a tap does.
				onClick(textViews[position]);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {
				// A zero pixel offset means the page is at rest, so the indicator is left as it
				// is.
				if(positionOffsetPixels == 0) return;
				/*
				 * position :当前View的位置
				 * positionOffset:当前View的偏移量比例.[0,1)
				 * positionOffsetPixels:当前View的偏移量像素.
				 */
				int left = positionOffsetPixels / titles.length;
				// Example: 3 titles, a 360 px indicator, position 1 and a 540 px offset give left
				// = 540 / 3 + 360 * 1 = 540.
				left = left + interpolator_view.getWidth() * position;
				// Moves the indicator sideways by calling layout() directly, keeping its current
				// top and bottom.
				interpolator_view.layout(left, interpolator_view.getTop(), left + interpolator_view.getWidth(), interpolator_view.getBottom());
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
		
		this.addView(view);
	}
	
	
	public static int getResolutionWidth(Activity pActivity) {
		DisplayMetrics dm = new DisplayMetrics();
		pActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	/**
	 * These constructors are private, so the strip can only be built through the public
	 * constructor with titles and a pager.
	 */
	private MyViewPagerInterpolator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private MyViewPagerInterpolator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private MyViewPagerInterpolator(Context context) {
		super(context);
	}

	@Override
	public void onClick(View v) {
		// Matching is by identity; a view that is none of the titles turns them all grey and
		// leaves the page unchanged.
		for(int i=0; i<titles.length; i++){
			TextView tv = textViews[i];
			if(tv == v){
				tv.setTextColor(context.getResources().getColor(R.color.title_bk_color));
				setPagerChange(i);
			}else {
				tv.setTextColor(context.getResources().getColor(R.color.common_gray_darker));
			}
		}
		
		
	}
	
	private void setPagerChange(int pageIndex){
		// Passing true makes the pager scroll smoothly to the page instead of jumping.
		viewPager.setCurrentItem(pageIndex, true);
	}

}
