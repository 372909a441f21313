/*
 * Shows one patient's details. initData reads a PatientBean and an int "type" from the host
 * activity's intent, throws if the bean is missing, then calls onRefLoadData. Without a connection
 * only MSG_UI_LOAD_FAILE is sent. Otherwise a RequestAsyncTask posts the doctor id, state, patient
 * id and method name, and its listener sorts the reply into failure, no-data or success messages.
 * On success setData fills the views found in initView, so initView must have run before a reply
 * arrives.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.PatientBean;
import com.hb.hostital.chy.ui.doctor.DoctorMainActivity;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseWorkerFragment;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.AsyncImageLoader;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *  患者详情
 */
public class PatientaFragment extends BaseWorkerFragment {

	private int typeVlaue;
	private ImageView icon;
	private TextView sex;
	private TextView name;
	private TextView age;
	private TextView mobile;
	private TextView relation;
	private PatientBean bean;
	@Override
	protected void onHanderMessage(Message msg) {
	  
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_patienta, container, false);
	}
	@Override
	protected void initView() {
		super.initView();
		icon=(ImageView) getView().findViewById(R.id.icon);
		name=(TextView) getView().findViewById(R.id.name);
		sex=(TextView) getView().findViewById(R.id.sex);
		age=(TextView) getView().findViewById(R.id.age);
		mobile=(TextView) getView().findViewById(R.id.mobile);
		relation=(TextView) getView().findViewById(R.id.relation);
	}
	
	@Override
	protected void initData() {
		super.initData();
		bean=(PatientBean) getActivity().getIntent().getSerializableExtra("PatientBean");
		// When the intent has no "type", typeVlaue is 0, and that 0 is sent as the request's
		// state.
		typeVlaue=getActivity().getIntent().getIntExtra("type", 0);
		if(bean==null)throw new RuntimeException("PatientBean不可为null");
		onRefLoadData();
	}
	
	@Override
	protected void initListener() {
		super.initListener();
	}
	
	@Override
	public void onRefLoadData() {
		super.onRefLoadData();
		if(!AppUtil.checkInternetConnection()){
			sendEmptyMessage(MSG_UI_LOAD_FAILE);
		}else{
			//获取详情
			 RequestAsyncTask.RequestListener listener=new RequestAsyncTask.RequestListener() {
				@Override
				public void listener(String result) {
					// Skips the reply if the activity is gone or finishing, since setData would
					// write to views that are no longer shown.
					if(getActivity()==null||getActivity().isFinishing())return;//界面不存着，忽略
					if(TextUtils.isEmpty(result)){
						sendEmptyMessage(MSG_UI_LOAD_FAILE);
					}else{
						JSONObject dataOb=JSON.parseObject(result);
						if(dataOb==null||!dataOb.containsKey("Result")){
							sendEmptyMessage(MSG_UI_LOAD_FAILE);
							return;
						}
						// "Result" holds a JSON string that is parsed a second time, and its inner
						// "Result" must be 1. For example,
						// {"Result":"{\"Result\":1}","memPatientInfo":{...}} reaches setData.
						String resultvalue=dataOb.getString("Result");
						JSONObject obj=JSON.parseObject(resultvalue);
						Integer resultCode=obj.getInteger("Result");
						if(resultCode!=1){
							sendEmptyMessage(MSG_NO_DATA);
						}else{
							if(!dataOb.containsKey("memPatientInfo")){
								sendEmptyMessage(MSG_UI_LOAD_FAILE);
								return;
							}
							// This local bean shadows the field, so later refreshes still request
							// the patient id taken from the intent.
							PatientBean bean=JSON.parseObject(dataOb.getString("memPatientInfo"), PatientBean.class);
							if(bean==null){
								sendEmptyMessage(MSG_NO_DATA);
							}else{
								// The success message is sent before the views are filled.
								sendEmptyMessage(MSG_UI_LOAD_SUCCESS);
								setData(bean);
							}
						}
					}
				 }
			};
			List<NameValuePair> parameters=new ArrayList<NameValuePair>();
			// The doctor id comes from the DoctorMainActivity instance's bean, so that activity
			// must already hold its account.
			parameters.add(new BasicNameValuePair("doctorid", DoctorMainActivity.getInstance().bean.getAccountId()));
			parameters.add(new BasicNameValuePair("state", typeVlaue+""));
			parameters.add(new BasicNameValuePair("patientid",bean.getPatientId()));
			parameters.add(new BasicNameValuePair("method", "clinicAppointment.getDiseaseInfoByDiseaseId"));
			new RequestAsyncTask(listener).execute(parameters);
		}
	}
	
	/***
	 * 设置数据
	 */
	private void setData(PatientBean bean){
		// The doctor_default_bg drawable is passed to the image loader along with the view and the
		// avatar.
		AsyncImageLoader.getInstance().loadImage(icon,getView(), bean.getAvatar(), true, R.drawable.doctor_default_bg);
		this.name.setText("姓名："+bean.getName());
		this.age.setText("年龄："+bean.getAge());
		this.mobile.setText("电话："+bean.getMobileTelephone());
		this.relation.setText("关系："+bean.getRelation());
		String sxex=bean.getSexId();
		// Only "1" and "2" map to a sex. Any other value, null included, shows unknown, because
		// the literal is the receiver of equals.
		if("1".equals(sxex))
			this.sex.setText("性别：男");
		else if("2".equals(sxex))
			this.sex.setText("性别：女");
		else this.sex.setText("性别：未知");
		
		
		
		
	}
	
	
}
