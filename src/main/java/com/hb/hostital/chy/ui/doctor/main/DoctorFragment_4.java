/*
 * Shows the doctor's "my" page: the name and login labels, an avatar, and four entries that open
 * other screens. When the activity is created, getDoctorInfo requests the doctor record for the
 * logged-in user. The first record returned is stored in bean and handed back to onRespance, which
 * loads the avatar. The same record is stored on the DoctorMainActivity instance and broadcast for
 * other screens. If nobody is logged in, the host activity is closed instead.
 */
package com.hb.hostital.chy.ui.doctor.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.PatientAskActiivty;
import com.hb.hostital.chy.ui.doctor.DoctorMainActivity;
import com.hb.hostital.chy.ui.doctor.activity.HZGLActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.DoctorUserInfoFragment;
import com.hb.hostital.chy.ui.fragment.MoreFragment;
import com.hb.hostital.chy.util.AsyncImageLoader;
import com.hb.hostital.chy.util.OnRespanceListener;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的Fragment
 */
public class DoctorFragment_4 extends BaseFragment implements OnRespanceListener<DoctorListBean> {

    /**
     * Login snapshot read in initData and used only for the two labels; getDoctorInfo reads its
     * own local copy instead of this field.
     */
    private User login;
    /**
     * Re-read from MyApplication each time the fragment is shown again, and used only to refresh
     * the name label.
     */
    private User user;
    private TextView name;
    private TextView dlname;
    private View doctor_info;
    private View my_bill;
    private View medical_record_management;
    private View medicine_case;//我咨询病人信息列表
    /**
     * First doctor record from the last successful request; it stays null until that response
     * arrives.
     */
    private DoctorListBean bean;
    private ImageView user_icon;
    /**
     * Stays -1 unless setType changes it, and onRespance loads the avatar only at -1. The type
     * parameter of getDoctorInfo is a separate value that shadows this field.
     */
    private int type = -1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_doctor_main_4,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackButVisible(false);
        // Passes type 0 and this fragment as the listener, so a successful result comes back
        // through onRespance below.
        getDoctorInfo(0,this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleContent("我的");
        name = (TextView) getView().findViewById(R.id.name);
        user_icon = (ImageView) getView().findViewById(R.id.user_icon);
        dlname = (TextView) getView().findViewById(R.id.dlname);
        doctor_info = getView().findViewById(R.id.doctor_info);
        my_bill = getView().findViewById(R.id.my_bill);
        medicine_case = getView().findViewById(R.id.medicine_case);
        medical_record_management = getView().findViewById(R.id.medical_record_management);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // name is null until initView has run, so showing the fragment before its views exist
        // refreshes nothing.
        if(!hidden&&name!=null) {
            user = MyApplication.getInstance().isLogin();
            if(user!=null) name.setText(user.getPatientName());
        }
    }

    @Override
    protected void initData() {
        super.initData();
         login = MyApplication.getInstance().isLogin();
        // dlname has no null check, so initView must already have run; with no login, both labels
        // keep their layout text.
        if(login != null)  dlname.setText("登录名："+login.getLoginName());
        if(name!=null && login != null)  name.setText(login.getPatientName());
    }

    @Override
    protected void initListener() {
        super.initListener();
        medical_record_management.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),HZGLActivity.class);
                startActivity(intent);
            }
        });
        doctor_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(getActivity(), SingleFragmentActivity.class);
                // bean may still be null here if the doctor request has not yet returned.
                intent.putExtra("doctor_info",bean);
                // SingleFragmentActivity is given the class name of the fragment to host under the
                // AbsolutePath key; my_bill below opens MoreFragment the same way.
                intent.putExtra("AbsolutePath", DoctorUserInfoFragment.class.getName());
                startActivity(intent);
            }
        });

        my_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(getActivity(), SingleFragmentActivity.class);
                intent.putExtra("AbsolutePath", MoreFragment.class.getName());
                startActivity(intent);
            }
        });
        //我咨询病人信息
        medicine_case.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent= new Intent(getActivity(), PatientAskActiivty.class);
                startActivity(intent);
            }
        });
    }
    public void setType(int type){
        this.type = type;
    }

    @Override
    public void onRespance(DoctorListBean bean) {
        // user_icon is checked because the response can arrive before initView has found the view.
        if (type == -1 && user_icon != null) {
            AsyncImageLoader.getInstance().loadImage(user_icon, doctor_info, bean.getAvatar(), true, 0);
        }
    }

    /**
     * Sends the doctor.get_list_by_departid request on RequestAsyncTask and shows a progress
     * dialog until the listener runs. On a usable reply it stores the first record, notifies the
     * given listener, and shares the record.
     */
    private void getDoctorInfo(int type, final OnRespanceListener<DoctorListBean> onRespanceListener){
        User login = MyApplication.getInstance().isLogin();
        if (login!=null && !TextUtils.isEmpty(login.getPatientid())) {

            // type 0, the only value passed in this file, takes the false,false dialog form; any
            // other type takes the true,true form.
            if (type == 0) {
                showProgressDialog("请稍候...", false, false) ;
            } else {
                showProgressDialog("请稍候...", true, true);
            }
            RequestAsyncTask.RequestListener requestListener = new RequestAsyncTask.RequestListener() {

                @Override
                public void listener(String json) {
                    dismisDialog();
                    // The dialog is dismissed in every case, but all further work is skipped if
                    // the host activity is gone or finishing when the reply arrives.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        if (json == null) {
                            showToast("个人数据获取失败");
                        } else {
                            // Expects an object whose doctorList field holds a JSON array. Only
                            // the first element is kept: with three doctors returned, users.get(0)
                            // is used and the other two are dropped.
                            JSONObject jsonObject = JSON.parseObject(json);
                            String list = jsonObject.getString("doctorList");
                            List<DoctorListBean> users = JSON.parseArray(list, DoctorListBean.class);
                            if (users == null || users.size() < 1) {
                                showToast("个人数据获取失败");
                            } else {

                                bean = users.get(0);
                                if (onRespanceListener != null) {
                                    onRespanceListener.onRespance(bean);
                                }
                                // The record is also put on the DoctorMainActivity instance and
                                // broadcast with the action_get_doctor_info action under the
                                // doctorinfo extra, so other screens get the same data.
                                DoctorMainActivity.getInstance().bean = bean;

                                Intent intent = new Intent();
                                intent.setAction(getResources().getString(R.string.action_get_doctor_info));
                                intent.putExtra("doctorinfo", bean);
                                getActivity().sendBroadcast(intent);
                            }
                        }
                    }
                }
            };
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            param.add(new BasicNameValuePair("method", "doctor.get_list_by_departid"));
            // The logged-in user's patient id is sent as the doctorid value.
            param.add(new BasicNameValuePair("doctorid", login.getPatientid()));
            new RequestAsyncTask(requestListener).execute(param);
        } else {
            // Reached when nobody is logged in or the patient id is empty; the host activity is
            // closed.
            showToast("账户异常，应用退出");
            getActivity().finish();
        }
    }
}
