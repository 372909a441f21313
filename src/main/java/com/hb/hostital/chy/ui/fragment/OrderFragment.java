/*
 * Shows the "我的预约" screen as a ViewPager with one page per entry in titles. A
 * MyViewPagerInterpolator built from the same titles and pager is added into layout_parent. The
 * inner adapter supplies the pages, creating an OrderListFragment for each position.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.view.MyViewPagerInterpolator;

/**
 * 我的预约
 */
public class OrderFragment extends BaseFragment {
	/**
	 * The length of this array sets the page count, so each added title adds a page.
	 */
	private String[] titles = { "预约", "检验", "检查" };
	private MyViewPagerInterpolator viewpager_interpolator;
	private ViewPager viewpager;
	private pageAdapter pageAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order, container, false);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleContent("我的预约");
		viewpager = (ViewPager) getView().findViewById(R.id.viewpager);
		LinearLayout layout_parent= (LinearLayout) getView().findViewById(R.id.layout_parent);
		viewpager_interpolator = new MyViewPagerInterpolator(getActivity(), titles, viewpager);
		layout_parent.addView(viewpager_interpolator);

		// Uses the child fragment manager because the pages are fragments nested inside this one.
		pageAdapter = new pageAdapter(getChildFragmentManager());
		viewpager.setAdapter(pageAdapter);
	}

	class pageAdapter extends FragmentPagerAdapter {

		public pageAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Position 0, 1 or 2 goes straight to the list fragment. FragmentPagerAdapter calls
			// this only when it holds no fragment for that position yet.
			return new OrderListFragment(position);
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		/**
		 * The empty body skips the base class's detach, so pages that scroll away keep their
		 * fragments attached.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

	}
}
