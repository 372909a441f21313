/*
 * Home medicine chest screen, built as a TabActivity with three tabs. Each tab hosts its own
 * activity through an Intent: `RemindDrugActivity`, `FindDrugActivity` and `AddDrugActivity`,
 * added in that order, so the expiry-reminder tab is the first one shown. Each tab's indicator is
 * a centered TextView with a drawable background, made by `getViewById`.
 */
package com.hb.hostital.chy.ui.medic;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;

/**
 * 家庭药箱
 *
 */
@SuppressWarnings("deprecation")
public class MedicineChestActivity extends TabActivity{
	private TextView title;
	private TabHost tabHost;
	private Button titleBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.medicine_chest_activity);
		initData();
	}
	
	private void initData() {
		tabHost = getTabHost();
		title = (TextView) findViewById(R.id.header_title);
		title.setText("家庭药箱");
		
		RemindDrug();
		FindDrug();
		AddDrug();
	}
	
	
	//到期药品提醒
	private void RemindDrug() {
		Intent intent = new Intent();
		intent.setClass(this, RemindDrugActivity.class);
		tabHost.newTabSpec("RemindDrug");
		// The tab's tag and its indicator text are the same label, and its content is the activity
		// named in the intent above.
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("到期药品提醒")
				.setIndicator(getViewById(R.drawable.remind_drug, "到期药品提醒")).setContent(intent);
		tabHost.addTab(tabSpec);
	}
	
	//分类找药
	private void FindDrug() {
		Intent intent = new Intent();
		intent.setClass(this, FindDrugActivity.class);
		tabHost.newTabSpec("FindDrug");
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("分类找药")
				.setIndicator(getViewById(R.drawable.find_drug, "分类找药")).setContent(intent);
		tabHost.addTab(tabSpec);
	}
	
	//新增药品
	private void AddDrug() {
		Intent intent = new Intent();
		intent.setClass(this, AddDrugActivity.class);
		tabHost.newTabSpec("AddDrug");
		TabHost.TabSpec tabSpec = tabHost.newTabSpec("新增药品")
				.setIndicator(getViewById(R.drawable.add_drug, "新增药品")).setContent(intent);
		tabHost.addTab(tabSpec);
	}
	
	
	/**
	 * Creates a new TextView instead of looking one up; `id` is a drawable resource used as the
	 * background, not a view id.
	 */
	private View getViewById(int id, String text) {
		TextView tab = new TextView(this);
		tab.setBackgroundResource(id);
		tab.setText(text);
		tab.setGravity(Gravity.CENTER);
		return tab;
	}

}
