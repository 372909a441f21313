/*
 * Loads the bookable clinic sessions for the doctor passed in the hosting activity's intent,
 * groups them by day, and shows one pager page per day under a tab indicator. onActivityCreated
 * triggers onRefLoadData, whose listener parses the reply, calls parseTime to fill the shared
 * title list and day map, and then calls initAdapter to attach or refresh the pager.
 * TimePagerAdapter reads both containers, so a title's position is its page index and its text is
 * the map key for that page's sessions.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.bean.QuickOrderRegistGetListBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseWorkerFragment;
import com.hb.hostital.chy.ui.view.pageindicator.TabPageIndicator;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;
import com.hb.hostital.chy.util.log.LogData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 立即预约的viewpager
 */
public class TimeViewPagerFragment extends BaseWorkerFragment {
	/**
	 * Intent extra key under which initView reads the DoctorListBean.
	 */
	public static final String valueName="doctor";
	private TimePagerAdapter adapter;
	private ViewPager pager;
	private TabPageIndicator indicator;
	private DoctorListBean bean;
    private SimpleDateFormat dateFormat;
	private SimpleDateFormat dateFormat_1;
	
	/**
	 * Maps each day title to the sessions on that day; its keys are exactly the entries of
	 * pageIndicatorTitle.
	 */
	private Map<String, List<QuickOrderRegistGetListBean>> quickOrderMap;
	/**
	 * Holds the day titles in the order each day first appears in the reply, which sets both the
	 * page order and the tab labels.
	 */
	private ArrayList<String> pageIndicatorTitle=new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_view_pager_time,container,false);
		return view;
	}



	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setLoadingHite("正在加载可预约时间");
		Log.e("TimeViewPagerFragment", "onActivityCreated");
		// Starts the request at once, so bean from initView and the formats from initData must
		// already be set.
		onRefLoadData();
	}

	@Override
	protected void onHanderMessage(Message msg) {

	}

	@Override
	protected void initView() {
		super.initView();
		Log.e("TimeViewPagerFragment", "initView");
		bean=(DoctorListBean) getActivity().getIntent().getSerializableExtra(valueName);
		pager=(ViewPager) getView().findViewById(R.id.pager);
		indicator=(TabPageIndicator) getView().findViewById(R.id.indicator);
	}

	@Override
	protected void initData() {
		super.initData();
		Log.e("TimeViewPagerFragment", "initData");
		// Parses the server's clinicdate; a value not in yyyy-MM-dd form makes parse throw inside
		// parseTime.
		dateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		// Builds the tab title and map key: month and day without leading zeros, then the short
		// weekday name in the default locale.
		dateFormat_1=new SimpleDateFormat("M月d日-EEE", Locale.getDefault());
	}

	@Override
	protected void initListener() {
		super.initListener();
	}

	private void initAdapter(){
		Log.e("TimeViewPagerFragment", "initAdapter");
        LogData.e("==TimeViewPagerFragment==", "获取到的可预约日期="+pageIndicatorTitle);
        // With no day titles there is nothing to page through, so this is reported as a load
        // failure.
        if(pageIndicatorTitle.size()<1){
			sendEmptyMessage(MSG_UI_LOAD_FAILE);
		}else {
            indicator.setVisibility(View.VISIBLE);
            // The adapter is created once and reads the shared list and map, so on later reloads
            // both views only need to be told the data changed.
            if(adapter==null){
                adapter=new TimePagerAdapter(getFragmentManager());
                pager.setAdapter(adapter);
                indicator.setViewPager(pager);
            }else {
                indicator.notifyDataSetChanged();
                adapter.notifyDataSetChanged();
            }
        }
	}
	
	@Override
	public void onRefLoadData() {
		super.onRefLoadData();
		Log.e("OrderSubmitFragment","99999999999");
		RequestAsyncTask.RequestListener listener=new RequestAsyncTask.RequestListener() {
			@Override
			public void listener(String result) {
				// An empty reply, or one without RegistGetList, counts as a failure; an empty or
				// missing array counts as no data.
				if(TextUtils.isEmpty(result)){
					sendEmptyMessage(MSG_UI_LOAD_FAILE);
					return;
				}
				JSONObject json=JSON.parseObject(result);
				if(!json.containsKey("RegistGetList")){
					sendEmptyMessage(MSG_UI_LOAD_FAILE);
				}else {
					String registGetList=json.getString("RegistGetList");
					List<QuickOrderRegistGetListBean> beans=JSON.parseArray(registGetList, QuickOrderRegistGetListBean.class);
					if(beans==null||beans.size()<1){
						sendEmptyMessage(MSG_NO_DATA);
					}else {
						// parseTime must run before initAdapter, because initAdapter decides what
						// to do from the titles that parseTime fills.
						parseTime(beans);
						initAdapter();
						sendEmptyMessage(MSG_UI_LOAD_SUCCESS);
					}
				}
			}
		};
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("cliniclabelid", bean.getClinicLabelId()));
		params.add(new BasicNameValuePair("method","clinic.registgetlistbycliniclabelid"));
		if(!AppUtil.checkInternetConnection()){
			sendEmptyMessage(MSG_BACK_LOAD_DATA);
		}else {
			new RequestAsyncTask(listener).execute(params);
		}
	}

	/**
	 * 处理收到的医生数据，方法按照时间进行分类
	 */
	public Map<String, List<QuickOrderRegistGetListBean>> parseTime(List<QuickOrderRegistGetListBean> beans){
		if(beans==null||beans.size()<1){
			return null;
		}
		// Both containers are cleared rather than replaced, so an adapter created earlier sees the
		// new data after a reload.
		if(pageIndicatorTitle==null){
			pageIndicatorTitle=new ArrayList<String>();
		}else {
			pageIndicatorTitle.clear();
		}
		if(quickOrderMap==null){
			quickOrderMap=new HashMap<String, List<QuickOrderRegistGetListBean>>();
		}else {
			quickOrderMap.clear();
		}
		try {
			for(int i = 0; i<beans.size(); i++){
				QuickOrderRegistGetListBean indexBean=beans.get(i);
				String index=indexBean.getClinicdate();
				// Two sessions on the same day produce the same title, so the second is appended
				// to the list made for the first and no new tab is added.
				Date date=dateFormat.parse(index);
				String value=dateFormat_1.format(date);
				List<QuickOrderRegistGetListBean> indexList;
				if(!quickOrderMap.containsKey(value)){
					indexList=new ArrayList<QuickOrderRegistGetListBean>();
					quickOrderMap.put(value, indexList);
					pageIndicatorTitle.add(value);
				}else {
					indexList=quickOrderMap.get(value);
				}
				indexList.add(indexBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return quickOrderMap;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().finish();
	}

	private class TimePagerAdapter extends FragmentPagerAdapter{
		public TimePagerAdapter(FragmentManager fm){
			super(fm);
		}
		@Override
		public Fragment getItem(int arg0) {
			// Finds the page's sessions through its title, so the position must be within
			// pageIndicatorTitle.
			Fragment fragment=new TimeFragemnt(quickOrderMap.get(pageIndicatorTitle.get(arg0)));
			Log.e("TimeViewPagerFragment", "fffffffffff=====");
			Log.e("TimeViewPagerFragment", "11111111111====="+pageIndicatorTitle.get(arg0));
			Log.e("TimeViewPagerFragment","22222222222====="+quickOrderMap.get(pageIndicatorTitle.get(arg0)));
			return fragment;
		}
		@Override
		public int getCount() {
			return pageIndicatorTitle==null?0:pageIndicatorTitle.size();
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return pageIndicatorTitle.get(position).toUpperCase(Locale.getDefault());
		}
	}
}
