/*
 * Shows a looping image banner: MyAdapter reports Integer.MAX_VALUE pages and maps each position
 * onto the images array by remainder. With more than one image, a row of dot views tracks the
 * current page, and the pager's auto-scrolling is started and stopped with the fragment's
 * visibility and lifecycle. With one image, touches are consumed so the single picture cannot be
 * swiped.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.view.MyAutoViewPager;

/**
 * display viewPager
 */
public class ViewPagerFragment extends BaseFragment {
	private LinearLayout dot_parent;
	private MyAutoViewPager viewpager;

	private int[] images;
	/**
	 * Has one slot per image, indexed the same way as images.
	 */
	private ImageView[] imageviews ;

	public ViewPagerFragment() {
		super();
		images = new int[]{
				R.drawable.bannern
		};
		imageviews = new ImageView[images.length];
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View convertView=inflater.inflate(R.layout.fragmnet_viewpager, container, false);
		return convertView;
	}

	@Override
	protected void initView(){
		dot_parent =(LinearLayout)getView().findViewById(R.id.dot_parent);
		viewpager=(MyAutoViewPager) getView().findViewById(R.id.viewpager);
		viewpager.setAdapter(new MyAdapter());
	}		
	
	@Override
	protected void initData(){
		// With one image or none, no dots are made, and the touch listener returns true to consume
		// every touch so the pager cannot be dragged.
		if(images.length<=1){

			viewpager.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return images.length<=1;
				}
			});
		}else{
			// 创建点
			for (int i = 0; i < images.length; i++) {
				View view = new View(getActivity());
				// Each dot is a 10 by 10 pixel view with a 10 pixel left margin; setCurDot sets
				// how it looks later.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
				params.setMargins(10, 0, 0, 0);
				view.setLayoutParams(params);
				dot_parent.addView(view);
			}
		}
	}
	
	@Override
	protected void initListener(){
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageSelected(int arg0) {
				// Keeps the pager's own page counter in step with manual swipes before the dots
				// are redrawn from it.
				viewpager.setCurPage(arg0);
				setCurDot();
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	
	/**
	 * 设置当前点的选中与未选中状态
	 */
	private void setCurDot() {
		for (int i = 0; i < dot_parent.getChildCount(); i++) {
			// Reduces the page index by the dot count: for example, page 7 with 3 dots focuses the
			// dot at index 1. With no dots the loop body never runs, so no division by zero
			// happens.
			if (i == viewpager.getCurPage() % dot_parent.getChildCount()) {
				Log.e("ViewPagerFragment", "iiiii=="+i);
				dot_parent.getChildAt(i).setBackgroundResource(
						R.drawable.dot_focused);
			} else {
				dot_parent.getChildAt(i).setBackgroundResource(
						R.drawable.dot_normal);
			}
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Pauses auto-scrolling while the fragment is hidden and resumes it when shown, but only
		// when there is more than one image.
		if(viewpager!=null&&images.length>1){
			if(hidden){
				viewpager.stop();
			}else {
				viewpager.start(true);
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		if(viewpager!=null&&images.length>1){
			viewpager.start(true);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		if(viewpager!=null&&images.length>1){
			viewpager.stop();
		}
	}

	private class MyAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			// The near-endless count lets the user keep swiping forward; instantiateItem maps each
			// position back with position % images.length.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(android.view.View arg0, Object arg1) {
			return arg0==arg1;
		}

		// 对应position位置的条目摧毁回调
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);

		}

		// 对应container中额一个位置的条目创建回调
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// 创建view对象
			System.out.println("position="+position);
			ImageView imageview = imageviews[position%images.length];
			if(imageview == null){
				imageview = new ImageView(getActivity());
				ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				imageview.setLayoutParams(params);

			}
			imageview.setBackgroundResource(images[position%images.length]);

			// A view can have only one parent, and addView throws for a view that still has one,
			// so the view is detached first.
			if(imageview.getParent()!=null){
				container.removeView(imageview); 
			}
			// 添加到container中
			container.addView(imageview);

			// 返回创建的条目对象
			return imageview;
		}
	}
}
