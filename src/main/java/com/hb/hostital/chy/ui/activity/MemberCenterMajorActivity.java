/*
 * Acts as a single host activity for the member-center screens. The caller's Intent supplies an
 * integer under TYPE, which selects one fragment, and a string under TITLE, which is handed to
 * that fragment's constructor. onCreate reads both extras before initView, because initView uses
 * them to build the fragment and place it in the container view. initData and initListener are
 * empty hooks here.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.fragment.MemberCenterMedicalRecordManagementFragment;
import com.hb.hostital.chy.ui.fragment.MemberCenterMedicineCaseFragment;
import com.hb.hostital.chy.ui.fragment.MemberCenterMedicineCaseManagementFragment;
import com.hb.hostital.chy.ui.fragment.MemberCenterMedicineCaseRecordFragment;
import com.hb.hostital.chy.ui.fragment.MemberCenterMyBillFragment;
import com.hb.hostital.chy.ui.fragment.MemberCenterMyFavoriteFragment;
import com.hb.hostital.chy.ui.fragment.MemberCenterMyMessageFragment;
import com.hb.hostital.chy.ui.fragment.MemberCenterPatientManagementAddFragment;
import com.hb.hostital.chy.ui.fragment.MemberCenterPatientManagementFragment;

/**
 * 用户中心的activity
 * 
 */
public class MemberCenterMajorActivity extends BaseActivity {

	private static final String TAG = "MemberCenterMajorActivity";

	/**
	 * Intent extra key for the screen selector; its values are the TYPE_* constants 0 to 8.
	 */
	public static final String TYPE = "member_center_major_type";
	public static final int TYPE_PATIENT_MANAGEMENT = 0;

	/**
	 * Intent extra key for the title string passed to the chosen fragment.
	 */
	public static final String TITLE = "member_center_major_title";
	public static final int TYPE_MEDICAL_RECORD_MANAGEMENT = 1;
	public static final int TYPE_MEDICINE_CASE = 2;
	public static final int TYPE_MY_BILL = 3;
	public static final int TYPE_MY_FAVORITE = 4;
	public static final int TYPE_MY_MESSAGE = 5;

	public static final int TYPE_MEDICINE_CASE_MANAGEMENT = 6;
	public static final int TYPE_MEDICINE_CASE_RECORD = 7;

	public static final int TYPE_PATIENT_MANAGEMENT_ADD = 8;

	private int type;

	/**
	 * Set only when type matches one of the cases in initView.
	 */
	private BaseFragment fragment;

	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_center_major);

		Intent intent = getIntent();
		// -1 is the value used when the caller omitted TYPE; initView then adds no fragment.
		type = intent.getIntExtra(TYPE, -1);
		title = intent.getStringExtra(TITLE);
		
		initView();
		initData();
		initListener();
	}

	protected void initView() {
		// Each TYPE_* constant maps to exactly one fragment class; for example TYPE_MY_BILL (3)
		// builds MemberCenterMyBillFragment with the title.
		switch (type) {
		case TYPE_PATIENT_MANAGEMENT:
			fragment = new MemberCenterPatientManagementFragment(title);
			break;
		case TYPE_MEDICAL_RECORD_MANAGEMENT:
			fragment = new MemberCenterMedicalRecordManagementFragment(title);
			break;
		case TYPE_MEDICINE_CASE:
			fragment = new MemberCenterMedicineCaseFragment(title);
			break;
		case TYPE_MY_BILL:
			fragment = new MemberCenterMyBillFragment(title);
			break;
		case TYPE_MY_FAVORITE:
			fragment = new MemberCenterMyFavoriteFragment(title);
			break;
		case TYPE_MY_MESSAGE:
			fragment = new MemberCenterMyMessageFragment(title);
			break;
		case TYPE_MEDICINE_CASE_MANAGEMENT:
			fragment = new MemberCenterMedicineCaseManagementFragment(title);
			break;
		// 病历记录管理
		case TYPE_MEDICINE_CASE_RECORD:
			fragment = new MemberCenterMedicineCaseRecordFragment(title);
			break;
		case TYPE_PATIENT_MANAGEMENT_ADD:
			fragment = new MemberCenterPatientManagementAddFragment(title);
			break;
		default:
			break;
		}
		// Only the -1 case skips the transaction, leaving the container empty.
		if (type != -1) {
			FragmentTransaction fragmentTransaction = super
					.getSupportFragmentManager().beginTransaction();
			// replace rather than add, so any fragment already in the container is removed before
			// the new one is shown.
			fragmentTransaction.replace(R.id.member_center_major_feagment_parent,
					fragment).commit();
		}
	}

	protected void initData() {

	}

	protected void initListener() {

	}

}
