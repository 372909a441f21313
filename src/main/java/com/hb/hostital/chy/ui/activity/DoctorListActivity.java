/*
 * Shows a list of doctors inside a refreshable list fragment and, in appointment mode, lets the
 * user lock a registration slot before paying. The intent extra "type" picks the list: 1 lists the
 * doctors of one department, 2 lists the doctors the logged-in user follows, and 0 is rejected.
 * The static SelectTimeFragment.orderType decides which request is built: when it is 1, today's
 * bookable doctors are loaded and a tap on a time slot sends a lock request; otherwise a plain
 * doctor list is loaded and a row tap opens the doctor detail screen.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.DoctorListAdapter;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.bean.GHDoctorListAdapter;
import com.hb.hostital.chy.bean.GhdoctorlistBean;
import com.hb.hostital.chy.bean.RespanseBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.engine.PayEngine;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.PersonalghlistFragment;
import com.hb.hostital.chy.ui.fragment.SelectTimeFragment;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DoctorListActivity extends BaseActivity implements AdapterView.OnItemClickListener, GHDoctorListAdapter.OnClickListener {

	private BaseListViewAdapter doctorListAdapter;
	/**
	 * Read from the intent in initView; other values than 0, 1 and 2 pass through but add no list
	 * parameters.
	 */
	public int type = 0;
	public static final String ValueName = "departmentid";
	/**
	 * patientId and hospitalid stay empty unless type is 2; departmentid is only read when type is
	 * 1.
	 */
	private String departmentid, patientId = "",hospitalid="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_doctor_list);
		initView();
		initData();
	}

	private void initView() {
		// A missing extra defaults to 0, which makes the type 0 branch below throw.
		type = getIntent().getIntExtra("type", 0);
		if (type == 1) {
			setTitleContent("选择医生");
			departmentid = getIntent().getStringExtra(ValueName);
			if (TextUtils.isEmpty(departmentid))
				new RuntimeException("==departmentid 不可为null==");
		} else if (type == 2) {
			// 我的关注
			setTitleContent("我的关注");
			User user = MyApplication.getInstance().isLogin();
			hospitalid="61010002";
			patientId = user.getPatientid();
		} else if (type == 0) {
			throw new RuntimeException("启动" + getClass().getName() + "类，必须包含type属性，以区分功能");
		}
	}

	private GHDoctorListAdapter ghDoctorListAdapter;

	private void initData() {
		List<NameValuePair> listParam = new ArrayList<NameValuePair>();
		if(SelectTimeFragment.orderType == 1){
			// 预约挂号
			RefreshListFragment<GhdoctorlistBean> gfListFragment = (RefreshListFragment<GhdoctorlistBean>) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_parent);
			// After recreation the fragment already sits in the container, so a new one is added
			// only when none is found.
			if (gfListFragment == null) {
				gfListFragment = new RefreshListFragment<GhdoctorlistBean>();
				getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, gfListFragment).commit();
			}
			
			StringBuilder strBuilder=new StringBuilder();
			// Builds the date as year-month-day without zero padding: month 3 and day 5 end in
			// "-3-5".
			strBuilder.append(Calendar.getInstance().get(Calendar.YEAR)).append("-")
					.append((Calendar.getInstance().get(Calendar.MONTH)+1)).append("-");
			int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
			// departmentid is only set for type 1, so in this mode the department comes from that
			// extra.
			listParam.add(new BasicNameValuePair("depid", departmentid));
			listParam.add(new BasicNameValuePair("day", strBuilder.toString()+day+""));
			listParam.add(new BasicNameValuePair("merchantid", "0"));
			listParam.add(new BasicNameValuePair("userid", "0"));
			// The adapter starts with no data and reports slot taps to onClick.
			ghDoctorListAdapter = new GHDoctorListAdapter(this, null);
			ghDoctorListAdapter.setonClickListener(this);
			gfListFragment.setAdapter(GhdoctorlistBean.class, "OutputInfo", false, true, ghDoctorListAdapter, listParam, null, 20, Constant.host + "/api/ghdoctorlist");
		}else{
			RefreshListFragment<DoctorListBean> fragment = (RefreshListFragment<DoctorListBean>) getSupportFragmentManager()
					.findFragmentById(R.id.fragment_parent);
			if (fragment == null) {
				fragment = new RefreshListFragment<DoctorListBean>();
				getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
			}
			if (type == 1) {
				listParam.add(new BasicNameValuePair("departmentid", departmentid));
				listParam.add(new BasicNameValuePair("method", "doctor.get_list_by_departid"));
			} else if (type == 2) {
				// 获取我的关注列表
				listParam.add(new BasicNameValuePair("method", "attention.getuserattentionlist"));
				listParam.add(new BasicNameValuePair("patientId", patientId));
				listParam.add(new BasicNameValuePair("hospitalid", hospitalid));
			}
			
			doctorListAdapter = new DoctorListAdapter(this, null);
			// Passing this registers onItemClick for row taps on this list.
			fragment.setAdapter(DoctorListBean.class, "doctorList", false, true, doctorListAdapter, listParam, this);
		}
		
		
		
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position is reduced by one before looking up the adapter item.
		Object object = doctorListAdapter.getItem(position-1);
		if (object instanceof DoctorListBean) {
			DoctorListBean listBean = (DoctorListBean) object;
			Intent intent = new Intent(this, DoctorInfoActiivty.class);
			intent.putExtra("doctor", listBean);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(int position,int timeFlag) {
		// The position is used unshifted here, unlike the row tap handler.
		GhdoctorlistBean bean = ghDoctorListAdapter.getItem(position);
		
		RequestAsyncTask.RequestListener requestListener = new RequestAsyncTask.RequestListener() {
			
			@Override
			public void listener(String result) {
				// The response is only handled while the activity is not finishing, so no toast or
				// screen is shown after it closes.
				if (DoctorListActivity.this != null && !DoctorListActivity.this.isFinishing()) {
					dismisDialog();
					if (TextUtils.isEmpty(result)) {
						showToast("网络错误，请检查网络后重试");
						return;
					}
					RespanseBean response = JSON.parseObject(result, RespanseBean.class);
					if (response == null) {
						showToast("服务器维护，请稍后再试");
					} else {
						// Any return code of zero or above counts as a locked slot.
						if (response.getReturnCode() >= 0) { // 挂号成功
							
							JSONObject jsonObject = JSON.parseObject(result);
							JSONObject outputInfo;
							// OutputInfo arrives as a JSON string, so the text is parsed a second
							// time to read LockId and OrderTime.
							if (jsonObject == null || (outputInfo = JSONObject.parseObject(jsonObject.getString("OutputInfo"))) == null) {
								showToast("服务器维护，请稍后再试");
								return;
							} 
							
							String locId = outputInfo.getString("LockId");
							String ordTime = outputInfo.getString("OrderTime");
							
							// 订单时间由 yyyy/MM/dd HH:mm:ss 转为 yyyyMMddHHmmss
							 SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
							 SimpleDateFormat sdf2 = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
							
							//构建PayInfo对象   
							PayEngine.PayInfo payInfo = new PayEngine.PayInfo();
							// The fee string is turned into hundredths and truncated: "12.5" gives
							// 1250.
							payInfo.setOrderAmount((int)(Float.parseFloat(bean.getSumFee())*100)+"");
							payInfo.setOrderNumber(locId);
							try {
								// A time such as year/02/09 08:30:00 becomes year0209083000; a
								// value that does not match the input pattern ends in a
								// RuntimeException.
								payInfo.setOrderTime(sdf2.format(sdf.parse(ordTime)));
							} catch (ParseException e) {
								e.printStackTrace();
								throw new RuntimeException();
							}
							
								showToast("号源已锁定，请支付");
								// Opens the registration list fragment in a generic host activity
								// so the user can pay for the locked slot.
								Intent intent = new Intent(DoctorListActivity.this,SingleFragmentActivity.class);
								intent.putExtra("AbsolutePath", PersonalghlistFragment.class.getName());
								startActivity(intent);
							
						} else {
							showToast(response.getMessage());
						}
					}
				}
			}
		} ;
		// The network is checked before showDialog, so no progress dialog is left open when the
		// request is never sent.
		if (!AppUtil.checkInternetConnection()) {
			showToast("请先检查网络");
			return;
		}
		// The listener dismisses this dialog first thing when the response arrives.
		showDialog();
		StringBuilder strBuilder=new StringBuilder();
		strBuilder.append(Calendar.getInstance().get(Calendar.YEAR)).append("-")
				.append((Calendar.getInstance().get(Calendar.MONTH)+1)).append("-");
		int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		List<NameValuePair> listParam = new ArrayList<NameValuePair>();
		listParam.add(new BasicNameValuePair("merchantid", "0"));
		listParam.add(new BasicNameValuePair("hospitalid", "61010002"));
		listParam.add(new BasicNameValuePair("deptid", bean.getDepId()));
		listParam.add(new BasicNameValuePair("doctorid", bean.getRowId()));
		// regdate is today's date in the same unpadded form used for the list request.
		listParam.add(new BasicNameValuePair("regdate", strBuilder+""+day));
		// timeFlag is the slot value the adapter passed to onClick.
		listParam.add(new BasicNameValuePair("timeflag", timeFlag+""));
		// Sent in the same hundredths form as the order amount.
		listParam.add(new BasicNameValuePair("regfee", (int)(Float.parseFloat(bean.getSumFee())*100)+""));
		listParam.add(new BasicNameValuePair("treatfee", "0"));
		listParam.add(new BasicNameValuePair("patienthisid", "0"));
		// The task sends listParam to the ghaddlock endpoint and hands the response text to
		// requestListener.
		RequestAsyncTask asyncTask = new RequestAsyncTask(requestListener, Constant.host + "/api/ghaddlock");
		asyncTask.execute(listParam);

	}
	
}
