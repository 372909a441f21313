/*
 * Shows a four-column grid of appointment slots passed in through the fragment arguments, lets the
 * user check at most one, and on submit opens the order form with the chosen slot. checkedId holds
 * the position of the checked cell, and the item-click listener keeps it in step with the
 * CheckedTextView states. When no user is logged in, submit first opens the login screen for a
 * result and moves on to the order form once it returns OK. Destroying this fragment also finishes
 * the host activity.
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
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.SelectTimeAdapter;
import com.hb.hostital.chy.bean.QuickOrderRegistGetListBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.LoginActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The extra constructor only stores the list in the arguments Bundle, which the system keeps when
 * it recreates the fragment through the empty constructor.
 */
@SuppressLint("ValidFragment")
public class TimeFragemnt extends BaseFragment {
	private GridView gridview;
	private SelectTimeAdapter adapter;
	private TextView submit;
	private List<QuickOrderRegistGetListBean> beans;
	/**
	 * -1 means nothing is selected; otherwise it holds the adapter position of the checked slot,
	 * which is also the index into beans at submit.
	 */
	private int checkedId = -1;// 当前选中的时间段

	public TimeFragemnt() {
	}

	public TimeFragemnt(List<QuickOrderRegistGetListBean> list) {
		Bundle args = new Bundle();
		// The list is copied into an ArrayList so that the stored value is a serializable list.
		args.putSerializable("beans", new ArrayList<QuickOrderRegistGetListBean>(list));
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_time, container, false);
	}

	@Override
	protected void initView() {
		Log.e("TimeFragemnt", "fff==initView===");
		gridview = (GridView) getView().findViewById(R.id.gridview);
		submit = (TextView) getView().findViewById(R.id.submit);
		gridview.setNumColumns(4);
		gridview.setHorizontalSpacing(10);
		gridview.setVerticalSpacing(10);

	}

	@Override
	protected void initData() {
		Log.e("TimeFragemnt", "fff==initData===");
		// The slots are read back from the arguments, so this works for a new instance and for one
		// the system recreated.
		beans = (List<QuickOrderRegistGetListBean>) getArguments().getSerializable("beans");
		adapter = new SelectTimeAdapter(getActivity(), beans);
		gridview.setAdapter(adapter);
	}

	@Override
	protected void initListener() {
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.e("TimeFragemnt", "ttt==onItemClick===");
				CheckedTextView time = (CheckedTextView) view.findViewById(R.id.time);
				if(time.isChecked()){
					time.setChecked(false);
					checkedId = -1;
				}else{
					time.setChecked(true);
					// Positions map to child views by subtracting the first visible position, e.g.
					// checkedId 6 with first visible 4 gives child 2; a slot scrolled out of view,
					// or checkedId -1, gives null and is skipped.
					View checked = gridview.getChildAt(checkedId - gridview.getFirstVisiblePosition());
					if (checkedId >= 0 && checkedId!=position && checked != null) {
						CheckedTextView checkedTime = (CheckedTextView) checked.findViewById(R.id.time);
						checkedTime.setChecked(false);
					}
					checkedId = position;
				}
				
			}
		});
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(checkedId == -1){
					showToast("请选择预约时间");
					return ; 
				}
				User user = MyApplication.getInstance().isLogin();
				if (user != null) {
					startSubmitActivity();
				} else {
					Intent intent = new Intent(getActivity(),
							LoginActivity.class);
					// The submit button's height is used as the request code and compared again in
					// onActivityResult, so the two match only while that height stays the same.
					startActivityForResult(intent, submit.getHeight());
				}
			}
		});

	}

	private void startSubmitActivity() {
		Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath", OrderSubmitFragment.class.getName());
		// checkedId is at least 0 here because submit returns early on -1.
		intent.putExtra("QuickOrderRegistGetListBean", beans.get(checkedId));
		startActivity(intent);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (submit.getHeight() == requestCode && resultCode == getActivity().RESULT_OK) {
			User user = MyApplication.getInstance().isLogin();
			if (user != null) {
				startSubmitActivity();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Finishing the host here ties the activity's lifetime to this fragment.
		getActivity().finish();
	}
}
