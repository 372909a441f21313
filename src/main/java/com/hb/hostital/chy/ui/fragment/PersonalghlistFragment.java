/*
 * Loads the logged-in user's profile by account id, then uses the ID number from that profile to
 * set up a child paged list fragment that shows that person's appointment records. initView shows
 * the loading state and starts onRefLoadData. The request callback reports the outcome through the
 * base fragment's failure or success messages. On success it calls createListFragment, which
 * creates the adapter field. The pay button wired in initData forwards a click at position 0 to
 * that adapter.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.PersonlaghListAdapter;
import com.hb.hostital.chy.bean.AppointListBean;
import com.hb.hostital.chy.bean.GetUserInfoResult;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseWorkerFragment;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PersonalghlistFragment extends BaseWorkerFragment implements AdapterView.OnItemClickListener {


    /**
     * Stays null until createListFragment runs after a successful profile lookup, so taps on the
     * pay button before then do nothing.
     */
    private PersonlaghListAdapter adapter;


    public PersonalghlistFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personalghlist, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Loading state goes up before the request so progress stays visible until the callback
        // sends either success or failure.
        sendEmptyMessage(MSG_UI_START_LOADING);
        onRefLoadData();

    }

    @Override
    protected void initData() {
        super.initData();
        Button bt_pay = (Button) getView().findViewById(R.id.bt_pay);
        bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter != null) {
                    // Passes null views and position 0; what that selects is decided inside the
                    // adapter's own onItemClick.
                    adapter.onItemClick(null, null, 0, 0);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
    }



    @Override
    protected void onHanderMessage(Message msg) {

    }


    @Override
    public void onRefLoadData() {
        super.onRefLoadData();
        if (AppUtil.checkInternetConnection()) {
            RequestAsyncTask.RequestListener requestListener = new RequestAsyncTask.RequestListener() {
                @Override
                public void listener(String result) {
                    // The callback can arrive after the host activity is gone or finishing;
                    // returning early keeps it from touching views or the child fragment manager.
                    if (getActivity() == null || getActivity().isFinishing())
                        return;
                    if (TextUtils.isEmpty(result)) {
                        sendEmptyMessage(MSG_UI_LOAD_FAILE);
                    } else {
                        GetUserInfoResult bean = JSON.parseObject(result, GetUserInfoResult.class);
                        // A profile without an ID number counts as a failure, because the list
                        // request below is keyed on it.
                        if (bean == null || bean.getUserInfo() == null || TextUtils.isEmpty(bean.getUserInfo().getIdNumber())) {
                            sendEmptyMessage(MSG_UI_LOAD_FAILE);
                            return;
                        }
                        sendEmptyMessage(MSG_UI_LOAD_SUCCESS);
                        createListFragment(bean.getUserInfo().getIdNumber());
                    }
                }
            };
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("method", "users.getinfobyaccountid"));
            // Relies on a user being logged in, since the isLogin() result is used without a null
            // check.
            parameters.add(new BasicNameValuePair("accountid", MyApplication.getInstance().isLogin().getPatientid()));
            RequestAsyncTask async = new RequestAsyncTask(requestListener);
            async.execute(parameters);
        } else {
            sendEmptyMessage(MSG_UI_LOAD_FAILE);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void createListFragment(String idNumber) {
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        // Reuses a list fragment already in the container, so only the first successful load adds
        // one and later refreshes reconfigure it.
        RefreshListFragment<AppointListBean> fragment = (RefreshListFragment<AppointListBean>) getChildFragmentManager().findFragmentById(R.id.fragment_parent);
        if (fragment == null) {
            fragment = new RefreshListFragment<AppointListBean>();
            getChildFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
        }
        // Produces fourteen digits of local time: year, month, day, hour, minute and second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        String timespan = dateFormat.format(new Date()) ;
        parameters.add(new BasicNameValuePair("merchantid", "0"));
        parameters.add(new BasicNameValuePair("timespan",timespan));
        parameters.add(new BasicNameValuePair("idnumbertype", "1"));
        parameters.add(new BasicNameValuePair("idnumber", idNumber));
        parameters.add(new BasicNameValuePair("idnumber", idNumber));
        // A fresh adapter replaces the field on every call, so the pay button always acts on the
        // newest list.
        adapter = new PersonlaghListAdapter(getActivity(), null);
        // The parameters and endpoint built here go to the list fragment. This fragment is
        // registered as its item click listener, whose onItemClick does nothing.
        fragment.setAdapter(AppointListBean.class,"OutputInfo", true, true, adapter, parameters, this, 20, Constant.host + "/api/personalghlist");

    }
}
