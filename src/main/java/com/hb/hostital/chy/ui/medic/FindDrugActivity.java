/*
 * Screen that lists drug categories. onCreate finds the button and list view, and initData then
 * builds an adapter over an empty list that the request callback also fills. It reads the stored
 * passportid and prepares that callback. The callback dismisses the progress dialog and parses the
 * JSON reply into DrugTypeResult. It then either appends each category to the shared list or shows
 * the server's message, and refreshes the adapter either way.
 */
package com.hb.hostital.chy.ui.medic;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.view.MyProgressDialog;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;
import com.hb.hostital.chy.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类找药
 * 
 */
public class FindDrugActivity extends BaseActivity {
	/**
	 * Static, so a single dialog handle is shared by every instance of this screen. It is
	 * dismissed here only when it is non-null.
	 */
	public static MyProgressDialog progressDialog = null;
	private Button findAllDrugBtn;
	private ListView listView;
	private FindDrugAdapter adapter;
	private Context Instance;
	private List<DrugTypeBean> data = null;
	private RequestAsyncTask.RequestListener listener = null;
	private String passportid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_drug_activity);
		initView();
		initData();
		initListener();
	}

	public void initView() {
		findAllDrugBtn = (Button) findViewById(R.id.find_all_drug);
		listView = (ListView) findViewById(R.id.find_drug_listview);
	}

	public void initData() {
		// initAdapter must run first because it reads passportid, which is still null before that
		// call.
		initAdapter();
		findDrugType(passportid);
	}

	private void initListener() {

	}

	private void initAdapter() {
		Instance = this;
		data = new ArrayList<DrugTypeBean>();
		adapter = new FindDrugAdapter(Instance, data);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		passportid = Utils.getSharedPreferencesValues(Instance).getString(
				"passportid", null);
	}

	private void findDrugType(String passportid) {
		listener = new RequestAsyncTask.RequestListener() {

			@Override
			public void listener(String result) {
				dismisProgressDialog();

				if (result != null) {
					DrugTypeResult drugTypeResult= JSON.parseObject(result,
							DrugTypeResult.class);
					if (drugTypeResult != null) {
						List<DrugTypeBean> list = drugTypeResult.getDatas();
						// A null list and an empty list both take the else branch and show the
						// server's message instead of adding rows.
						if (list != null && list.size() > 0) {
							for (DrugTypeBean drugTypeBean : list) {
								data.add(drugTypeBean);
							}
						} else {
							String resultMag = drugTypeResult.getResult().getRetMsg();
							showToast(resultMag);
						}
						// Runs in both branches, so the list view redraws after any rows are
						// appended.
						adapter.notifyDataSetChanged();
					}
				}
			}
		};

		if (!AppUtil.checkInternetConnection()) {
		}
	}
	
	public void dismisProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismissDialog();
		}
	}
}
