/*
 * Shows five nearby-service categories, each an icon with a label, and opens PoiSearchActivity
 * with a search keyword taken from the tapped label. str and imgs are paired by index, so both
 * arrays must keep the same length and order.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.adapter.BaiDuMapInfomationAdapter;
import com.hb.hostital.chy.common.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class BaiDuMapInfomationActivity extends BaseActivity {
	private ListView listView = null;
	private String[] str = { "周边药店", "周边酒店", "周边超市", "周边美食", "周边健身" };
	private Integer[] imgs = { R.drawable.drugstore, R.drawable.hotel,
			R.drawable.supermarket, R.drawable.food, R.drawable.fitness };
	private BaiDuMapInfomationAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidumap_infomation);
		initView();
		initData();
		initListener();
	}

	public void initView() {
		listView = (ListView) findViewById(R.id.baidumap_information);
	}

	public void initData() {
		setTitleContent("周边服务");
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		// The bound is fixed at 5, the length of both arrays, so adding a category means changing
		// it too.
		for (int i = 0; i < 5; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", imgs[i]);
			map.put("itemText", str[i]);
			lstImageItem.add(map);
		}
		adapter = new BaiDuMapInfomationAdapter(this, lstImageItem);
		listView.setAdapter(adapter);
		listView.setDivider(null);
	}

	public void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterview, View view,
					int index, long precent) {
				String name = ((HashMap<?, ?>) adapterview
						.getItemAtPosition(index)).get("itemText").toString();
				if (name != null && !"".equals(name)) {
					// Drops the two-character prefix that every label shares and keeps the next
					// two characters, so 周边药店 becomes 药店; each label must be at least four
					// characters long.
					name = name.substring(2, 4);
					Intent intent = new Intent("com.hb.hospital.group.broadcoastname");
					
					Bundle bundle = new Bundle();
					// PoiSearchActivity receives the keyword under the key "key".
					bundle.putString("key", name);
					HorizontalStartActivity(PoiSearchActivity.class, bundle);
				}
			}
		});
	}
}
