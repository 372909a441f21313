/*
 * Shows a three-page screen whose pages are fragments held in a ViewPager. A
 * MyViewPagerInterpolator, built from the same titles array, is added to layout_parent alongside
 * the pages. onCreate sets the layout first, then initView looks up the views, builds the
 * interpolator and attaches MyAdapter. MyAdapter creates each page's fragment the first time it is
 * asked for and hands back that same instance afterwards.
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.ui.fragment.DHFragment;
import com.hb.hostital.chy.ui.fragment.HospitalRimFragment;
import com.hb.hostital.chy.ui.fragment.WebFragment;
import com.hb.hostital.chy.ui.view.MyViewPagerInterpolator;

public class JYZYActivity  extends BaseActivity{
	private ViewPager viewpager;// 加载Fragment
	private MyViewPagerInterpolator viewpager_interpolator;// 刷新内容切换
	/**
	 * The length of this array sets the page count, so three titles give three pages, positions 0,
	 * 1 and 2, which getItem maps to fragments.
	 */
	private String[] titles = new String[] { "院内导航", "来院路线",
			"医院周边" };
	String hos="" ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		initView();
	}
	private void initView() {
		setTitleContent("就医指引");
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		LinearLayout layout_parent = (LinearLayout) findViewById(R.id.layout_parent);
		viewpager_interpolator = new MyViewPagerInterpolator(this, titles,
				viewpager);
		layout_parent.addView(viewpager_interpolator);
		MyAdapter pageAdapter = new MyAdapter(getSupportFragmentManager());
		viewpager.setAdapter(pageAdapter);
	}
	class MyAdapter extends FragmentPagerAdapter {
		private HospitalRimFragment hospitalRimFragment;/*医院周边*/
		private WebFragment webFragment;/*来院路线*/
		private DHFragment dhFragment;/*院内导航*/
		public MyAdapter(FragmentManager fm) {
			
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			/**根据位置返回对应的Fragment*/
			if (position == 0) {
				if (dhFragment == null) {
					dhFragment = new DHFragment();
					}
				fragment = dhFragment;
			} else if (position == 1) {
                if (webFragment == null) {
                	// The page address is Constant.host followed directly by Constant.mapUrl, with
                	// no separator added between them.
                	webFragment = new WebFragment(Constant.host + Constant.mapUrl);
                }
                fragment = webFragment;
			} else {
				if (hospitalRimFragment == null) {
					hospitalRimFragment = new HospitalRimFragment();
					
				}
				fragment = hospitalRimFragment;
			}
			return fragment;
		}
		

		@Override
		public int getCount() {
			return titles.length;
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

	}
}
