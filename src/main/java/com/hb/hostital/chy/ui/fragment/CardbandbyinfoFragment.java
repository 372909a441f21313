/*
 * Binds a visit card to a new account, using the card number the launching intent passes under
 * credID. The user fills in name, phone, login name, the password twice, and an ID number. The
 * submit handler checks these locally, then cardbandbyinfo encodes some of them and posts
 * users.cardbandbyinfo. A Result of 1 finishes the screen. A Result of 2 opens AccountTestActivity
 * for password verification, and its RESULT_OK also finishes this screen. Any other result shows
 * RetMsg in a dialog.
 */
package com.hb.hostital.chy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.common.MySelectDialog;
import com.hb.hostital.chy.ui.activity.AccountTestActivity;
import com.hb.hostital.chy.ui.main.MainFragmnet5;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 就诊卡绑定(根据信息)
 */
public class CardbandbyinfoFragment extends BaseFragment {
    private EditText card_edittext;
    private EditText card_name_edittext;
    private EditText card_phone_edittext;
    private EditText login_name_edittext;
    private EditText login_password_edittext;
    private EditText password_edittext;
    private EditText id_card_edittext;
    private Button submit_btn;
    private String cardnum;
    /**
     * Intent extra key under which the caller must supply the card number; initData throws if that
     * extra is absent or empty.
     */
    public static final String    valyeName      = "credID";
    /**
     * Request code used when starting AccountTestActivity and matched again in onActivityResult.
     */
    private final int requestCode = 18;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cardbandbyinfo, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleContent("绑定就诊卡");
        card_edittext = (EditText) getView().findViewById(R.id.card_edittext);
        card_name_edittext = (EditText) getView().findViewById(R.id.card_name_edittext);
        card_phone_edittext = (EditText) getView().findViewById(R.id.card_phone_edittext);
        login_name_edittext = (EditText) getView().findViewById(R.id.login_name_edittext);
        login_password_edittext = (EditText) getView().findViewById(R.id.login_password_edittext);
        password_edittext = (EditText) getView().findViewById(R.id.password_edittext);
        id_card_edittext = (EditText) getView().findViewById(R.id.id_card_edittext);
        submit_btn = (Button) getView().findViewById(R.id.submit_btn);

    }

    @Override
    protected void initData() {
        super.initData();
        Intent intet = getActivity().getIntent();
         cardnum = intet.getStringExtra(valyeName);
        if (TextUtils.isEmpty(cardnum)) {
            // A missing card number is treated as a hard error: the RuntimeException stops the
            // screen instead of showing a form without a card.
            throw new RuntimeException("就诊卡不能为null");
        }
        card_edittext.setText(cardnum);
        // The card field shows the intent value and is disabled, so the number sent can't be
        // edited here.
        card_edittext.setEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 String card = card_edittext.getText().toString().trim();
                 String card_name = card_name_edittext.getText().toString().trim();
                 String card_phone     = card_phone_edittext.getText().toString().trim();
                String login_name = login_name_edittext.getText().toString().trim();
                String login_password = login_password_edittext.getText().toString().trim();
                String password = password_edittext.getText().toString().trim();
                String id_card = id_card_edittext.getText().toString().trim();
                // All seven trimmed fields must be non-empty. The later checks run in order: the
                // two passwords must match exactly, then the ID format must pass, and only the
                // first failure is shown.
                if(TextUtils.isEmpty(card) || TextUtils.isEmpty(card_name) || TextUtils.isEmpty(card_phone)
                        || TextUtils.isEmpty(password) || TextUtils.isEmpty(login_name) || TextUtils.isEmpty(login_password)
                        || TextUtils.isEmpty(id_card)) {
                    showToast("请先完善以上信息");
                }else{
                    if(!login_password.equals(password)) {
                        showToast("两次密码输入不一致");
                    }else if(!id_card.matches("^(\\d{18,18}|\\d{15,15}|\\d{17,17}[xX])$")){
                        showToast("身份证不符合规则");
                    }else{
                        cardbandbyinfo(card,card_name,card_phone,login_name,login_password,id_card);
                    }
                }
            }
        });

    }

    /**
     * Prepares the form values and posts them, then dispatches on the Result code in the reply.
     * Only card_name and login_name are URL-encoded, and the password is replaced by the
     * MainFragmnet5.md5 value of the typed text.
     */
    private void cardbandbyinfo(String card, String card_name, String card_phone, String login_name, String login_password, String id_card) {
        String password = MainFragmnet5.md5(login_password);
        try {
            // If encoding throws, the exception is printed and the remaining values are sent
            // unencoded.
            card_name = URLEncoder.encode(card_name, "utf-8");
            login_name = URLEncoder.encode(login_name,"utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no connection, only a toast is shown and no request or dialog is started.
        if(!AppUtil.checkInternetConnection()) {
            showToast("请检查网络连接");
        }else{
        showProgressDialog();
        RequestAsyncTask.RequestListener requestListener = new RequestAsyncTask.RequestListener() {
            @Override
            public void listener(String json) {
                // When the activity is gone or finishing, the reply is ignored entirely, including
                // dismissing the dialog.
                if(getActivity() != null && !getActivity().isFinishing()) {
                    dismisDialog();
                    if(!TextUtils.isEmpty(json)) {
                        JSONObject jsonObject = JSON.parseObject(json);
                        // An empty reply is silently dropped. Otherwise Result is unboxed to int,
                        // so the reply must contain it.
                        final int resultCode = jsonObject.getInteger("Result");
                        final String resultMsg = jsonObject.getString("RetMsg");
                        if(resultCode == 1) {
                            showToast("绑定成功，请重新登录");
                            getActivity().finish();
                        }else if(resultCode==2) {
                            showToast("已经存在的身份证号，需要验证密码");
                            // Expects RetMsg to carry at least four pipe-separated parts, read in
                            // order as card number, clinic number, logic number and login name;
                            // for example, a|b|c|d fills the four fields with a, b, c and d.
                            String [] info = resultMsg.split("\\|");
                            AccountTestActivity.BandInfoBean bandInfoBean = new AccountTestActivity.BandInfoBean();
                            bandInfoBean.setCardnum(info[0]);
                            bandInfoBean.setClinicnum(info[1]);
                            bandInfoBean.setLogicnum(info[2]);
                            bandInfoBean.setLoginname(info[3]);
                            Intent intent = new Intent();
                            intent.setClass(getActivity(),AccountTestActivity.class);
                            intent.putExtra("BandInfoBean",bandInfoBean);
                            startActivityForResult(intent,requestCode);
                        }else {
                            // Both button callbacks are empty, so the dialog only displays the
                            // server's RetMsg.
                            MySelectDialog dialog = new MySelectDialog(getActivity(), new MySelectDialog.OnButClickListener() {
                                @Override
                                public void onCancelClick() {

                                }

                                @Override
                                public void onAffirmClick() {

                                }
                            });
                            dialog.setDialogText(resultMsg);
                            dialog.showDialog();
                        }
                    }
                }
            }
        };

        List<NameValuePair> param     = new ArrayList<NameValuePair>();
        param.add(new BasicNameValuePair("method", "users.cardbandbyinfo"));
        // Sends the cardnum field read from the intent; the card argument is used only in the
        // emptiness check.
        param.add(new BasicNameValuePair("cardnum", cardnum));
        param.add(new BasicNameValuePair("truename", card_name));
        param.add(new BasicNameValuePair("telephone", card_phone));
        param.add(new BasicNameValuePair("username", login_name));
        param.add(new BasicNameValuePair("password", password));
        // idtype is always sent as 1, paired with the ID number checked by the regex above.
        param.add(new BasicNameValuePair("idtype", "1"));
        param.add(new BasicNameValuePair("idnumber", id_card));
        new RequestAsyncTask(requestListener).execute(param);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the AccountTestActivity started with code 18 closes this
        // screen; cancelling leaves the form open.
        if(requestCode== this.requestCode && resultCode  == Activity.RESULT_OK) {
            getActivity().finish();
        }
    }

}
