/*
 * Lets the user search doctors by name and open a chosen doctor's details. A tap on the search
 * button with non-empty text swaps a fresh pull-to-refresh list into the content area, asking for
 * doctors whose name matches the URL-encoded key. The list reports row taps back here, and
 * onItemClick reads the doctor from the adapter of the latest search and starts the details
 * screen.
 */
package com.hb.hostital.chy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.adapter.DoctorListAdapter;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.DoctorInfoActiivty;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 搜索医生
 */

public class SearchDoctorFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    private EditText edit_text;
    private TextView search_button;
    /**
     * Replaced on each search; onItemClick reads rows from whichever adapter was created last.
     */
    private DoctorListAdapter doctorListAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_doctor, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleContent("搜索医生");
    }

    @Override
    protected void initView() {
        super.initView();
        edit_text = (EditText) getView().findViewById(R.id.edit_text);
        search_button = (TextView) getView().findViewById(R.id.search_button);
    }

    @Override
    protected void initData() {
        super.initData();
        // The listener reads edit_text, which initView assigns, so initView must have run before a
        // tap.
        search_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String s = edit_text.getText().toString();
                // Only an empty field is rejected; text such as " " is not empty and starts a
                // search.
                if (TextUtils.isEmpty(s)) {
                    showToast("请输入搜索内容");
                } else {
                    initFragment(s);
                }
            }
        });

    }

    private void initFragment(String key) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        doctorListAdapter = new DoctorListAdapter(getActivity(), null);
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("method", "doctor.get_list_by_departid"));

        try {
            // URLEncoder turns spaces into "+" and non-ASCII characters into UTF-8 percent
            // escapes, so "a b" is sent as "a+b"; if encoding throws, the key is left out and the
            // request carries only the method parameter.
            parameters.add(new BasicNameValuePair("doctornamekey", URLEncoder.encode(key, "utf-8")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        RefreshListFragment refreshListFragment = new RefreshListFragment<DoctorListBean>();
        refreshListFragment.setAdapter(DoctorListBean.class, "doctorList", true, true, doctorListAdapter, parameters, this);
        // replace removes the previous search's list, so only one result list sits in
        // fragment_parent at a time.
        fragmentTransaction.replace(R.id.fragment_parent, refreshListFragment);
        // Allowing state loss lets a search run even after the activity saved its state, at the
        // cost that this swap may not survive recreation.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), DoctorInfoActiivty.class);
        // Row positions are one ahead of adapter indices, so tapping position 1 opens item 0.
        intent.putExtra("doctor", doctorListAdapter.getItem(position - 1));
        startActivity(intent);
    }
}
