/*
 * Shows one shop's name, address and phone, taken from a Bundle stored under the extra "BUNDLE",
 * and lets the user call that phone. onCreate runs initView, initData and initListener in that
 * order; initData must follow initView because setDatas writes into the TextViews that initView
 * looks up. Tapping the call row first checks that a phone exists, then asks for confirmation. On
 * confirmation, a phone string containing a comma, space or slash is split into one button per
 * number; any other string is dialled at once. onTap fills a separately inflated popup view with
 * the same name and address.
 */
package com.hb.hostital.chy.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseActivity;

/** 关于我们*/
public class InfoActivity extends BaseActivity{
	public static ProgressDialog progressDialog=null;
	/** 商铺地址*/
	private String shopAddress=null;
	/** 商铺名称*/ 
	private String shopName=null;
	/** 商铺电话*/ 
	private String shopPhone=null;
	/**名称*/
	private TextView name=null;
	/**地址*/
	private TextView address=null;   
	/**电话*/
	private TextView phone=null; 
	/**
	 * Inflated in initView with no parent, so it is not part of this screen's layout until some
	 * caller attaches it; onTap fills it.
	 */
	private View myPopView= null;
	private TextView myPopShopName =null;
	private TextView myPopShopaddress=null;
	/**分类id*/
	private String keys; 
	/**打电话*/
	private RelativeLayout call=null;
	private Resources res=null;
	private ImageButton callbtn=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_activity);
		initView();
		initData();
		initListener();
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
   }
	public void initView() {
		name=(TextView)findViewById(R.id.shop_info_name);
		address=(TextView)findViewById(R.id.shop_info_address);
		phone=(TextView)findViewById(R.id.shop_info_phone);
		// A null root means the popup view's own root layout parameters are not applied here.
		myPopView=super.getLayoutInflater().inflate(R.layout.map_pop_text_view, null);
		call=(RelativeLayout)findViewById(R.id.call_phone);
		callbtn=(ImageButton)findViewById(R.id.call_btn);
	}
	 /**获取传来的数据*/
    public void initData() {
		// 从启动此活动的Intent中取出Bundle，再按键取值
		Bundle bundle = getIntent().getBundleExtra("BUNDLE");
		// Without the bundle the four fields stay null and setDatas is skipped, so the TextViews
		// keep whatever text the layout gives them.
		if (bundle != null) {
			keys = bundle.getString("key");
			shopAddress = bundle.getString("address");
			shopName = bundle.getString("name");
			shopPhone = bundle.getString("phoneNum");
			setDatas();
		}
   }
    /**
	 * 给页面控件填充数据
	 */
	private void setDatas(){
		// A null or empty value gets a placeholder rather than the label alone; the phone line
		// only gets its tap hint when a number exists.
		if(shopName!=null && !"".equals(shopName)){
			name.setText("名称: "+shopName);
		}else{
			name.setText("名称: "+"暂无店铺名称");
		}
		if(shopAddress!=null && !"".equals(shopAddress)){
			address.setText("地址: "+shopAddress);
		}else{
			address.setText("地址: "+"暂无地址信息");
		}
		if(shopPhone!=null && !"".equals(shopPhone)){
			phone.setText("电话: "+shopPhone+"   (点击拨打)");
		}else{
			phone.setText("电话: "+"暂无联系电话");
		}
	}
    public void initListener() {
		call.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This check guarantees that shopPhone is non-null and non-empty by the time the
				// positive button in DemandDialog reads it.
				if (shopPhone != null && !"".equals(shopPhone)) {
					DemandDialog();
				} else {
					Toast.makeText(InfoActivity.this, "暂无联系电话", Toast.LENGTH_LONG).show();
				}
			}
		});
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**点击拨打电话对话框 */
	private void DemandDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(InfoActivity.this);
		builder.setTitle("提示");
		builder.setMessage("确定要拨打电话吗?这可能会消费掉您的话费!");
		builder.setNegativeButton("取消",  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			} 
		});
		builder.setPositiveButton("拨打",  new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// A separator means several numbers, so the user picks one; for example
				// "0571-1,0571-2" goes to showPhoneDialog.
				if (shopPhone.contains(",") || shopPhone.contains(" ") || shopPhone.contains("/") ) {
					showPhoneDialog();
				} else {
					// Strips parentheses, so "(0571)88" becomes "0571)88" then "057188";
					// ACTION_CALL places the call directly rather than opening the dialer.
					String number = shopPhone.replace("(", "").replace(")", "");
					Intent intent = new Intent(Intent.ACTION_CALL,Uri.parse("tel:" + number.trim()));
					startActivity(intent);
				}
			}
		});
		builder.show();
	}
	/**商家电话号码对话框*/
	private void showPhoneDialog() {
		final LinearLayout layout = new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		// getParent() returns the hosting activity when this one is embedded in another, and null
		// otherwise; the dialog is built on whichever is found.
		Context context = this.getParent();
		if (context == null) {
			context = this;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final AlertDialog dialog = builder.create();
		dialog.setTitle(getString(R.string.shop_phone_title));
		dialog.setView(layout);
		
		String[] phones = new String[0];
		// Only the first separator found is used, in the order comma, space, slash; "1,2 3" splits
		// to "1" and "2 3".
		if (shopPhone.contains(",")) {
			phones = shopPhone.split(",");
		} else if (shopPhone.contains(" ")) {
			phones = shopPhone.split(" ");
		} else if (shopPhone.contains("/")) {
			phones = shopPhone.split("/");
		}
		for (final String phoneNumber : phones) {
			Button btn = new Button(this);
			btn.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			String label = phoneNumber;
			// The label drops parentheses only when both are present, while the dialled number at
			// the click below drops either one.
			if (phoneNumber.contains("(") && phoneNumber.contains(")")) {
				label = label.replace("(", "");
				label = label.replace(")", "");
			}
			btn.setText(label.trim());
			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// ACTION_VIEW with a tel: URI opens the dialer prefilled instead of calling
					// directly.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + phoneNumber.replace("(", "").replace(")","").trim()));
					startActivity(intent);
				}
			});
			layout.addView(btn);
		}
		dialog.show();
	}
	/** 通过Resources来读取string的位置值 */
	public String getStringByResourcesID(int resourceID) {
		// Resources is fetched once and cached in res for later calls.
		if (res == null) {
			res = getResources();
		}
		return res.getString(resourceID);
	}
	/**
	 * Always returns true; for example an empty shopName shows the name placeholder in the popup
	 * instead.
	 */
	protected boolean onTap(int i) {
		myPopView.setVisibility(View.VISIBLE);
		myPopShopName = (TextView) myPopView.findViewById(R.id.add_shop_name);
		myPopShopaddress = (TextView) myPopView.findViewById(R.id.add_shop_address);
		if (shopName != null && !"".equals(shopName)) {
			myPopShopName.setText(shopName);
		} else {
			myPopShopName.setText("暂无名称");
		}
		if (shopAddress != null && !"".equals(shopAddress)) {
			myPopShopaddress.setText(shopAddress);
		} else {
			myPopShopaddress.setText("暂无详细地址");
		}
		return true;
	}
}
