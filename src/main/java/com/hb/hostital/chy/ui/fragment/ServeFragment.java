/*
 * Builds a services page of two three-column icon grids, each backed by a SimpleAdapter over a
 * list of maps holding a caption and a drawable id. initData fills both lists through
 * setAdapterRes and attaches the adapters. initListener then sends clicks from both grids to
 * onItemClick, which tells the grids apart by the parent view and the item id and opens the
 * matching activity. The first grid leads to a guide web page, the hospital profile and the notice
 * list; the second to navigation and place searches for hotels, pharmacies, dining and fuel.
 */
package com.hb.hostital.chy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.CanyActivity;
import com.hb.hostital.chy.ui.activity.HospitalActivity;
import com.hb.hostital.chy.ui.activity.HospitalNoticeActivity;
import com.hb.hostital.chy.ui.activity.JYZYActivity;
import com.hb.hostital.chy.ui.activity.JiaYActivity;
import com.hb.hostital.chy.ui.activity.PoiSearchActivity;
import com.hb.hostital.chy.ui.activity.WebActivity;
import com.hb.hostital.chy.ui.activity.YaoDActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ServeFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private View hide_but;
	private View hide_layout;
	private GridView gridView1;
	private GridView gridView2;
	/**
	 * Map keys paired index by index with resId: "name" binds to the item text view and "image" to
	 * the item image view.
	 */
	private String[] key = new String[] { "name", "image" };
	private int[] resId = new int[] { R.id.itemText, R.id.itemImage };

	/**
	 * Row data for gridView1 and gridView2; setAdapterRes only appends, so these hold every entry
	 * added by earlier calls.
	 */
	private List<HashMap<String, Object>> list1 = new ArrayList<HashMap<String, Object>>();
	private List<HashMap<String, Object>> list2 = new ArrayList<HashMap<String, Object>>();

	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_serve, container, false);
	}

	 @Override
	protected void initView() {
		hide_but = getView().findViewById(R.id.hide_but);
		hide_layout = getView().findViewById(R.id.hide_layout);

		gridView1 = (GridView) getView().findViewById(R.id.gridview_1);
		gridView2 = (GridView) getView().findViewById(R.id.gridview_2);

		// Both grids use three columns with 40 pixels between rows.
		gridView1.setNumColumns(3);
		gridView1.setVerticalSpacing(40);
		gridView2.setNumColumns(3);
		gridView2.setVerticalSpacing(40);

	}

	@Override
	protected void initData() {

		String[] str1 = new String[] { "就诊指南", "医院简介", "停诊公告" };
		Integer[] res1 = new Integer[] { R.drawable.icon_jzzn,
				R.drawable.icon_yyjj, R.drawable.icon_tztz,
				R.drawable.icon_zbzj, R.drawable.icon_jtyx_1,
				R.drawable.icon_jkzx, };
		setAdapterRes(list1, str1, res1);
		// The adapter copies each map's "name" and "image" values into itemText and itemImage of
		// every cell.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), list1,
				R.layout.grid_item_fragment_fast_serve_1, key, resId);// 为动态数组与GridView对应的子项
		gridView1.setAdapter(adapter);

		String[] str2 = new String[] { "医院导航", "酒店", "药店", "餐饮", "加油" };
		Integer[] res2 = new Integer[] { R.drawable.img_yydh,
				R.drawable.img_jd, R.drawable.img_yd, R.drawable.img_cy,
				R.drawable.img_jy, };
		setAdapterRes(list2, str2, res2);
		SimpleAdapter adapter2 = new SimpleAdapter(getActivity(), list2,
				R.layout.test, key, resId);// 为动态数组与GridView对应的子项
		gridView2.setAdapter(adapter2);

	}

	@Override
	protected void initListener() {
		gridView1.setOnItemClickListener(this);
		gridView2.setOnItemClickListener(this);
	}

	/**
	 * Adds one map per caption, pairing caption i with icon i; the loop runs over strRes, so resId
	 * must be at least as long as strRes.
	 */
	public void setAdapterRes(List<HashMap<String, Object>> datalist,
			String[] strRes, Integer[] resId) {
		for (int i = 0; i < strRes.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(key[0], strRes[i]);
			map.put(key[1], resId[i]);
			datalist.add(map);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Both grids share this listener, so the parent view picks which set of targets applies;
		// SimpleAdapter reports a cell's position as its id, so id 0 is the first cell.
		if (parent == gridView1) {
			if (id == 0) {
				// The first cell opens the in-app web view on a fixed guide page passed as the
				// "url" extra.
				Intent intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("url", "http://m.hospital.example/ClinicGuideHP.aspx");
				getActivity().startActivity(intent);
			} else if (id == 1) {
				Intent i = new Intent();
				i.setClass(getActivity(), HospitalActivity.class);
				startActivity(i);
			} else if (id == 2) {
				Intent i = new Intent();
				i.setClass(getActivity(), HospitalNoticeActivity.class);
				startActivity(i);
			}
		} else {
			if (id == 0) {
				// The first cell of the second grid opens the navigation screen with no extras.
				Intent itent = new Intent();
				itent.setClass(getActivity(), JYZYActivity.class);
				startActivity(itent);

			} else if (id == 1) {
				Intent intent = new Intent(getActivity(),
						PoiSearchActivity.class);
				// Place searches get a Bundle under "BUNDLE" whose "key" string matches the cell
				// caption, e.g. the second cell passes the hotel caption.
				Bundle bundle = new Bundle();
				bundle.putString("key", "酒店");
				intent.putExtra("BUNDLE", bundle);
				getActivity().startActivity(intent);
			}

			else if (id == 2) {
				Intent intent = new Intent(getActivity(), YaoDActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("key", "药店");
				intent.putExtra("BUNDLE", bundle);
				getActivity().startActivity(intent);
			}

			else if (id == 3) {
				Intent intent = new Intent(getActivity(), CanyActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("key", "餐饮");
				intent.putExtra("BUNDLE", bundle);
				getActivity().startActivity(intent);
			}

			else if (id == 4) {
				Intent intent = new Intent(getActivity(), JiaYActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("key", "加油");
				intent.putExtra("BUNDLE", bundle);
				getActivity().startActivity(intent);
			}

		}

	}

}
