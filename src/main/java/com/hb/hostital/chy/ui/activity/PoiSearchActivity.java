/*
 * Lists nearby places for the category read from the "key" string of the launching intent's
 * "BUNDLE" extra, as returned by PoiSearch.searchNearby, one two-line row per place with the name
 * above the address. The pois field holds the places in the same order as the rows, so onItemClick
 * maps a tapped position straight to its place. It then forwards the key, name, address and phone
 * number to InfoActivity.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.stubs.map.PoiSearch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 医院周边：按BUNDLE中的"key"分类搜索周边地点，点击打开InfoActivity
 */
public class PoiSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private String key;
	private List<PoiSearch.PoiInfo> pois;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poi_search);
		// Assumes the caller put a "BUNDLE" extra; without one getBundleExtra returns null and
		// this line throws.
		key = getIntent().getBundleExtra("BUNDLE").getString("key");
		setTitleContent("周边" + key);
		initData();
	}

	private void initData() {
		pois = PoiSearch.searchNearby(key);
		List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
		for (PoiSearch.PoiInfo poi : pois) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", poi.name);
			map.put("address", poi.address);
			data.add(map);
		}
		ListView listView = (ListView) findViewById(R.id.listview);
		listView.setAdapter(new SimpleAdapter(this, data, android.R.layout.simple_list_item_2,
				new String[] { "name", "address" }, new int[] { android.R.id.text1, android.R.id.text2 }));
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PoiSearch.PoiInfo poi = pois.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("key", key);
		bundle.putString("name", poi.name);
		bundle.putString("address", poi.address);
		bundle.putString("phoneNum", poi.phoneNum);
		HorizontalStartActivity(InfoActivity.class, bundle);
	}
}
