/*
 * Lists hospital departments sorted by the pinyin of their names, with a letter side bar for
 * jumping and a tap that opens the doctor list for that department. Cached departments from the
 * local database are shown first, then loadData fetches from the server; a successful result
 * replaces both the shown rows and the cache. The static SelectTimeFragment.orderType picks
 * between the same-day registration endpoint and the general department list in both loadData and
 * parse, and onDestroy resets it. list keeps the raw beans that item clicks search by name, while
 * adapterData holds the sorted SortModel rows the adapter shows.
 */
package com.hb.hostital.chy.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.MainActivity;
import com.hb.hostital.chy.adapter.DepartSortAdapter;
import com.hb.hostital.chy.bean.DepartListBean;
import com.hb.hostital.chy.bean.GhdepartlistBean;
import com.hb.hostital.chy.db.AppDao;
import com.hb.hostital.chy.ui.activity.DoctorListActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.ListViewWorkerFragment;
import com.hb.hostital.chy.ui.view.sortlistview.CharacterParser;
import com.hb.hostital.chy.ui.view.sortlistview.PinyinComparator;
import com.hb.hostital.chy.ui.view.sortlistview.SideBar;
import com.hb.hostital.chy.ui.view.sortlistview.SortModel;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 选择科室Fragment
 * 
 * 
 */
public class DepartListFragment extends ListViewWorkerFragment<DepartListBean> {

	private List<DepartListBean> list = null;
	private List<SortModel> adapterData = new ArrayList<SortModel>();
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	private DepartSortAdapter adapter;
	private TextView dialog;
	private SideBar sideBar;

