/*
 * Shows a doctor's profile, read from the hosting activity's intent, and routes taps to changing
 * the phone number, changing the password or logging out. initView looks up the views, initData
 * fills them from the DoctorListBean stored under valueName, and initListener attaches this
 * fragment as the click listener. Both later steps therefore depend on initView having run first
 * against the inflated layout. onClick dispatches on the clicked view's id and reuses the single
 * intent field for whichever screen or broadcast it sends.
 */
package com.hb.hostital.chy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.FixPasswordActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.util.AsyncImageLoader;

/**
 * 类说明：个人信息
 */
public class DoctorUserInfoFragment extends BaseFragment implements
		View.OnClickListener {

	private ImageView doctor_icon;// 头像
	private TextView name;// 姓名
	private TextView sex;// 性别
	private TextView duties;// 职称
	private TextView title;// 职务
	private TextView depart;// 医院科室
	private TextView telephone;// 电话
	private View reset_telephone;// 修改手机号码
	private View intro;// 个人简介
	private View resetPasswd;// 修改密码
	private TextView logout;// 登出

	/**
	 * Shared by every onClick branch; each branch replaces it with a fresh Intent before use, so
	 * no extras carry over between taps.
	 */
	private Intent intent;
	private DoctorListBean doctorListBean;
	/**
	 * Extra key the launching activity must use when it puts the serialized doctor bean into its
	 * intent; it is public so callers can share the same string.
	 */
	public static final String valueName = "doctor_info";

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_doctor_user_info, container,
				false);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleContent("个人信息");
		// Relies on getView(), so this only works after onCreateView has returned the inflated
		// layout.
		doctor_icon = (ImageView) getView().findViewById(R.id.doctor_icon);
		name = (TextView) getView().findViewById(R.id.name);
		sex = (TextView) getView().findViewById(R.id.sex);
		duties = (TextView) getView().findViewById(R.id.duties);
		title = (TextView) getView().findViewById(R.id.title);
		depart = (TextView) getView().findViewById(R.id.depart);
		telephone = (TextView) getView().findViewById(R.id.telephone);
		reset_telephone = getView().findViewById(R.id.reset_telephone);
		intro = getView().findViewById(R.id.intro);
		resetPasswd = getView().findViewById(R.id.resetPasswd);
		logout = (TextView) getView().findViewById(R.id.logout);
	}

	@Override
	protected void initData() {
		super.initData();
		// Reads from the host activity's intent rather than the fragment arguments, so the bean
		// must be attached when that activity is started.
		doctorListBean = (DoctorListBean) getActivity().getIntent()
				.getSerializableExtra(valueName);

		// Without a bean under the key, every text view keeps its layout default and no avatar
		// load starts.
		if (doctorListBean != null) {
			// 头像
			AsyncImageLoader.getInstance().loadImage(doctor_icon, getView(),
					doctorListBean.getAvatar(), true, 0);

			name.setText(doctorListBean.getTrueName());
			sex.setText(doctorListBean.getSexId());
			duties.setText(doctorListBean.getTitleName());
			title.setText(doctorListBean.getTitleid());
			depart.setText(doctorListBean.getDepartName());
			telephone.setText(doctorListBean.getTelephone());
		}

	}

	@Override
	protected void initListener() {
		super.initListener();
		reset_telephone.setOnClickListener(this);
		intro.setOnClickListener(this);
		resetPasswd.setOnClickListener(this);
		logout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset_telephone:// 修改手机号码
			// The host activity decides which fragment to show from the class name passed under
			// "AbsolutePath".
			intent = new Intent(getActivity(), SingleFragmentActivity.class);
			intent.putExtra("AbsolutePath",
					DoctorResetTelephoneFragment.class.getName());
			startActivity(intent);
			break;
		case R.id.intro:// 个人简介
			break;
		case R.id.resetPasswd:// 修改登录密码
			intent = new Intent();
			intent.setClass(getActivity(), FixPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.logout:// 登出
			// Clears the session in the application object first, then sends a broadcast whose
			// action comes from a string resource so that receivers registered for it can react to
			// the logout, and finally closes this screen.
			MyApplication.getInstance().logOut();
			intent = new Intent();
			intent.setAction(getResources().getString(R.string.action_doctor_pager));
			getActivity().sendBroadcast(intent);
			getActivity().finish();
			break;
		default:
			break;
		}
	}
}
