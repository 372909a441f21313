/*
 * Login screen fragment. `initData` fills the user-name field's suggestions from stored User rows
 * and lets the spinner pick the login type. The login button calls `login()`, which hashes the
 * password with `md5` and sends the name, hash, type code and fixed fields through
 * `RequestAsyncTask`. The reply listener parses the JSON with fastjson and, depending on the
 * result code, does one of three things: stores the user and reports its account type to the
 * registered `OnRespanceListener`, shows a message, or opens the card-binding screen. `initData`
 * and `initListener` use views that `initView` looks up, so they depend on it running first.
 */
package com.hb.hostital.chy.ui.main;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MainActivity;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.bean.LoginResult;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.common.MethodEnum;
import com.hb.hostital.chy.db.AppDao;
import com.hb.hostital.chy.ui.activity.RegisterActivity;
import com.hb.hostital.chy.ui.activity.RetrievePasswordActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.CardbandbyinfoFragment;
import com.hb.hostital.chy.ui.view.spinner.MySpinner;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.OnRespanceListener;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MainFragmnet5 extends BaseFragment {
    private MySpinner username_title;
    /**
     * Starts at "0", the same code `channelID` gives for the user-name entry, so a login without
     * touching the spinner sends that type.
     */
    private String loginTypeID = "0";//要登录的类型（是用户名登陆还是就诊卡登录还是医保登录...）
    AutoCompleteTextView eUserName; //用户名控件     
    EditText ePassword; //密码控件  

    private String username = null;  //用户名
    private String password = null;  //密码
    private String md5password = null;
    /**
     * Starts true; the keep-password image toggles it, and the login reply reads it to choose the
     * user's isLogin value.
     */
    private boolean check = true;//保存密码选择监听
    Button login_btn; //登陆按钮

    private boolean onRefresh = false;

    private TextView retrievePassword;//找回密码按钮

    ImageView bKeepPassword;//记住密码

    private TextView register;//注册

    User user;

    /**
     * Set through `setOnRespanseListener`; it may stay null, and `login` checks for that before
     * calling it.
     */
    private OnRespanceListener<Integer> onRespanceListener; //接口实例化

    List<String> list = new ArrayList<String>();
    /**
     * Spinner entries; an entry's position here is the index saved under `Constant.loginType` when
     * it is picked.
     */
    String[] applicationNames = new String[] { "用户名", "就诊卡" };

    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container; `initView` finds its views
        // through `getView()`, which needs this return value.
        return inflater.inflate(R.layout.main_fragment_5, container, false);
    }

    @Override
    protected void initView() {

        setTitleContent("登录");
        // The back button is hidden only when the host activity's class is exactly `MainActivity`;
        // any other class, subclasses included, shows it.
        setBackButVisible(getActivity().getClass() == MainActivity.class ? false
                : true);

        username_title = (MySpinner) getView()
                .findViewById(R.id.username_title);
        eUserName = (AutoCompleteTextView) getView().findViewById(
                R.id.user_edittext);
        ePassword = (EditText) getView().findViewById(R.id.password_edittext);
        login_btn = (Button) getView().findViewById(R.id.login_btn);
        retrievePassword = (TextView) getView().findViewById(
                R.id.forget_password_content);
        bKeepPassword = (ImageView) getView().findViewById(
                R.id.keep_password_button);
        // The header's text button is labelled for registration, and `register` is that same
        // header view.
        setTitleTextButton("注册");
        register = (TextView) getView().findViewById(
                R.id.header_title_text_but);
    }

    @Override
    protected void initData() {
        // Loads stored User rows with every filter argument null and adds each login name as an
        // autocomplete suggestion; with no rows the list stays empty and nothing is suggested.
        List<User> listUser = AppDao.getInstance().find(User.class, null,
                null, null, null, null, null);
        if (listUser.size() > 0) {
            for (int i = 0; i < listUser.size(); i++) {
                list.add(listUser.get(i).getLoginName());
            }
        }
        ArrayAdapter<String> autadapter = new ArrayAdapter<String>(
                getActivity(), R.layout.item_auto_comlete, list);
        eUserName = (AutoCompleteTextView) getActivity().findViewById(
                R.id.user_edittext);
        eUserName.setAdapter(autadapter);
        username_title.initSpinner(applicationNames,
                new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View v,
                            int position, long id) {
                        // Reads the spinner's shown label rather than using position, so the label
                        // must match a string in `channelID`; for example "就诊卡" gives "1-4".
                        String content = username_title.getText().toString()
                                .trim();
                        loginTypeID = channelID(content);
                        // The chosen position is saved in the app's shared preferences; `commit`
                        // writes it synchronously.
                        SharedPreferences.Editor edit = ((MyApplication) getActivity()
                                .getApplication()).getSharePreferences().edit();
                        edit.putInt(Constant.loginType, position);
                        edit.commit();
                    }
                });
    }

    /**
     * 根据模块名称得到对应的渠道id
     * @param content
     * @return
     */
    private String channelID(String content) {
        // Null or empty text gives "", as does any label not listed below; only "用户名" and "就诊卡"
        // come from `applicationNames`.
        if (content == null || "".equals(content)) {
            return "";
        } else if (content.equals("就诊卡")) {
            return "1-4";
        } else if (content.equals("用户名")) {
            return "0";
        } else if (content.equals("银行卡")) {
            return "1-2";
        } else if (content.equals("身份证")) {
            return "2-1";
        } else if (content.equals("护照")) {
            return "2-3";
        } else if (content.equals("出生证")) {
            return "2-4";
        } else if (content.equals("军官证")) {
            return "2-2";
        }
        return "";
    }

    @Override
    protected void initListener() {
        retrievePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), RetrievePasswordActivity.class);
                // `RetrievePasswordActivity` receives id 0 as an extra.
                intent.putExtra("id", 0);
                startActivity(intent);
            }
        });
        bKeepPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and its image together: when the flag is true the
                // keep_password_down image is shown, when it is false keep_password.
                if (check) {
                    bKeepPassword.setImageResource(R.drawable.keep_password);
                    check = false;
                } else {
                    bKeepPassword
                            .setImageResource(R.drawable.keep_password_down);
                    check = true;
                }
            }
        });
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), RegisterActivity.class);
                startActivity(intent);
            }
        });
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                login();
            }
        });

    }

    private void login() {
        // `getText().toString()` gives a non-null string, so `md5` always gets input; the hash is
        // computed before the empty checks below.
        username = eUserName.getText().toString().trim();
        password = ePassword.getText().toString().trim();
        md5password = md5(password);
        // An empty user name shows username_not_null and an empty password shows
        // password_not_null; neither case sends a request.
        if (username != null && !"".equals(username)) {
            if (password != null && !"".equals(password)) {
                RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {

                    @Override
                    public void listener(String result) {
                        // The progress dialog opened before `execute` is closed first, on every
                        // reply.
                        dismisDialog();
                        // A null result is treated as a network failure and shows the
                        // bmap_api_internet_notinfo toast for the long duration.
                        if (result != null) {
                            try {
                                LoginResult bean = JSON.parseObject(result,
                                        LoginResult.class);
                                if (bean.getResult() != null
                                        && !"".equals(bean.getResult())) {
                                    // Result code "1" handles the UserLoginInfo object, "0" shows
                                    // RetMsg, and "2" opens card binding; any other code does
                                    // nothing.
                                    if (bean.getResult().getResult()
                                            .equals("1")) {
                                        // The reply is parsed a second time as a plain JSONObject
                                        // to reach UserLoginInfo, a nested value read as a string
                                        // and parsed again; Accounttypeid "2" only shows
                                        // `DemandDialog` and stores nothing.
                                        JSONObject resultJson = JSON
                                                .parseObject(result);
                                        if (JSON.parseObject(
                                                resultJson
                                                        .getString("UserLoginInfo"))
                                                .getString("Accounttypeid")
                                                .equals("2")) {
                                            Log.e("MainFragmnet5", "eeeee===");
                                            DemandDialog();
                                        } else {
                                            User user = JSON
                                                    .parseObject(
                                                            resultJson
                                                                    .getString("UserLoginInfo"),
                                                            User.class);
                                            // isLogin is "1" when check is true and "0" otherwise;
                                            // only the "0" branch also sets the user on
                                            // `MyApplication`, and both branches add the user to
                                            // the database.
                                            if (check) {
                                                user.setIsLogin("1");
                                            } else {
                                                user.setIsLogin("0");
                                                MyApplication.getInstance()
                                                        .setUser(user);
                                            }
                                            MyApplication.getInstance()
                                                    .addUserToDataBase(user);
                                            //将账号类型id传入父类
                                            if (onRespanceListener != null) {
                                                // Accounttypeid is parsed as an int; non-numeric
                                                // text throws, which the catch below swallows after
                                                // the user has already been saved.
                                                onRespanceListener.onRespance(Integer
                                                        .parseInt(user
                                                                .getAccounttypeid()));
                                            }
                                        }
                                    } else if (bean.getResult().getResult()
                                            .equals("0")) {
                                        String str = bean.getResult()
                                                .getRetMsg();
                                        // When RetMsg is exactly "卡", "用户名" or "证件", "不存在" is
                                        // appended, so "卡" becomes "卡不存在"; other messages are
                                        // shown as they are.
                                        if (str.equals("卡")
                                                || str.equals("用户名")
                                                || str.equals("证件")) {
                                            str += "不存在";
                                            Toast.makeText(getActivity(), str,
                                                    Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(getActivity(), str,
                                                    Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (bean.getResult().getResult()
                                            .equals("2")) {
                                        String str = bean.getResult()
                                                .getRetMsg();
                                        showToast(str);
                                        // Opens `SingleFragmentActivity`, passing
                                        // `CardbandbyinfoFragment`'s class name as AbsolutePath
                                        // and the typed user name as credID.
                                        Intent i = new Intent(getActivity(),
                                                SingleFragmentActivity.class);
                                        i.putExtra("AbsolutePath",
                                                CardbandbyinfoFragment.class
                                                        .getName());
                                        i.putExtra("credID", username);
                                        startActivity(i);
                                    }
                                }
                            } catch (Exception e) {
                                // Parse errors and null fields are only printed; the dialog is
                                // already closed and the user sees no message.
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(getActivity(),
                                    R.string.bmap_api_internet_notinfo,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                };
                // Form fields for the request: the password goes as md5 hex, and clientmd5num and
                // hospitalid are fixed values.
                List<NameValuePair> parameters = new ArrayList<NameValuePair>();
                parameters.add(new BasicNameValuePair("loginname", username));
                parameters
                        .add(new BasicNameValuePair("loginpwd", md5password));
                parameters
                        .add(new BasicNameValuePair("method",
                                MethodEnum.PASSPORT_LOGIN.getValue()));
                parameters.add(new BasicNameValuePair("logintype",
                        loginTypeID));
                parameters.add(new BasicNameValuePair("clientmd5num", "1"));
                parameters.add(new BasicNameValuePair("hospitalid",
                        "61010002"));
                // When `checkInternetConnection` returns false, nothing further happens in this
                // method.
                if (AppUtil.checkInternetConnection()) {
                    showProgressDialog("正在登录", false, false);
                    new RequestAsyncTask(listener).execute(parameters);
                    if (onRefresh) {
                        onRefresh = false;
                    }
                }
            } else {
                showToast(R.string.loginactivity_password_not_null);
            }
        } else {
            showToast(R.string.loginactivity_username_not_null);
        }
    }

    /**
     *账户信息不存在的提示对话框  
     */
    private void DemandDialog() {
        // The dialog has only a title and message, no buttons; the builder's default leaves it
        // cancelable with back.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("账户信息不存在");
        builder.show();
    }

    /**
     * Hashes `str.getBytes()` in the platform default charset and returns two lowercase hex digits
     * per byte, 32 characters for MD5's 16 bytes.
     */
    public static String md5(String str) {
        MessageDigest bmd5 = null;
        try {
            bmd5 = MessageDigest.getInstance("MD5");
            bmd5.update(str.getBytes());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        StringBuffer buf = new StringBuffer();
        byte b[] = bmd5.digest();
        int i;
        for (int offset = 0; offset < b.length; offset++) {
            i = b[offset];
            // Converts the signed byte to 0..255; for example -16 + 256 = 240, written as "f0".
            if (i < 0) {
                i += 256;
            }
            // Pads small values to two digits, so 5 becomes "05" instead of "5".
            if (i < 16) {
                buf.append("0");
            }
            buf.append(Integer.toHexString(i));
        }
        return buf.toString();
    }

    /**
     * The listener receives the account type after a code-"1" login; a new call replaces the
     * previous listener.
     */
    public void setOnRespanseListener(OnRespanceListener<Integer> listener) {
        this.onRespanceListener = listener;
    }

}
