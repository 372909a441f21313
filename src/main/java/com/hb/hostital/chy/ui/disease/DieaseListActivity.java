/*
 * Shows the top level of disease categories. It puts a pull-to-refresh list fragment in the layout
 * and sets it up with a remote request for level-0 types and a list adapter. Tapping a row opens
 * the second-level list for that category. A helper replaces the stored level-0 rows in the local
 * database with a new list.
 */
package com.hb.hostital.chy.ui.disease;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.DieaseListAdapter;
import com.hb.hostital.chy.bean.DiseaseTypeListBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.db.AppDao;
import com.hb.hostital.chy.ui.activity.DieaseSecondListActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @desc 描述：疾病的列表，第一层
 * */
public class DieaseListActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private User user;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.fragment_parent);
		initView();
		initData();
		initListener();
	}
	
	public void initView() {
		setTitleContent("选择疾病分类");
		user = MyApplication.getInstance().isLogin();
	}

	public void initData() {
		
		AppDao.getInstance().findAll(DiseaseTypeListBean.class,"diseaseTypeLevel=?", new String[] { "0" });
		
		@SuppressWarnings("unchecked")
		RefreshListFragment<DiseaseTypeListBean> fragment = (RefreshListFragment<DiseaseTypeListBean>) getSupportFragmentManager().findFragmentById(R.id.fragment_parent);
		// Reuses a fragment the manager already holds, for example after recreation, and adds a
		// new one only when none is found, so a second list is not placed in the same container.
		if (fragment == null) {
			fragment = new RefreshListFragment<DiseaseTypeListBean>();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
		}

		// These parameters ask for the root of the type tree: parent id 0 and level 0.
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("parentid", "0"));
		parameters.add(new BasicNameValuePair("method", "disease.gettypelist"));
		parameters.add(new BasicNameValuePair("diseaselevel", "0")); // 第一层目录为0
		Class<DiseaseTypeListBean> beanClass = DiseaseTypeListBean.class;
		DieaseListAdapter adaptrer = new DieaseListAdapter(this, null);
		// The fragment gets the bean class to parse into, the key "DiseaseTypeList", the adapter
		// and the parameters. This activity, which implements the item click listener, is passed
		// last.
		fragment.setAdapter(beanClass, "DiseaseTypeList", true,
				true, adaptrer, parameters, this);

	}

	public void initListener() {
	}

	/**
	 * @desc 将远程数据存入数据库
	 * */
	private void saveDataToDB(final List<DiseaseTypeListBean> list) {
		// A null or empty list returns early, so an empty download leaves the stored rows
		// untouched.
		if (list != null && list.size()!=0) {
			// 删除以前 一级目录的所有数据
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					// Runs off the main thread; deleting all level-0 rows before the insert keeps
					// old and new categories from mixing.
					AppDao.getInstance().delete(DiseaseTypeListBean.class, "diseaseTypeLevel=?", new String[]{"0"});
					// 插入新数据
					AppDao.getInstance().insertAll(list);
				}
			}).start();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row item is cast to the category bean and put in a Bundle under
		// "DiseaseTypeListBean". That Bundle goes in the extra "BUNDLE", so the next screen must
		// read both keys.
		DiseaseTypeListBean bean = (DiseaseTypeListBean) parent.getItemAtPosition(position);
		Intent intent = new Intent(this,DieaseSecondListActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("DiseaseTypeListBean", bean);
		intent.putExtra("BUNDLE", bundle);
		startActivity(intent);
	}
	
}
