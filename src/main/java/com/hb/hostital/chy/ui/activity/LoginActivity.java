/*
 * Hosts a MainFragmnet5 in fragment_parent and reacts to the Integer it reports through its
 * listener. A value of 2, while MainActivity.getInstance() is non-null, opens MainActivity and
 * sends a broadcast whose action is the action_doctor_pager string. Any other value, or no
 * MainActivity instance, returns RESULT_OK to the caller and closes this screen.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MainActivity;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.main.MainFragmnet5;
import com.hb.hostital.chy.util.OnRespanceListener;

public class LoginActivity extends BaseActivity{
	
	private MainFragmnet5 fragment_login;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
	}
	/**Fragment监听初始化*/
	private void initView() {
		createLoginFragment();
		// createLoginFragment runs first, so the listener is already set when the fragment is
		// added.
		getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent,fragment_login).commit();
	}

	

	private void createLoginFragment() {
		fragment_login = new MainFragmnet5();
		fragment_login.setOnRespanseListener(new OnRespanceListener<Integer>() {
			@Override
			public void onRespance(Integer data) {
				//医生登入后执行该代码
				if(data==2&& MainActivity.getInstance()!=null){
					Intent intent = new Intent(LoginActivity.this,MainActivity.class);
					startActivity(intent);
					Intent broadCast = new Intent();
					broadCast.setAction(getResources().getString(R.string.action_doctor_pager));
					sendBroadcast(broadCast);
				}else{
					setResult(RESULT_OK);
					finish();
				}
			}
		});
	}
}