	/** 根据拼音来排列ListView里面的数据类 */
	private PinyinComparator pinyinComparator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_hospital_list, container,
				false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The back button shows whenever the host is not MainActivity. Loading starts from the
		// inherited loadPage and pagesize.
		boolean isShow =getActivity().getClass() != MainActivity.class;
		setBackButVisible(isShow ? true : false);
		loadData(loadPage, pagesize);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleContent("选择科室");
	}

	@Override
	protected void initData() {
		super.initData();
		adapter = new DepartSortAdapter(getActivity(), adapterData);
		mPullRefreshListView.setAdapter(adapter);
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		sideBar = (SideBar) getView().findViewById(R.id.sidrbar);
		dialog = (TextView) getView().findViewById(R.id.dialog);
		sideBar.setTextView(dialog);
		Log.e("DepartListFragment", "dialog=====" + dialog);
		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// -1 means no department starts with that letter. Otherwise position + 1 is used
				// because list view rows sit one ahead of adapter rows, the same offset the item
				// click undoes with position - 1.
				if (position != -1) {
					listView.setSelection(position + 1);
				}
			}
		});
		// Cached rows are put on screen before the network reply arrives.
		getDepartForDataBase();
		sendEmptyMessage(MSG_ALL_DATA_HAVE_LOADED);
	}

	@Override
	protected void initListener() {
		super.initListener();
		mPullRefreshListView.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						System.out.println(list.get(position)
								.getDepartmentname());
					}
				});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows are matched back to beans by department name. When names repeat, the last
				// matching bean wins.
				String name = adapter.getItem(position - 1).getName();
				DepartListBean bean = null;
				for (DepartListBean item : list) {
					if (item.getDepartmentname().equals(name)) bean = item;
				}
				Intent intent = new Intent(getActivity(),
						DoctorListActivity.class);
				intent.putExtra("departmentid",
						bean.getDepartmentid());
				intent.putExtra("type", 1);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void loadData(int loadPage, int pageSize) {
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
			// Only a non-null parse result updates the screen and the cache; otherwise parse has
			// already sent the failure or no-data message.
			@Override
			public void listener(String result) {
				List<DepartListBean> list = parse(result);
				if (list != null) {
					parseData(list);
					addDeparToDataBase(list);
				}
			}
		};
		List<NameValuePair> parames = new ArrayList<NameValuePair>();
		if (AppUtil.checkInternetConnection()) {
			if (SelectTimeFragment.orderType == 1) {
				// Calendar.MONTH is zero-based, hence the + 1. Neither month nor day is
				// zero-padded, so the fifth of March becomes year-3-5.
				String year = Calendar.getInstance().get(Calendar.YEAR) + "-";
				String month = (Calendar.getInstance().get(Calendar.MONTH) + 1)
						+ "-";
				int day = Calendar.getInstance().get(Calendar.DATE);
				parames.add(new BasicNameValuePair("merchantid", ""));
				parames.add(new BasicNameValuePair("userid", "0"));
				parames.add(new BasicNameValuePair("day", year + month + day));
				new RequestAsyncTask(listener, Constant.host + "/api/ghdepartlist").execute(parames);
			} else {
				parames.add(new BasicNameValuePair("hospitalid", "61010002"));
				parames.add(new BasicNameValuePair("method",
						"departments.getdepartmentlist"));
				// This request goes to RequestAsyncTask's own default address, with the hospital
				// id and the API method name passed as parameters.
				new RequestAsyncTask(listener).execute(parames);
			}
		} else {
			// With no connection, no request is made and only MSG_BACK_LOAD_DATA is sent.
			sendEmptyMessage(MSG_BACK_LOAD_DATA);
		}
	}

	/**
	 * OnRespanse列表数据
	 * 
	 * @param result
	 */
	private List<DepartListBean> parse(String result) {
		// Returns null on every failure path after sending the matching message. Empty text,
		// unparseable JSON or an empty OutputInfo give MSG_UI_LOAD_FAILE, and an empty array gives
		// MSG_NO_DATA.
		List<DepartListBean> onRespanse = null;
		if (TextUtils.isEmpty(result)) {
			sendEmptyMessage(MSG_UI_LOAD_FAILE); 
		} else {
			JSONObject obj = null;
			try {
				obj = JSON.parseObject(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (obj == null) {
				sendEmptyMessage(MSG_UI_LOAD_FAILE);
			} else if (SelectTimeFragment.orderType == 1) {
				// Same-day registration data arrives as a JSON array inside the OutputInfo string.
				// It is converted to DepartListBean with only the id and name set.
				String str = obj.getString("OutputInfo");
				if(TextUtils.isEmpty(str)){
					sendEmptyMessage(MSG_UI_LOAD_FAILE);
				}else{
					List<GhdepartlistBean> departlist = JSON
							.parseArray(
									str,
									GhdepartlistBean.class);
					if (departlist == null || departlist.size() < 1) {
						sendEmptyMessage(MSG_NO_DATA);
					} else {
						onRespanse = ghdepartlistBeanToDepartListBean(departlist);
					}
				}
				
			} else {
				// The other response format is decoded by the inherited OnRespanse from its
				// departList field.
				onRespanse = OnRespanse(result, "departList",DepartListBean.class);
			}
		}
		return onRespanse;
	}

	private List<DepartListBean> ghdepartlistBeanToDepartListBean(
			List<GhdepartlistBean> departlist) {
		if (departlist == null || departlist.size() < 1) {
			return null;
		}
		List<DepartListBean> list = new ArrayList<DepartListBean>(
				departlist.size());
		for (GhdepartlistBean bean : departlist) {
			DepartListBean departListBean = new DepartListBean();
			departListBean.setDepartmentid(bean.getDepId());
			departListBean.setDepartmentname(bean.getDepName());
			list.add(departListBean);
		}
		return list;
	}

	private void parseData(List<DepartListBean> list) {
		this.list = list;
		// Page 1 replaces the existing rows; later pages are appended to them.
		if (curpage == 1) {// 如果是第一页，则删除所有原数据
			adapterData.clear();
		}
		for (DepartListBean bean : list) {
			SortModel sortModel = new SortModel();
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(bean.getDepartmentname());
			// The sort letter is the first pinyin character upper-cased; for example, a name whose
			// pinyin starts with e gets E. Empty pinyin or a non-letter first character gets #.
			if (TextUtils.isEmpty(pinyin)) {
				sortModel.setSortLetters("#");
			} else {
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					sortModel.setSortLetters(sortString.toUpperCase());
				} else {
					sortModel.setSortLetters("#");
				}
			}
			sortModel.setName(bean.getDepartmentname());
			adapterData.add(sortModel);
		}
		// Sorting by letter keeps each letter's rows together, which the side bar's
		// getPositionForSection lookup relies on.
		Collections.sort(adapterData, pinyinComparator);
		adapter.notifyDataSetChanged();
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();
		// An empty filter uses adapterData itself, so the sort below reorders the adapter's full
		// list in place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = adapterData;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : adapterData) {
				String name = sortModel.getName();
				// A row matches when its name contains the text or its pinyin starts with it.
				if (name.indexOf(filterStr.toString()) != -1
						|| characterParser.getSelling(name).startsWith(
								filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}

		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	private void getDepartForDataBase() {
		List<DepartListBean> list = AppDao.getInstance().findAll(
				DepartListBean.class);
		// An empty cache changes nothing and leaves the screen to the network load.
		if (list != null && list.size() > 0) {
			this.list = list;
			parseData(this.list);
			sendEmptyMessage(MSG_UI_LOAD_SUCCESS);
		}
	}

	private void addDeparToDataBase(final List<DepartListBean> list) {
		AsyncTask<Void, Void, Void> async = new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// Deleting before inserting leaves the table holding only the latest fetched list.
				// This runs off the main thread.
				AppDao.getInstance().deleteAll(DepartListBean.class);
				AppDao.getInstance().insertAll(list);
				return null;
			}
		};
		async.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// orderType is static, so it is reset to 0 here; otherwise later instances would stay in
		// same-day registration mode.
		SelectTimeFragment.orderType = 0;
	}

}
