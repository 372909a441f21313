/*
 * Loads the logged-in user's profile from the server, shows it, lets the user edit sex, birthday,
 * mobile phone and mailing address, then submits the whole profile back. onCreate binds the views
 * and the sex spinner, reads the account id, builds the date listener and starts the load, then
 * attaches the click and focus listeners. The load callback stores profile fields the screen
 * cannot edit (nation, marriage, occupation, ID type and number, zip code, fixed phone, email) so
 * the save request can send them back with the edited values. Saving runs checkInfo and then
 * changeMessageMethod, and a successful save opens DialogActivity for a result.
 */
package com.hb.hostital.chy.ui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.bean.GetUserInfoResult;
import com.hb.hostital.chy.bean.GetUserInfoResultPassport;
import com.hb.hostital.chy.bean.RegisterResultBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;
import com.hb.hostital.chy.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FixBaseInfoActivity extends BaseActivity {
	
	/**
	 * Message 4 means there was no network: it shows a toast and closes the progress dialog.
	 * Message 1 acts like the back key.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 4) {
				Toast.makeText(FixBaseInfoActivity.this, R.string.bmap_api_internet_error,
						Toast.LENGTH_LONG).show();
				dismisDialog();
			} else if (msg.what == 1) {
				onBackPressed();
			}
		}
	};
	/**
	 * Callback for the profile load request; getUserInfoMessageMethod builds a new one on each
	 * call.
	 */
	private RequestAsyncTask.RequestListener listeners = null;
	/**
	 * Callback for the save request; changeMessageMethod builds a new one on each call.
	 */
	private RequestAsyncTask.RequestListener listener = null;
	private Button okBtn = null;
	private Button cancleBtn = null;
	private TextView brithdayTextView = null;
	private EditText phoneEdit = null;
	/**
	 * Defaults to "1" to match spinner position 0; the spinner listener keeps it updated.
	 */
	private String sex = "1";
	/**
	 * Comes from the server or the date picker as yyyy-MM-dd; checkInfo requires it and the save
	 * request sends it as dateofbirth.
	 */
	private String birthday = null;
	private String phone = null;
	private SimpleDateFormat format = null;
	private DatePickerDialog.OnDateSetListener mDateSetListener = null;
	private View views = null;
	private Spinner spiner = null;
	private TextView trueName = null;
	private TextView userName = null;
	private TextView email = null;
	private TextView type = null;
	private TextView typeNumbers = null;
	private EditText placeEdit = null;
	private String palce = null;
	private boolean onRefresh = false;
	private SharedPreferences prefrence = null;
	/**
	 * Patient id of the logged-in user, sent as accountid by both requests; it stays null when no
	 * user is logged in.
	 */
	private String passportid = null;
	// 婚姻状况
	private String marriageID = null;
	// 职业
	private String occupationId = null;
	// 邮政编码
	private String zipCode = null;
	private String accountid = null;
	// 民族
	private String nationId = null;
	// 证件类型
	private String idNumberTypeId = null;
	// 证件号码
	private String idNumber = null;
	// 出生日期
	private String dateOfBirth = null;
	// 移动电话
	private String mobiletelephone = null;
	// 电子邮箱
	private String emails = null;
	// 固定电话
	private String fixedTelephone = null;
	// 邮寄地址
	private String address = null;
	// 用户头像
	private ImageView userIcon = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fixbaseinfo);
		initView();
		initData();
		initListener();
	}
	
	
	
	private void initView() {
		userIcon = (ImageView) findViewById(R.id.user_icon);
		trueName = (TextView) findViewById(R.id.true_name);
		userName = (TextView) findViewById(R.id.user_name);
		email = (TextView) findViewById(R.id.email);
		type = (TextView) findViewById(R.id.types);
		typeNumbers = (TextView) findViewById(R.id.types_number);
		placeEdit = (EditText) findViewById(R.id.channel_place_textview);
		okBtn = (Button) findViewById(R.id.channel_ok_buttons);
		cancleBtn = (Button) findViewById(R.id.cannel_buttons);
		phoneEdit = (EditText) findViewById(R.id.channel_messages_phone_edit);
		brithdayTextView = (TextView) findViewById(R.id.channel_brithday_textview);
		spiner = (Spinner) findViewById(R.id.channel_message_sex);
		// 创建一个数组适配器，将可选内容与ArrayAdapter连接上
		String[] sexNames = { "男", "女", "未指定" };
		// Positions 0, 1 and 2 must stay in this order, because the load callback selects them by
		// index from the server's sex code.
		ArrayAdapter<String> adapter = new ArrayAdapter(FixBaseInfoActivity.this,
				R.layout.spinner_item, sexNames);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spiner.setAdapter(adapter);
		// 设置显示当前选择的项
		spiner.setSelection(0, true);
		spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				
				// Reads the item from the spinner rather than from position, then maps its label
				// to the server's sex code.
				String content = spiner.getSelectedItem().toString().trim();
				sex = getSexId(content);
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
		
	}
	
	/**
	 * 判断spinner当前选择的id
	 * 
	 * @param content
	 * @return 1:男;2:女;0:未指定
	 */
	private String getSexId(String content) {
		// Maps "男" to "1", "女" to "2" and "未指定" to "0"; an empty or unknown label gives "".
		if (content != null && !"".equals(content)) {
			if (content.equals("男")) {
				return "1";
			} else if (content.equals("女")) {
				return "2";
			} else if (content.equals("未指定")) {
				return "0";
			}
		}
		return "";
	}
	
	
	
	// -------初始化数据----
	private void initData() {
		// One formatter serves both the picker callback and the birthday string sent to the
		// server.
		format = new SimpleDateFormat("yyyy-MM-dd");
		setTitleContent(R.string.centered_message);
		User login = MyApplication.getInstance().isLogin();
		if (login != null) {
			passportid = login.getPatientid();
		}
		mDateSetListener = new DatePickerDialog.OnDateSetListener() {
			
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// DatePicker months are 0-based like Calendar, so monthOfYear 0 formats as month
				// 01 with no adjustment.
				Calendar c = Calendar.getInstance();
				c.set(year, monthOfYear, dayOfMonth);
				brithdayTextView.setText(format.format(c.getTime()));
				birthday = format.format(c.getTime());
			}
		};
		
		// Must run after passportid is set, because the request sends it as accountid.
		getUserInfoMessageMethod();
	}
	
	
	
	// -----获取用户信息------
	private void getUserInfoMessageMethod() {
		listeners = new RequestAsyncTask.RequestListener() {
			
			@Override
			public void listener(String result) {
				// Closes the progress dialog first, so it goes away on every outcome, including a
				// parse failure.
				dismisDialog();
				if (result != null) {
					try {
						GetUserInfoResult userInfo = JSON.parseObject(result, GetUserInfoResult.class);
						// Profile fields are copied only when the nested result code is "1" and
						// user info is present; any other reply is ignored without a message.
						if (userInfo != null && userInfo.getResult() != null
								&& userInfo.getResult().getResult() != null
								&& "1".equals(userInfo.getResult().getResult())
								&& userInfo.getUserInfo() != null) {
							
							GetUserInfoResultPassport passport = userInfo.getUserInfo();
							
							// 婚姻状况
							marriageID = passport.getMarriageID();
							// 职业
							occupationId = passport.getOccupationId();
							// 邮政编码
							zipCode = passport.getZipCode();
							// 民族
							nationId = passport.getNationId();
							// 证件类型
							idNumberTypeId = passport.getIdNumberTypeId();
							// 证件号码
							idNumber = passport.getIdNumber();
							// 电子邮箱
							emails = passport.getEmail();
							// 固定电话
							fixedTelephone = passport.getFixedTelephone();
							address = passport.getMailingAddress();
							
							// Sex "1" shows the boy drawable, "2" the girl drawable, and any other
							// non-null value the neutral one.
							if (passport.getSex() != null) {
								String sexId = passport.getSex();
								if("1".equals(sexId)){
									userIcon.setBackgroundResource(R.drawable.boy);
								}else if("2".equals(sexId)){
									userIcon.setBackgroundResource(R.drawable.girl);
								}else{
									userIcon.setBackgroundResource(R.drawable.nonal);
								}
							}
							
							if (passport.getAccountname() != null) {
								trueName.setText(passport.getAccountname());
							}
							if (passport.getLoginName() != null) {
								userName.setText("用户名:" + passport.getLoginName());
							}
							if (passport.getEmail() != null) {
								email.setText("电子邮箱:" + passport.getEmail());
							}
							// Only codes 1 to 5 have labels; any other code leaves the view's text
							// unchanged.
							if (passport.getIdNumberTypeId() != null) {
								String idTypeId = passport.getIdNumberTypeId();
								if (idTypeId.equals("1")) {
									type.setText("证件类型:身份证");
								} else if (idTypeId.equals("2")) {
									type.setText("证件类型:军官证");
								} else if (idTypeId.equals("3")) {
									type.setText("证件类型:护照");
								} else if (idTypeId.equals("4")) {
									type.setText("证件类型:出生证");
								} else if (idTypeId.equals("5")) {
									type.setText("证件类型:临时证件");
								}
							}
							if (passport.getIdNumber() != null) {
								typeNumbers.setText("证件号码:" + passport.getIdNumber());
							}
							if (passport.getMailingAddress() != null) {
								placeEdit.setText(passport.getMailingAddress());
								// Moves the cursor to the end of the loaded address.
								placeEdit.setSelection(passport.getMailingAddress().length());
							}
							if (passport.getMobiletelephone() != null) {
								phone = passport.getMobiletelephone();
								phoneEdit.setText(passport.getMobiletelephone());
							}
							if (passport.getDateOfBirth() != null) {
								birthday = passport.getDateOfBirth();
								brithdayTextView.setText(passport.getDateOfBirth());
							}
							// Server code "0" selects position 2, "1" position 0 and "2" position
							// 1. Changing the selection fires the spinner listener, which then
							// sets sex from the label.
							if (passport.getSex() != null) {
								String sexId = passport.getSex();
								if ("0".equals(sexId)) {
									spiner.setSelection(2);
								} else if ("1".equals(sexId)) {
									spiner.setSelection(0);
								} else if ("2".equals(sexId)) {
									spiner.setSelection(1);
								}
							}
							
						}
						
					} catch (Exception e) {
						// A reply that cannot be parsed or applied shows the same "no info" toast
						// as an empty reply.
						Toast.makeText(FixBaseInfoActivity.this, R.string.bmap_api_internet_notinfo,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(FixBaseInfoActivity.this, R.string.bmap_api_internet_notinfo,
							Toast.LENGTH_LONG).show();
				}
			}
		};
		
		// The server method name is passed as an ordinary parameter next to the account id.
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", MethodEnum.USERS_GETINFOBYACCOUNTID
				.getValue()));
		parameters.add(new BasicNameValuePair("accountid", passportid));
		// When offline, message 4 is posted instead of showing the progress dialog, so the handler
		// shows the network error.
		if (!AppUtil.checkInternetConnection()) {
			Message msg = handler.obtainMessage();
			msg.what = 4;
			msg.sendToTarget();
		} else {
			showDialog();
			new RequestAsyncTask(listeners).execute(parameters);
		}
	}
	
	// ----监听事件-----
	private void initListener() {
		// 监听出生日期
		brithdayTextView.setOnClickListener(new View.OnClickListener() {
			
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				Activity context = FixBaseInfoActivity.this;
				// When this activity runs inside a parent activity, the dialog is built on the
				// parent.
				if (getParent() != null) {
					context = FixBaseInfoActivity.this.getParent();
				}
				// The picker opens on today's date in the GMT+08 zone, not on the stored birthday.
				Calendar d = Calendar.getInstance(Locale.CHINA);
				d.setTimeZone(TimeZone.getTimeZone("GMT+08"));
				Date myDate = new Date();
				d.setTime(myDate);
				int year = d.get(Calendar.YEAR);
				int month = d.get(Calendar.MONTH);
				int day = d.get(Calendar.DAY_OF_MONTH);
				new DatePickerDialog(context, mDateSetListener, year, month, day).show();
			}
		});
		
		phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Phone is checked only when the field loses focus. The pattern requires 11
				// characters: a first character other than '0' and then 10 digits. "13812345678"
				// passes; "03812345678" and 10-digit input fail.
				if (!hasFocus) {
					String phone = phoneEdit.getText().toString().trim();
					if (phone != null && phone.length() != 0) {
						if (!Utils.getPatternSyntax("^[^0]{1}[0-9]{10}$", phone))
							showToast("手机格式不正确");
					} else {
						showToast("手机不能为空");
					}
				}
			}
		});
		
		cancleBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Nothing is sent unless checkInfo passes. An encoding error from URLEncoder is
				// only printed.
				if (checkInfo()) {
					// 提交服务器数据
					try {
						changeMessageMethod();
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	
	// ------检测完善的基本信息-----
	private boolean checkInfo() {
		// Checks address, then birthday, then phone, and shows a toast only for the first missing
		// or bad value.
		boolean valid = false;
		
		// Copies the trimmed phone and address into fields that changeMessageMethod sends, so
		// checkInfo must run before every save.
		phone = phoneEdit.getText().toString().trim();
		address = placeEdit.getText().toString().trim();
		
		if (address == null || address.length() == 0) {
			showToast("现居住地不能为空");
		} else if (birthday == null || birthday.length() == 0) {
			showToast("生日不能为空");
		} else if (phone == null||phone.length() == 0) {
			showToast("手机不能为空");
		}else {
			// Uses the same 11-character pattern as the focus check.
			if (!Utils.getPatternSyntax("^[^0]{1}[0-9]{10}$", phone)) {
				showToast("手机格式不正确");
			}else{
				valid=true;
			}
		}
		return valid;
	}
	
	// ------提交修改的基本信息-----
	private void changeMessageMethod() throws UnsupportedEncodingException {
		// Replaces any earlier save callback before the new request starts.
		listener = new RequestAsyncTask.RequestListener() {
			
			@Override
			public void listener(String result) {
				dismisDialog();
				if (result != null) {
					Log.i("FixBaseInfoActivity", "rrrrrrrrrrrrr==ssss===" + result);
					try {
						RegisterResultBean bean = JSON.parseObject(result, RegisterResultBean.class);
						// A null bean or empty result code does nothing beyond closing the dialog.
						if (bean == null || "".equals(bean)) {
							
						} else if (bean.getResult() == null || "".equals(bean.getResult())) {
							
						} else if (bean.getResult().equals("0")) {//错误界面
							Intent intent = new Intent(FixBaseInfoActivity.this,  DialogActivity.class);
							intent.putExtra("TEXT", bean.getRetMsg());
							startActivity(intent);
						} else if (bean.getResult().equals("1")) {//成功界面
							Log.i("FixBaseInfoActivity", "rrrrrrrrrrrrr==aaaa==");
							Intent intent = new Intent(FixBaseInfoActivity.this,
									DialogActivity.class);
							intent.putExtra("TEXT", bean.getRetMsg());
							Activity context = FixBaseInfoActivity.this;
							if (getParent() != null) {
								Log.i("FixBaseInfoActivity", "rrrrrrrrrrrrr==bbbb==");
								context = FixBaseInfoActivity.this.getParent();
							}
							Log.i("FixBaseInfoActivity", "rrrrrrrrrrrrr==vvvv==");
							context.startActivityForResult(intent, 2);
							
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(FixBaseInfoActivity.this, R.string.bmap_api_internet_notinfo,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(FixBaseInfoActivity.this, R.string.bmap_api_internet_notinfo,
							Toast.LENGTH_LONG).show();
				}
				
			}
		};
		// Fields the user cannot edit are sent back with the values from the last load, so they
		// are null if that load did not succeed.
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", MethodEnum.USERS_SETINFO.getValue()));
		parameters.add(new BasicNameValuePair("accountid", passportid));
		parameters.add(new BasicNameValuePair("sex", sex));
		parameters.add(new BasicNameValuePair("nationid", nationId));
		parameters.add(new BasicNameValuePair("marriageid", marriageID));
		parameters.add(new BasicNameValuePair("occupationid", occupationId));
		parameters.add(new BasicNameValuePair("idnumbertypeid", idNumberTypeId));
		parameters.add(new BasicNameValuePair("idnumber", idNumber));
		parameters.add(new BasicNameValuePair("dateofbirth", birthday));
		parameters.add(new BasicNameValuePair("zipcode", zipCode));
		parameters.add(new BasicNameValuePair("mobiletelephone", phone));
		parameters.add(new BasicNameValuePair("fixedtelephone", fixedTelephone));
		parameters.add(new BasicNameValuePair("email", emails));
		// Only the address is URL-encoded as UTF-8. checkInfo has already ensured it is not empty.
		parameters.add(new BasicNameValuePair("mailingaddress", URLEncoder.encode(address, "utf-8")));
		if (!AppUtil.checkInternetConnection()) {
			Message msg = handler.obtainMessage();
			msg.what = 4;
			msg.sendToTarget();
		} else {
			showDialog();
			new RequestAsyncTask(listener).execute(parameters);
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked: RESULT_OK from any launched activity closes this
		// screen, and RESULT_CANCELED keeps it open.
		switch (resultCode) {
			case Activity.RESULT_OK:
				finish();
				break;
			
			case Activity.RESULT_CANCELED:
				
				break;
		}
	}
}
