/*
 * Hosts four fragments declared in the layout and switches between them with four bottom buttons,
 * so one fragment is visible and its button is checked. Start-up finds the fragments and buttons,
 * wires the buttons and shows page 0. It then registers a receiver which, on the doctor-pager
 * action, opens the main screen and closes this one. A static reference set in onStart lets other
 * code reach the current instance.
 */
package com.hb.hostital.chy.ui.doctor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MainActivity;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.view.Buttom_button;

import java.util.ArrayList;

public class DoctorMainActivity extends BaseActivity {
	/**
	 * Set on each onStart and returned by getInstance; it stays null until the first onStart.
	 */
	private static DoctorMainActivity activity;
	public static DoctorMainActivity getInstance() {
		return activity;
	}
	
	public DoctorListBean bean;
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_doctor_main);
		initView();
		initData();
		initListener();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		activity = this;	
		backButVisible(false);
		
		
	}
	/**
	 * Index-aligned with buttons: fragments[k] belongs to the k-th button added in initView.
	 */
	private Fragment[] fragments = new Fragment[4]; // fragment数组
	private ArrayList<Buttom_button> buttons = new ArrayList<Buttom_button>(4); // 按钮
	/**
	 * -1 means no page has been shown yet, so the first changePage(0) does not hit the early
	 * return.
	 */
	private int currentFragment = -1; // 当前的fragmentID
	protected void initView() {
		fragments[0] = getSupportFragmentManager().findFragmentById(R.id.fragment_1);
		fragments[1] = getSupportFragmentManager().findFragmentById(R.id.fragment_2);
		fragments[2] = getSupportFragmentManager().findFragmentById(R.id.fragment_3);
		fragments[3] = getSupportFragmentManager().findFragmentById(R.id.fragment_4);
		buttons.add((Buttom_button) findViewById(R.id.button_1));
		buttons.add((Buttom_button) findViewById(R.id.button_2));
		buttons.add((Buttom_button) findViewById(R.id.button_3));
		buttons.add((Buttom_button) findViewById(R.id.button_4));
		
	}
	protected void initData() {
		setButtomListener();
		// Listeners are attached before the first page is shown, and page 0 is the default.
		changePage(0);
	}
	protected void initListener() {

		// The receiver is kept in a field so that onDestroy can unregister it.
		receiver = new MainBroadcast();	
		IntentFilter filter = new IntentFilter();
		filter.addAction(getResources().getString(R.string.action_doctor_pager));
		registerReceiver(receiver, filter);
		
	}
	public int num = 0;
	public class MainBroadcast extends BroadcastReceiver{

		@Override
		public void onReceive(final Context context, Intent intent) {
			// Only the doctor-pager action leads back to the main screen. This activity is then
			// finished so it leaves the back stack.
			if (intent.getAction().equals(context.getResources().getString(R.string.action_doctor_pager))) {
				Intent i = new Intent(DoctorMainActivity.this, MainActivity.class);
				startActivity(i);	  
				finish();
			}
		}
		
	}
	
	/**
	 * The index must be 0 to 3; any other value throws when the fragment array or the button list
	 * is read.
	 */
	public void changePage(int i) {
		setCurrentFragment(i);
		buttons.get(i).setChecked();
		// Checks the chosen button and unchecks the other three, so only one stays selected.
		for (int a = 0; a < buttons.size(); a++) {
			if (a == i) {
				buttons.get(a).setChecked(true);
			} else {
				buttons.get(a).setChecked(false);
			}
		}
	}
	
	private int i = 0;
	/**
	 * 切换fragment
	 * 
	 * @param index
	 *            设置的fragment的id号
	 */
	private void setCurrentFragment(int index) {
		System.out.println("index="+index);
		if (index == currentFragment) {			
			
			return;
		}
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Hides every other non-null fragment, so whatever was visible before is hidden without
		// being tracked.
		for (int i = 0; i < fragments.length; i++) {
			if (fragments[i] != null && i != index) {
				transaction.hide(fragments[i]);
			}
		}
		transaction.show(fragments[index]).commitAllowingStateLoss();
		// Runs the commit at once, so the switch is complete when this method returns.
		getSupportFragmentManager().executePendingTransactions();
		currentFragment = index;
	}
	
	private void setButtomListener() {
		for (i = 0; i < buttons.size(); i++){
			Buttom_button button = buttons.get(i);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Uses indexOf rather than the loop counter. The counter is a field that is 4
					// once the loop ends, so reading it in a click would go out of range; indexOf
					// maps the third button to 2.
					changePage(buttons.indexOf(v));
				}
			});
		}
	}
	private MainBroadcast receiver;
	 @Override
		protected  void onDestroy() {
	    	super.onDestroy();
	    	// The null check covers a destroy that happens before initListener has run.
	    	if(receiver!=null)
	    		unregisterReceiver(receiver);
		}
}
