/*
 * Screen for adding a drug. onCreate inflates the layout, finds the two text fields and then wires
 * their clicks, in that order, because the listeners need the views to exist first. Tapping the
 * type field opens the drug type list screen. Tapping the validity field opens a date picker
 * preset to today's date in the GMT+08 zone.
 */
package com.hb.hostital.chy.ui.medic;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 新增药品
 *
 */
public class AddDrugActivity extends BaseActivity{
	
	private TextView drugTypeSpin,validityText;
	private DatePickerDialog.OnDateSetListener mDateSetListener = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_drug_activity);	
		initView();
		initData();
		initListener();
	}

	private void initView() {
		drugTypeSpin = (TextView) findViewById(R.id.drug_type_spin);
		validityText = (TextView) findViewById(R.id.validity_text);
	}

	private void initData() {
		
	}
	
	private void initListener() {
		drugTypeSpin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(AddDrugActivity.this, DrugTypeListActivity.class);
				startActivity(intent);
			}
		});
		
		validityText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Activity context = AddDrugActivity.this;
				// An activity embedded in another one has a parent, and in that case the dialog is
				// attached to the parent instead of this activity.
				if (AddDrugActivity.this.getParent() != null) {
					context = AddDrugActivity.this.getParent();
				}
				Calendar d = Calendar.getInstance(Locale.CHINA);
				d.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		        Date myDate = new Date();
		        d.setTime(myDate);
		        int year = d.get(Calendar.YEAR);
		        // Calendar months start at zero, which is what DatePickerDialog expects, so a date
		        // in March gives 2 and is passed on unchanged.
		        int month = d.get(Calendar.MONTH);
		        int day = d.get(Calendar.DAY_OF_MONTH);
		        new DatePickerDialog(context,
				mDateSetListener, year, month, day).show();
			}
		});
	}
}
