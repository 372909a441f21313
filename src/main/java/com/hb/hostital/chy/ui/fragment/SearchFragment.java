/*
 * Home-screen search panel with two tappable layouts. A tap on layout_3 checks the login state and
 * opens either the login screen or the inspection report fragment, hosted in
 * SingleFragmentActivity; a tap on layout_4 only shows a toast. getCradNumber opens the card
 * picker for a result under a request code. onActivityResult handles an OK result, checks login
 * again, and for JCRequestCode opens a web page built from the chosen card number and the patient
 * id. DemandDialog shows a plain notice dialog.
 */
package com.hb.hostital.chy.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.bean.SeeingCardBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.LoginActivity;
import com.hb.hostital.chy.ui.activity.SeeingCardActivity;
import com.hb.hostital.chy.ui.activity.WebActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;

public class SearchFragment extends BaseFragment implements View.OnClickListener {
    private View layout_3;
    private View layout_4;
    /**
     * Re-read on every click and not cached, so logging in or out between taps is picked up.
     */
    private User login = null;
    /**
     * One Intent field is reused by every launch in this class.
     */
    private Intent intent;
    /**
     * Request codes that tell picker results apart in onActivityResult; a JYRquestCode result is
     * accepted but nothing is done with it.
     */
    private final static int JYRquestCode = 17, JCRequestCode = 18;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, container, false);
    }

    @Override
    protected void initView() {
        setBackButVisible(false);
        setTitleContent(R.string.app_name);

        // Looked up through the activity rather than the fragment's own view, so the activity
        // layout must contain these ids by the time initView runs.
        layout_3 = getActivity().findViewById(R.id.layout_3);
        layout_4 = getActivity().findViewById(R.id.layout_4);

        layout_3.setOnClickListener(this);
        layout_4.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onClick(View v) {
        login = MyApplication.getInstance().isLogin();
        switch (v.getId()) {

            case R.id.layout_3:
                if (login == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    showToast("请先登录");
                } else {
                    intent = new Intent(getActivity(), SingleFragmentActivity.class);
                    // SingleFragmentActivity is told which fragment to host by the class name
                    // under the "AbsolutePath" extra.
                    intent.putExtra("AbsolutePath", InspectionReportFragment.class.getName());
                    startActivity(intent);
                }
                break;
            case R.id.layout_4:
              showToast("此业务暂未开通");
                break;

        }
    }


    private void getCradNumber(int Code) {
        showToast("请先选择就诊卡");
        Intent intent = new Intent(getActivity(), SeeingCardActivity.class);
        // The picker returns the chosen card under the same "getResultVlaue" key that
        // onActivityResult reads.
        intent.putExtra("Optype", "1");
        intent.putExtra("getResultVlaue", true);
        startActivityForResult(intent, Code);

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored entirely.
        if (resultCode == Activity.RESULT_OK) {
            // Checked again because the session may have ended while the picker was open.
            final User user = MyApplication.getInstance().isLogin();
            if (user == null) {
                intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                showToast("请先登录");
            } else {
                switch (requestCode) {

                    case JYRquestCode:
                        break;
                    case JCRequestCode:
                        // Reads data without a null check, so an OK result for this code must
                        // carry a SeeingCardBean extra.
                        SeeingCardBean cardBean = (SeeingCardBean) data.getSerializableExtra("getResultVlaue");
                        if (cardBean != null) {
                            intent = new Intent(getActivity(), WebActivity.class);
                            // Card number and patient id are appended as query values exactly as
                            // returned.
                            intent.putExtra("url", "http://m.hospital.example/queryHP.aspx?sign=1&cardnum=" + cardBean.getCardnum() + "&paientid=" + user.getPatientid());
                            getActivity().startActivity(intent);
                        }
                        break;

                }
            }

        }
    }
    public void DemandDialog() {
        // Title and message only, with no buttons, so the default cancelable dialog is dismissed
        // by back or an outside tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("正在建设中，敬请期待！");
        builder.show();
    }
}
