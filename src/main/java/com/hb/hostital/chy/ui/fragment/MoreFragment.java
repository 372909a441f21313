/*
 * Builds the "更多" screen: it inflates fragment_more, finds five row views once the view exists,
 * and sends every tap on them to this fragment's onClick. onClick picks a target by view id and
 * opens the about, support, read-me or feedback screen as its own activity; the update row only
 * shows a toast. initListener depends on initView having run first, because it uses the views that
 * initView fills in.
 */
package com.hb.hostital.chy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.VersionResultBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.AboutMyActivity;
import com.hb.hostital.chy.ui.activity.FeedbackActivity;
import com.hb.hostital.chy.ui.activity.ShowingActivity;
import com.hb.hostital.chy.ui.activity.SupportActivity;

/**
 * 更多
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener{
	private BaseActivity activity;
	/**
	 * Row views looked up in initView. They stay null until then, and all of them share this
	 * fragment as their click listener.
	 */
	private View about, support,read_me,feedback, update;
	
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		// Passing false leaves attaching the layout to the fragment machinery. getView only
		// returns this view after the method returns, and initView relies on that.
		return inflater.inflate(R.layout.fragment_more, container, false);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleContent("更多");
		about = getView().findViewById(R.id.about);
		support = getView().findViewById(R.id.support);
		read_me = getView().findViewById(R.id.read_me);
		feedback = getView().findViewById(R.id.feedback);
		update = getView().findViewById(R.id.update);
	}
	
	@Override
	protected void initData() {
		super.initData();
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		// All five rows share one listener, so onClick must tell them apart by view id.
		about.setOnClickListener(this);
		support.setOnClickListener(this);
		read_me.setOnClickListener(this);
		feedback.setOnClickListener(this);
		update.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id with no matching case falls to default and does nothing.
		switch (v.getId()) {
		case R.id.about:
			Intent about = new Intent();
			// The intent names its target class explicitly, so it opens only AboutMyActivity. The
			// next three cases repeat this pattern for their own screens.
			about.setClass(getActivity(), AboutMyActivity.class);
			startActivity(about);			
			break;
		case R.id.support:
			Intent support = new Intent();
			support.setClass(getActivity(), SupportActivity.class);
			startActivity(support);			
			break;
		case R.id.read_me:
			Intent read_me = new Intent();
			read_me.setClass(getActivity(), ShowingActivity.class);
			startActivity(read_me);			
			break;
		case R.id.feedback:
			Intent feedback = new Intent();
			feedback.setClass(getActivity(), FeedbackActivity.class); 
			startActivity(feedback);			
			break;
		case R.id.update:
			// The update row opens no screen; it only shows this short toast.
			showToast("更新方法未确定");
			break;
		default:
			break;
		}
	}

	private void initUpdateDate(){
	}

	
	private Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 查询检查更新
			if (msg.what == 1) {
				activity.showDialog();
				initUpdateDate();
				activity.dismisDialog();
			} else if (msg.what == 2) {
				VersionResultBean result = (VersionResultBean) msg.obj;
				if (result != null && !"".equals(result))
				Toast.makeText(activity, result.getResult().getRetMsg(), Toast.LENGTH_LONG).show();
			} else if (msg.what == 4) {
				Toast.makeText(activity, R.string.bmap_api_internet_error, Toast.LENGTH_LONG).show();
				activity.dismisDialog();				
			}else if (msg.what == 6) {
				Toast.makeText(activity, "更新失败,请稍候重试",Toast.LENGTH_LONG).show();
			}
		}
	};
	
}
