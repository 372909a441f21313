/*
 * Shows one appointment passed in the intent and lets the patient follow or unfollow that
 * appointment's doctor. initView binds the views, reads the ReservationBean and fills the text
 * fields. initListener then wires the two buttons and asks the server, via MealEngine, whether the
 * doctor is already followed. isAttention holds the follow state, and changeAttention turns it
 * into the button label after the initial query and after each successful follow or unfollow. The
 * reorder button opens time selection for the same doctor.
 */
package com.hb.hostital.chy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.bean.ReservationBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.common.MealEngine;
import com.hb.hostital.chy.ui.activity.LoginActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.OnRespanceListener;

/**
 * 预约详情
 * */
public class OrderInfoFragment extends BaseFragment {
	/**
	 * Intent extra key under which OrderListFragment passes the ReservationBean.
	 */
	public static final String valueName = "OrderInfo";
	
	private TextView time_text,depart,doctor,order_text,state,order_number,hint,order_attention;
	private ReservationBean bean;
	public String hospId="";
	private ProgressBar progress_bar ;
	/**
	 * Starts false, so the button reads as follow until the server query reports otherwise.
	 */
	private boolean isAttention=false;
	
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_info, container, false);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleContent("预约详情");
		// engine is created here, so getAttention and attention must not run before initView has
		// set it.
		engine = new MealEngine(getActivity());
		time_text = (TextView) getView().findViewById(R.id.time_text);
		depart = (TextView) getView().findViewById(R.id.depart);
		doctor = (TextView) getView().findViewById(R.id.doctor);
		state = (TextView) getView().findViewById(R.id.state);
		order_text  = (TextView) getView().findViewById(R.id.order);
		order_number  = (TextView) getView().findViewById(R.id.order_number);
		hint = (TextView) getView().findViewById(R.id.hint);
		order_attention=(TextView) getView().findViewById(R.id.order_attention);
		progress_bar=(ProgressBar)getView().findViewById(R.id.progress_bar);
		
		// Precondition: the intent must carry this extra, since its fields are read directly
		// below.
		bean = (ReservationBean) getActivity().getIntent().getSerializableExtra(valueName);
		time_text.setText(bean.getClinicDate()+" "+ bean.getTimeparttypeName()+" "+bean.getTimepart());
		depart.setText(bean.getDepartmentName());
		doctor.setText(bean.getClinicLableName());
		state.setText(bean.getStatusName());
		order_number.setText(bean.getAppointmentId());
		
		hint.setText(bean.getRecordTip());
	}
	
	@Override
	protected void initData() {
		super.initData();
	}
	
	User login;
	
	private void getAttention(){
		Log.e("OrderInfoFragment","getAttention()");
		// When this returns null the follow state is not queried and the button keeps its default
		// label.
		login = MyApplication.getInstance().isLogin();
		if(login!=null){//如果登录了，那么请求
			if (!AppUtil.checkInternetConnection()) {
				Toast.makeText(getActivity(), R.string.bmap_api_internet_error, Toast.LENGTH_LONG).show();
			}else{			
				// The button stays hidden behind the progress bar until changeAttention restores
				// it in the callback.
				progress_bar.setVisibility(View.VISIBLE);
				order_attention.setVisibility(View.GONE);
				// With true, changeAttention moves isAttention from its initial false to true.
				// With false, it leaves both the state and the label unchanged.
				engine.isattentioncliniclabel(login.getPatientid().toString(), bean.getDoctorId(),new OnRespanceListener<Boolean>() {
					@Override
					public void onRespance(Boolean t) {
						changeAttention(t);
					}
				});
			}
		}
	}
	

	
	@Override
	protected void initListener() {
		super.initListener();
		
		
		order_text.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
			
				DoctorListBean doctorListBean=new DoctorListBean();
				
				doctorListBean.setClinicLabelId(bean.getClinicLableId());
				doctorListBean.setDepartName(bean.getDepartmentName());
				doctorListBean.setHospitalId(bean.getHospitalId());
				doctorListBean.setHospitalName(bean.getHospitalName());
				doctorListBean.setTrueName(bean.getDoctorName());
				doctorListBean.setTitleid(bean.getDoctorTitleName());
				doctorListBean.setAccountId(bean.getDoctorId());		
				Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
				// SingleFragmentActivity is told which fragment class to host by its name under
				// "AbsolutePath".
				intent.putExtra("AbsolutePath", SelectTimeFragment.class.getName());
				intent.putExtra("doctor", doctorListBean);
				startActivity(intent);
			}
		});
		order_attention.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				attention();
			}
			
		});
		
   		
		getAttention();
	}
	
	private MealEngine engine=null;
	public void attention(){
		User login=MyApplication.getInstance().isLogin();
		// When not logged in, the user is sent to the login screen and this activity is closed, so
		// no request is made.
		if(login==null){	
			 Toast.makeText(getActivity(), "登录之后才能关注", Toast.LENGTH_SHORT).show(); 
			 Intent intent =new Intent(getActivity(),LoginActivity.class);
			 startActivity(intent);
			 getActivity().finish();
			return;
		}
		if (!AppUtil.checkInternetConnection()) {
			Toast.makeText(getActivity(), R.string.bmap_api_internet_error, Toast.LENGTH_LONG).show();
		}else{
			hospId = bean.getHospitalId();
			Log.e("OrderInfoFragment","33333===="+isAttention);
			// true means the doctor is followed, so this branch passes false to unfollow; the else
			// branch passes true to follow.
			if(isAttention){			
				Log.e("OrderInfoFragment","4444444==="+isAttention);
				engine.attentionUserattention(false,login.getPatientid().toString(), bean.getDoctorId(), hospId,new OnRespanceListener<Boolean>() {
					@Override
					public void onRespance(Boolean t) {
						// On success changeAttention(true) flips isAttention from true to false
						// and sets the follow label; the assignment after it keeps that value. On
						// failure the state and label stay as they were.
						if(t){
							changeAttention(true);
							isAttention=false;
						}
						// Both views are reset whether or not the request succeeded.
						order_attention.setVisibility(View.VISIBLE);
						progress_bar.setVisibility(View.GONE);
					}
				});
			}else{
				
				engine.attentionUserattention(true,login.getPatientid().toString(), bean.getDoctorId(), hospId,new OnRespanceListener<Boolean>() {
					@Override
					public void onRespance(Boolean t) {
						if(t){
							// Here changeAttention(true) flips false to true, so the label becomes
							// the unfollow text.
							changeAttention(true);
							isAttention=true;
							}
						order_attention.setVisibility(View.VISIBLE);
						progress_bar.setVisibility(View.GONE);
					}
				});
			}			
		}
	}

	@SuppressLint("ResourceAsColor")
	private void changeAttention(boolean b){
		// With b true the state toggles; with b false it is kept and only the label is refreshed.
		// For example, isAttention false and b true gives true and the text "取消关注".
		if(isAttention&&b){
			isAttention=false;
		}else if(!isAttention&&b){
			isAttention=true;
		}		
		
		if(isAttention){
			order_attention.setText("取消关注");
		}else{
			order_attention.setText("关注该医生");
		}
		progress_bar.setVisibility(View.GONE);
		order_attention.setVisibility(View.VISIBLE);
	}
}
