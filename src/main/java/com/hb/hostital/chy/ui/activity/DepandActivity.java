/*
 * Lists department names and opens the order-time fragment when one is tapped. The type extra
 * picks the list: 1 gives four examination departments and a title, and 0 gives an empty list.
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
import com.hb.hostital.chy.test.OrderTimeFragment;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 科室列表界面
 */
public class DepandActivity extends BaseActivity {
	/**
	 * Read from the intent extra "type", defaulting to 0.
	 */
	private int type; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_depand);
		initView();

	}

	private void initView() {
		String[] str = null;
		type = getIntent().getIntExtra("type", 0);
		// Only types 1 and 0 assign the array, so callers must pass one of these values.
		if(type==1){
			str = new String[] { "B超", "放射科", "CT", "核磁共振" };
			setTitleContent("预约检查科室");
		}else if(type ==0){
			str = new String[] {};
		}
		ListView listview = (ListView) findViewById(R.id.listview);
		List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < str   .length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("key", str[i]);
			data.add(map);
		}
		// Each map's "key" value fills the R.id.text view of a depande_item row.
		listview.setAdapter(new SimpleAdapter(this, data, R.layout.depande_item, new String[] { "key" },
				new int[] { R.id.text }));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tapped position is not passed on, so every row opens the same
				// OrderTimeFragment screen through SingleFragmentActivity.
				Intent intent = new Intent(DepandActivity.this, SingleFragmentActivity.class);
				intent.putExtra("AbsolutePath", OrderTimeFragment.class.getName());
				startActivity(intent);
			}
		});
	}
}
