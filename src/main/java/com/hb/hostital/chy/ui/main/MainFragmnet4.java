/*
 * Runs the "My" tab, which holds either CenterFragment (logged in) or the login fragment
 * MainFragmnet5 in fragment_parent, chosen by changePage from MyApplication's login state.
 * changePage runs when the tab is shown, when the logout broadcast arrives, and when either child
 * reports back through its listener. The receiver is registered on attach and unregistered on
 * destroy, both on the host activity.
 */
package com.hb.hostital.chy.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.fragment.CenterFragment;
import com.hb.hostital.chy.util.OnRespanceListener;
import com.hb.hostital.chy.util.log.LogData;

/**
 * 我的
 */
public class MainFragmnet4 extends BaseFragment {

	private FragmentManager childFragmentManager;
	private CenterFragment fragment_center = null;
	private MainFragmnet5 fragment_login = null;
	/**
	 * Listens for the logout action so the tab can switch back to the login fragment.
	 */
	private UserReceiver receiver;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Filters on the action string from resources; the matching unregister is in onDestroy.
		receiver = new UserReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(getActivity().getResources().getString(R.string.action_user_logout));
		getActivity().registerReceiver(receiver, filter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.main_fragment_4, container, false);
	}

	@Override
	protected void initView() {
		LogData.e("MainFragmnet4","initView=");setBackButVisible(false);
		
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		LogData.e("MainFragmnet4","hidden="+hidden);
		// Each time the tab becomes visible, a new child is built and swapped in, so the child's
		// state does not survive hide and show.
		if (!hidden) {
			changePage();
		}
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}

	/**
	 * Same flow as the home screen: new child by login state, a state-loss-tolerant commit, then
	 * applied at once so the child exists when this returns.
	 */
	private void changePage() {
		childFragmentManager = getChildFragmentManager();
		User login = MyApplication.getInstance().isLogin();
		FragmentTransaction transaction = childFragmentManager.beginTransaction();
		if (login != null) {
			createCenterFragment();
			transaction.replace(R.id.fragment_parent, fragment_center);
		} else {
			createLoginFragment();
			transaction.replace(R.id.fragment_parent, fragment_login);
		}
		transaction.commitAllowingStateLoss();
		childFragmentManager.executePendingTransactions();
	}

	private void createCenterFragment() {
		fragment_center = new CenterFragment();
		fragment_center.setOnRespanseListener(new OnRespanceListener<Boolean>() {
			@Override
			public void onRespance(Boolean t) {
				changePage();
			}
		});
	}

	private void createLoginFragment() {
		fragment_login = new MainFragmnet5();
		fragment_login.setOnRespanseListener(new OnRespanceListener<Integer>() {
			@Override
			public void onRespance(Integer accounttypeid) {
				// Account type 2 shows the "account info not found" dialog; any other value reruns
				// changePage.
				if (accounttypeid == 2) {
					LogData.e("MainFragmnet4","MainFragmnet4=");
					DemandDialog();
				} else {
					LogData.e("MainFragmnet4","MainFragmnet4=");
					changePage();
				}
			}
		});
	}

	private void DemandDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("账户信息不存在");
		builder.show();
	}

	private class UserReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Checks the action again even though the filter already limits the receiver to it.
			if (intent.getAction().equals(getResources().getString(R.string.action_user_logout))) {
				changePage();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Runs before detach, so getActivity() still returns the activity the receiver was
		// registered on in onAttach.
		if (receiver != null) {
			getActivity().unregisterReceiver(receiver);
		}
	}
}
