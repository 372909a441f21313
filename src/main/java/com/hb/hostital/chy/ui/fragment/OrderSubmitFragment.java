/*
 * Shows a booking summary for the bean passed in the host activity's intent. It lets the user pick
 * a visit type from a drop-down and a card from SeeingCardActivity, then submits the booking.
 * initView must run before initData and initListener, since both read the bean and views it sets.
 * Submitting first opens a confirmation activity, and onActivityResult routes the confirmation,
 * the card pick and the final result dialog by request code. orderByPatientId builds the booking
 * request and sends it with RequestAsyncTask, whose listener shows the server's message.
 */
package com.hb.hostital.chy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.bean.QuickBookingResult;
import com.hb.hostital.chy.bean.QuickOrderRegistGetListBean;
import com.hb.hostital.chy.bean.SeeingCardBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.ui.activity.DialogActivity;
import com.hb.hostital.chy.ui.activity.MyDialogActivity;
import com.hb.hostital.chy.ui.activity.SeeingCardActivity;
import com.hb.hostital.chy.ui.view.ButtomDialog;
import com.hb.hostital.chy.ui.view.MyPopupMenu;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderSubmitFragment extends BaseFragment {

	/**
	 * Visit-type labels shared by the drop-down menu, the pay_type list and getVisitid; getVisitid
	 * maps them by index to "1", "2" and "3", so their order matters.
	 */
	private String[] types={"初诊","复诊","术后复诊"};
	/**
	 * Distinct request codes let onActivityResult tell apart the result dialog, the confirmation
	 * activity and the card selection screen.
	 */
	private static final int requestCode=11;
	private static final int enquireCode=12;
	private static final int seeingCradRequestCode=13;
	/**
	 * Intent extra key under which the caller must put the booking bean; initView throws if it is
	 * absent.
	 */
	public static final String valueName="QuickOrderRegistGetListBean";
	private QuickOrderRegistGetListBean bean;
	private TextView depart_text;
	private TextView doctor_text;
	private TextView time_text;
	private TextView user_name;
	private TextView submit;
	private TextView order_type;
	private TextView select_cred;
	/**
	 * Card chosen in SeeingCardActivity; it stays null until one is picked, and while null no
	 * cardnum parameter is sent.
	 */
	private SeeingCardBean seeingCardBean;
	private TextView pay_type;
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_submit, container, false);
	}
	
	@Override
	protected void initView() {
		super.initView();
		// Read from the host activity's intent rather than fragment arguments, so the activity
		// itself must be started with this extra.
		bean=(QuickOrderRegistGetListBean) getActivity().getIntent().getSerializableExtra(valueName);
		if(bean==null)throw new RuntimeException("intent 中 valueName 不能为null");
		((BaseActivity)getActivity()).setTitleContent("提交预约");
		depart_text=(TextView) getView().findViewById(R.id.depart_text);
		doctor_text=(TextView) getView().findViewById(R.id.doctor_text);
		time_text=(TextView) getView().findViewById(R.id.time_text);
		user_name=(TextView) getView().findViewById(R.id.user_name);
		submit=(TextView) getView().findViewById(R.id.submit);
		order_type=(TextView) getView().findViewById(R.id.order_type);
		select_cred=(TextView) getView().findViewById(R.id.select_cred);
		pay_type=(TextView) getView().findViewById(R.id.pay_type);
	}
	
	@Override
	protected void initData() {
		super.initData();
		depart_text.setText(bean.getDepartmentName());
		doctor_text.setText(bean.getDoctorName());
		// Shows the clinic date, the time-part type name and the time part, separated by spaces.
		time_text.setText(bean.getClinicdate()+" "+bean.getTimeparttypeName()+" "+bean.getTimepart());
		// The patient name comes from the logged-in user held by MyApplication.
		user_name.setText(MyApplication.getInstance().isLogin().getPatientName());
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		// The pay type view may be absent from the layout, so its listener is attached only when
		// the view was found.
		if(pay_type!=null)
			pay_type.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectPayType();
				}
			});
		order_type.setOnClickListener(new View.OnClickListener() {
			private MyPopupMenu menu;
			@Override
			public void onClick(View v) {
				// The menu is built on the first click and kept in this listener, so later clicks
				// only toggle it; its width is taken from order_type at that first click.
				if(menu==null){
					menu= new MyPopupMenu(getActivity(),
							ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
					menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg));  
					menu.setItems(null, types);
					menu.setOutsideTouchable(true);
					menu.setWidth(order_type.getWidth()); 
					menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
							// The chosen label becomes order_type's text, which getVisitid later
							// reads when the request is built.
							order_type.setText(types[position]);
							menu.dismiss();
						}
					});
				}
				if(menu.isShowing()){
					menu.dismiss();
				}else{
					menu.showAsDropDown(order_type);
				}
			}
		});
		
		select_cred.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(getActivity(),SeeingCardActivity.class);
				// These extras ask SeeingCardActivity to return the picked card, which comes back
				// in onActivityResult under the same key.
				intent.putExtra("Optype", "1");
				intent.putExtra("getResultVlaue", true);
				startActivityForResult(intent, seeingCradRequestCode);
			}
		});
		
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The booking is not sent here; a confirmation activity runs first, and only an OK
				// result from it calls orderByPatientId.
				Intent intent=new Intent(getActivity(),MyDialogActivity.class);
				intent.putExtra("content", "确定要预约"+bean.getDoctorName()+"吗？");
				startActivityForResult(intent, enquireCode);
			}
		});
	}
	
	/**
	 * 提交预约请求
	 */
	private void orderByPatientId(){
		// When SelectTimeFragment's static orderType is 1, no request is sent: the success dialog
		// is shown directly, and an OK from it finishes the host activity.
		if(SelectTimeFragment.orderType==1){
			Intent in=new Intent(getActivity(),DialogActivity.class);
			in.putExtra("TEXT", "预约成功");
			startActivityForResult(in, requestCode);
		}else{
			User user=MyApplication.getInstance().isLogin();
			RequestAsyncTask.RequestListener listener=new RequestAsyncTask.RequestListener() {
					@Override
					public void listener(String result) {
						// An empty response and a response that parses to null both end in the
						// same retry toast.
						dismisDialog();
						if(TextUtils.isEmpty(result))showToast("提交失败，请重试");
						else{
							QuickBookingResult resultBean=JSON.parseObject(result,QuickBookingResult.class);
							if(resultBean==null){
								showToast("提交失败，请重试");
								return;
							}else{
								Intent in=new Intent(getActivity(),DialogActivity.class);
								String MsgStr=resultBean.getResult().getRetMsg();
								in.putExtra("TEXT",MsgStr);
								// A result code of "0" shows the message without waiting for a
								// result, so this page stays open; any other code waits on the
								// dialog, and an OK from it finishes the activity with RESULT_OK.
								if("0".equals(resultBean.getResult().getResult()))
									startActivity(in);
								else
									startActivityForResult(in, requestCode);
							}
						}
					}
			};
			List<NameValuePair> parameters=new ArrayList<NameValuePair>();
			parameters.add(new BasicNameValuePair("hospitalid", "61010002"));
			parameters.add(new BasicNameValuePair("patientId", user.getPatientid()));
			parameters.add(new BasicNameValuePair("clinicLabelId", bean.getCliniclabelid()));
			parameters.add(new BasicNameValuePair("clinicDate", bean.getClinicdate()));
			parameters.add(new BasicNameValuePair("timePartType", bean.getTimeparttype()));
			parameters.add(new BasicNameValuePair("timePart", bean.getTimepart()));
			parameters.add(new BasicNameValuePair("channcelType", Constant.channcelType));
			// returnvisitid is derived from the visit-type text; for example, picking the second
			// label sends "2".
			parameters.add(new BasicNameValuePair("returnvisitid", getVisitid()));
			//如果就诊卡不为null
			if(seeingCardBean!=null){
				parameters.add(new BasicNameValuePair("cardnum", seeingCardBean.getCardnum()));
			}
			parameters.add(new BasicNameValuePair("method", "clinic.books_order_by_patientId"));
			// With no connection nothing is sent and no progress dialog appears; otherwise the
			// progress dialog opened here is dismissed by the listener when the request returns.
			if(!AppUtil.checkInternetConnection()){
				showToast("请检查网络连接");
			}else{
				showProgressDialog("提交预约中，请稍候", false, false);
				new RequestAsyncTask(listener).execute(parameters);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Each branch acts only on RESULT_OK, so a cancelled dialog or card screen leaves the
		// state unchanged.
		if(requestCode==OrderSubmitFragment.requestCode&&resultCode==Activity.RESULT_OK){
			getActivity().setResult(Activity.RESULT_OK);
			getActivity().finish();
		}else if(requestCode==enquireCode&&resultCode==Activity.RESULT_OK){
			orderByPatientId();
		}else if(requestCode==seeingCradRequestCode&&resultCode==Activity.RESULT_OK){
			// The card comes back under the same key that was sent as the request extra, and its
			// number replaces the select_cred text.
			seeingCardBean=(SeeingCardBean)data.getSerializableExtra("getResultVlaue");
			select_cred.setText(seeingCardBean.getCardnum());
		}
	}
	
	private ButtomDialog dialog;
	/**
	 * 选择支付方式
	 */
	private void selectPayType(){
		// The callback fills the dialog's ListView with the types labels through a SimpleAdapter
		// keyed on "name"; picking one sets pay_type's text and closes the dialog through the
		// dialog field.
		dialog=new ButtomDialog(getActivity(), R.layout.layout_select_dialog, new ButtomDialog.ButtomDialogListener() {
			@Override
			public void buttomDialogListener(View view) {
				ListView listview=(ListView) view;
				List<Map<String,String>> list=new ArrayList<Map<String,String>>();
				for(int i=0;i<types.length;i++){
					Map<String, String> map=new HashMap<String, String>();
					map.put("name", types[i]);
					list.add(map);
				}
				SimpleAdapter adapter=new SimpleAdapter(getActivity(), list, R.layout.item_simple_adapter, new String[]{"name"}, new int[]{R.id.textview});
				listview.setAdapter(adapter);
				listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						pay_type.setText(types[position]);
						dialog.closeDialog();
					}
				});
			}
		});
	}
	
	/**
	 * Text matching neither of the first two labels maps to "3", so an order_type left unpicked
	 * also yields "3" unless its initial text equals one of those labels.
	 */
	private String getVisitid(){
		String visitid=order_type.getText().toString();
		if(visitid.equals(types[0]))
			return "1";
		else if(visitid.equals(types[1]))
			return "2";
		else 
			return "3";
	}
	
}
