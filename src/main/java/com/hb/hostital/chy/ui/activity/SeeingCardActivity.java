/*
 * Shows the logged-in patient's visit cards in a pull-to-refresh list fragment. The activity
 * builds the request parameters, hands them to the fragment and registers itself as the item-click
 * listener. The "添加" title button opens BindSeeActivity for a result, and an OK result reloads the
 * list. When the caller sets the boolean extra under "getResultVlaue", tapping a card returns that
 * card to the caller and closes this screen. Otherwise taps do nothing.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.SeeingCardAdapter;
import com.hb.hostital.chy.bean.SeeingCardBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SeeingCardActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private RefreshListFragment<SeeingCardBean> fragment;
    /**
     * Sent as the "optype" request parameter; it stays "0" unless the intent carries a non-empty
     * extra under "Optype".
     */
    private String optype = "0"; // 设置默认值
    private boolean getResultVlaue = false;// 是否需要返回数据
    public static final String valyeName = "Optype";
    public static final String getResult = "getResultVlaue";
    private SeeingCardAdapter adapter;
    /**
     * Request code for BindSeeActivity; onActivityResult matches on it before refreshing.
     */
    private final static int bindCardNumber = 3; // 跳转到绑定的请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seeing);
        // initView must run before initData, because initData reads optype.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        String value = getIntent().getStringExtra(valyeName);
        if (!TextUtils.isEmpty(value)) {
            optype = value;
        }
        getResultVlaue = getIntent().getBooleanExtra(getResult, false);
    }

    private void initData() {
        setTitleContent("就诊管理");
        setTitleTextButton("添加");
        // After recreation the fragment may already be attached, so it is reused rather than added
        // a second time.
        fragment = (RefreshListFragment<SeeingCardBean>) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_parent);
        if (fragment == null) {
            fragment = new RefreshListFragment<SeeingCardBean>();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commitAllowingStateLoss();
        }
        // The adapter starts with no data; the fragment fills it from the "CardList" part of the
        // response.
        adapter = new SeeingCardAdapter(this, null);
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("optype", optype));
        parameters.add(new BasicNameValuePair("accountid", MyApplication.getInstance().isLogin().getPatientid()));
        parameters.add(new BasicNameValuePair("method", "users.usercardlist"));
        // Passing this as the listener is how taps reach onItemClick.
        fragment.setAdapter(SeeingCardBean.class, "CardList", true, true, adapter, parameters, this);
    }

    /**
     * @category 初始化监听
     */
    private void initListener() {
        TextView tv = (TextView) findViewById(R.id.header_title_text_but);
        tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SeeingCardActivity.this, BindSeeActivity.class);
                startActivityForResult(intent, bindCardNumber);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
        if (getResultVlaue) {
            // The reported position is one past the adapter index, so a tap at position 1 maps to
            // adapter item 0.
            SeeingCardBean bean = this.adapter.getItem(position - 1);
            Intent intent = new Intent();
            intent.putExtra(getResult, bean);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled bind, or any other request code, leaves the list as it is.
        if(requestCode == bindCardNumber&&resultCode==RESULT_OK){
            fragment.onRefLoadData();
        }
    }

}
