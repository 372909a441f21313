/*
 * Hosts five pages whose fragments are already placed in the layout, and switches between them
 * with five bottom buttons by hiding every page except one. onCreate first looks up the fragments
 * and buttons by matching index in FRAGMENT_IDS and BUTTON_IDS. It then points each button at
 * changePage with its index, shows page 0, and registers a receiver for the doctor-pager action.
 * That receiver starts DoctorMainActivity and finishes this screen. The static activity field is
 * set in onStart and cleared in onDestroy only while it still refers to this instance.
 */
package com.hb.hostital.chy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.doctor.DoctorMainActivity;
import com.hb.hostital.chy.ui.view.Buttom_button;

/**
 * 患者端主界面：首页、服务、查询、我的、更多
 */
public class MainActivity extends BaseActivity {
	private static MainActivity activity;

	public static MainActivity getInstance() {
		return activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		initData();
		initListener();
	}

	@Override
	protected void onStart() {
		super.onStart();
		activity = this;
	}

	/**
	 * Index i here pairs with index i in BUTTON_IDS, and initView fills both arrays in one loop
	 * over FRAGMENT_IDS.length, so the two arrays must keep the same length and order.
	 */
	private static final int[] FRAGMENT_IDS = { R.id.fragment_1, R.id.fragment_2, R.id.fragment_3,
			R.id.fragment_4, R.id.fragment_5 };
	private static final int[] BUTTON_IDS = { R.id.button_1, R.id.button_2, R.id.button_3,
			R.id.button_4, R.id.button_5 };
	private Fragment[] fragments = new Fragment[FRAGMENT_IDS.length]; // fragment数组
	private Buttom_button[] buttons = new Buttom_button[BUTTON_IDS.length]; // 按钮
	/**
	 * -1 matches no page, so the first changePage(0) always runs its transaction.
	 */
	private int currentFragment = -1; // 当前的fragmentID

	private void initView() {
		for (int i = 0; i < FRAGMENT_IDS.length; i++) {
			fragments[i] = getSupportFragmentManager().findFragmentById(FRAGMENT_IDS[i]);
			buttons[i] = (Buttom_button) findViewById(BUTTON_IDS[i]);
		}
	}

	private void initData() {
		for (int i = 0; i < buttons.length; i++) {
			final int index = i;
			buttons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changePage(index);
				}
			});
		}
		changePage(0);
	}

	private MainBroadcast receiver;

	private void initListener() {
		receiver = new MainBroadcast();
		registerReceiver(receiver, new IntentFilter(getString(R.string.action_doctor_pager)));
	}

	/** 医生账户登录后打开医生端 */
	public class MainBroadcast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			startActivity(new Intent(MainActivity.this, DoctorMainActivity.class));
			finish();
		}
	}

	public void changePage(int index) {
		if (index != currentFragment) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			for (int i = 0; i < fragments.length; i++) {
				if (i != index) {
					transaction.hide(fragments[i]);
				}
			}
			transaction.show(fragments[index]).commitAllowingStateLoss();
			// Applies the commit at once, so the new page is showing before currentFragment
			// records it.
			getSupportFragmentManager().executePendingTransactions();
			currentFragment = index;
		}
		// Runs even when the page did not change, so the tapped button ends up the only checked
		// one.
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].setChecked(i == index);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may already have set activity in its own onStart, and clearing only our
		// own reference keeps that one.
		if (activity == this) {
			activity = null;
		}
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}
}
