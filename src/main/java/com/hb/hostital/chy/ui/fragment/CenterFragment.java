/*
 * Shows the personal-center screen: it fills in the logged-in user's name and login name, then
 * wires each menu row to open another activity or screen. Some rows use inline listeners, while
 * others route through this fragment's onClick, which also handles logout and the medical-record
 * dialog. Card-selection results come back through onActivityResult, which opens a web page of
 * consumption records for the chosen card. initData and initListener use views that initView looks
 * up, so initView must run before them.
 */
package com.hb.hostital.chy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.bean.SeeingCardBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.FixBaseInfoActivity;
import com.hb.hostital.chy.ui.activity.MemberCenterMajorActivity;
import com.hb.hostital.chy.ui.activity.MyDialogActivity;
import com.hb.hostital.chy.ui.activity.MyInfoActivity;
import com.hb.hostital.chy.ui.activity.SeeingCardActivity;
import com.hb.hostital.chy.ui.activity.WebActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.util.OnRespanceListener;

/**
 * 我的(个人中心)
 * 
 */

public class CenterFragment extends BaseFragment implements View.OnClickListener{
	private View medicine_case;	//用药记录
	private View my_favorite;	//我的关注
	TextView dlname;
	private View medical_record_management; //病历
	private View  my_bill; //我的单据
	private View my_message; //个人资料
	private View user_layout;
	private View order_layout;
	private OnRespanceListener<Boolean> listener;
	private View patient_management; //常用就诊人管理
	private final String TAG ="MainFragmnet4";
	/**
	 * Request code for the card picker. It differs from the code 1 used for the dialog screens, so
	 * onActivityResult acts only on card results.
	 */
	private int cardNumberRequestCode = 0x11;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_center, container, false);
	}


	@Override
	protected void initView() {
		setTitleContent(R.string.app_name);
		setBackButVisible(false);
		order_layout = getView().findViewById(R.id.order_layout);
		my_favorite = getView().findViewById(R.id.my_favorite);
		medical_record_management = getView().findViewById(R.id.medical_record_management);
		medicine_case = getView().findViewById(R.id.medicine_case);
		 my_bill = getView().findViewById(R.id.my_bill);
		my_favorite = getView().findViewById(R.id.my_favorite);
		my_message = getView().findViewById(R.id.my_message);
		 // user_layout and dlname are looked up in the host activity's views, not in this
		 // fragment's layout, so they exist only if the activity contains those ids.
		 user_layout =  getActivity().findViewById(R.id.user_layout);
		 dlname = (TextView) getActivity().findViewById(R.id.dlname);
		 patient_management = getView().findViewById(R.id.patient_management);
		// isLogin returns the current user or null. On null, only an error toast is shown and
		// dlname keeps its layout text.
		User user = MyApplication.getInstance().isLogin();
		 dlname = (TextView) getActivity().findViewById(R.id.dlname);
		dlname.getPaint().setFakeBoldText(true);
		if(user==null){
			showToast("错误码：00000010");
		}else{
			// The patient name and the login name share one TextView on two lines.
			dlname.setText(user.getPatientName()+"\n"+"登录名： "+user.getLoginName());
		} 
	}
 
	@Override
	protected void initData() {
		// Needs the fields set in initView; if initView has not run yet, these views are still
		// null.
		patient_management.setOnClickListener(this);
		medical_record_management.setOnClickListener(this);
	}

	@Override
	protected void initListener() {
		order_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
				// SingleFragmentActivity receives the class name of the fragment to host under
				// AbsolutePath: OrderFragment here, AttentionListFragment for the favorites row.
				intent.putExtra("AbsolutePath", OrderFragment.class.getName());
				startActivity(intent);
			}
		});
		my_message.setOnClickListener(this);
		getView().findViewById(R.id.logout).setOnClickListener(this);
		user_layout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getActivity(), FixBaseInfoActivity.class);//修改个人中心
				startActivity(intent);
			}
		});
		my_message.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), MyInfoActivity.class);
				startActivity(intent);
				}
		});
		my_favorite.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
				intent.putExtra("AbsolutePath",AttentionListFragment.class.getName());
				startActivity(intent);
			}
		});
		patient_management.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getActivity(), SeeingCardActivity.class);
				startActivity(intent);
			}});
	}
	
	public void setOnRespanseListener(OnRespanceListener<Boolean> listener){ 
		this.listener = listener;
	}


	@Override
	public void onClick(View v) {


		// The default intent is built up front so that the patient-management case can add extras
		// and then fall through to the shared startActivity in default.
		Intent intent=new Intent(getActivity(),MemberCenterMajorActivity.class);	
		switch (v.getId()) {
		case R.id.logout:// 退出登录
			// Logout is handed entirely to MyApplication; this fragment does not navigate
			// afterwards.
			MyApplication.getInstance().logOut();
			break;
		case R.id.medical_record_management://病历
			Log.v("MainFragmnet4", "Medical Record Management Clicked");
			Intent medical_record_management_Intent = new Intent(getActivity(), MyDialogActivity.class);
			medical_record_management_Intent.putExtra("content", "还没有病历信息");
			medical_record_management_Intent.putExtra("butoonNumber", 1);
			// The dialog shows the given text with one button. It is started with request code 1,
			// which onActivityResult does not handle, so its result is ignored.
			startActivityForResult(medical_record_management_Intent, 1);	
			break;
		case R.id.my_favorite: //我的关注
			Log.v(TAG, "My Favorate Clicked");
			Intent my_favorite_Intent = new Intent(getActivity(), MyDialogActivity.class);
			my_favorite_Intent.putExtra("content", "还没有关注信息");
			my_favorite_Intent.putExtra("butoonNumber", 1);
			startActivityForResult(my_favorite_Intent, 1);	
			break;
		case R.id.patient_management://常用就诊人管理
			Log.v(TAG, "Patient Management Clicked");
			intent.putExtra("member_center_major_type", 0); //就诊人管理
			intent.putExtra("member_center_major_title", "常用就诊人管理"); 
		// No break above: patient management reaches here and starts MemberCenterMajorActivity
		// with type 0 and its title. Any other id starts the same activity with no extras.
		default:
			startActivity(intent);
			break;
		}
	 
	}
	
	/**
	 * Asks the user to pick a card. SeeingCardActivity opens with Optype 1 and getResultVlaue set
	 * to true, and the chosen SeeingCardBean comes back under the getResultVlaue key.
	 */
	private void getCradNumber(){
		 showToast("请先选择就诊卡"); 
		Intent intent = new Intent(getActivity(),SeeingCardActivity.class);
		intent.putExtra("Optype", "1");
		intent.putExtra("getResultVlaue", true);
		startActivityForResult(intent, cardNumberRequestCode);
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on RESULT_OK for the card request. A null bean is ignored.
		if(resultCode == Activity.RESULT_OK ){
			if(requestCode == cardNumberRequestCode){
				SeeingCardBean bean =(SeeingCardBean) data.getSerializableExtra("getResultVlaue");
				if(bean!=null){
					Intent intent = new Intent(getActivity(), WebActivity.class);
					// The record page address carries the chosen card number and the logged-in
					// patient's id, which isLogin is asked for again here.
					intent.putExtra("url", "http://m.hospital.example/MyConsumeRecord.aspx?sign=1&cardnum="+bean.getCardnum()+"&patientId="+MyApplication.getInstance().isLogin().getPatientid());
			        getActivity().startActivity(intent);
				}
			}
		}
	}


	
	
	
}
