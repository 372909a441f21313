/*
 * Shows the logged-in patient's followed doctors by embedding a RefreshListFragment as a child and
 * handing it an AttentionListAdapter and the request parameters. The child fragment then loads
 * AttentionBean items and fills the adapter.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.AttentionListAdapter;
import com.hb.hostital.chy.bean.AttentionBean;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 我的关注
 */
public class AttentionListFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    /**
     * Created in initData with no items; the child list fragment receives it and fills it.
     */
    AttentionListAdapter doctorListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated layout must contain R.id.fragment_parent, which initData uses as the child
        // container.
        return inflater.inflate(R.layout.activity_doctor_list, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleContent("我的关注");
    }

    @Override
    protected void initData() {
        super.initData();
        // Looking up an existing child first means a restored fragment manager reuses its list
        // instead of stacking a second one in the same container.
        RefreshListFragment<AttentionBean> doctorListFragment = (RefreshListFragment<AttentionBean>)
                getChildFragmentManager().findFragmentById(R.id.fragment_parent);

        if (doctorListFragment == null) {
            doctorListFragment = new RefreshListFragment<AttentionBean>();
            getChildFragmentManager().beginTransaction().add(R.id.fragment_parent, doctorListFragment).commit();
        }

        doctorListAdapter = new AttentionListAdapter(getActivity(), null);

        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("method", "attention.getuserattentionlist"));
        // getPatientid is called on isLogin()'s result directly, so a logged-in user is required
        // here.
        parameters.add(new BasicNameValuePair("patientId", MyApplication.getInstance().isLogin().getPatientid()));
        parameters.add(new BasicNameValuePair("hospitalid", "61010002"));
        // This fragment is registered as the row click listener, but onItemClick has an empty
        // body, so taps on rows have no effect.
        doctorListFragment.setAdapter(AttentionBean.class, "doctorList", false, true, doctorListAdapter, parameters, this);
    }

    @Override
    protected void initListener() {
        super.initListener();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
