/*
 * Lists the logged-in user's chat messages inside a pull-to-refresh child fragment. initData
 * reuses the RefreshListFragment already in fragment_parent or adds a new one. It then builds the
 * parameters for the chatmessage.getchatmessagelist method from the user's account type and id. It
 * passes them through setAdapter to the child, along with a NewsListAdapter, the
 * CmsContentListBean row type, the "ChatMessageList" key and this fragment as item click listener.
 */
package com.hb.hostital.chy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.adapter.NewsListAdapter;
import com.hb.hostital.chy.bean.CmsContentListBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ValidFragment")
public class MemberCenterMyMessageFragment extends BaseFragment implements AdapterView.OnItemClickListener
{

    private static final String TAG = "MemberCenterMyMessageFragment";

    public MemberCenterMyMessageFragment() {
	}

    public MemberCenterMyMessageFragment(String title) {
		super();
		Bundle args = new Bundle();
		args.putString("title", title);
		setArguments(args);
	}

	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        Log.v(TAG, "MemberCenterMyMessageFragment create");

        return inflater.inflate(R.layout.member_center_my_message, container, false);
    }

    @Override
    protected void initView()
    {
    	
    	setTitleContent(getArguments().getString("title"));
    	// The title bar gets an img_wo_bj image button, and this fragment sets no listener for it.
    	setTitleImageButton(R.drawable.img_wo_bj);
    	setBackButVisible(true);
    }

    @Override
    protected void initData()
    {
        // A null result from isLogin would throw at the first getAccounttypeid call, so the screen
        // assumes a logged-in user.
        User login = MyApplication.getInstance().isLogin();
        
        // 取得要加载列表的Fragment
        RefreshListFragment<CmsContentListBean> fragment = (RefreshListFragment<CmsContentListBean>) getChildFragmentManager().findFragmentById(R.id.fragment_parent);
        // 判断该Fragment是否为空
        if (fragment == null)
        { // 为空,创建该Fragment
            // Creating the child only when none is found keeps a fragment restored by the child
            // fragment manager from being added a second time after recreation.
            fragment = new RefreshListFragment<CmsContentListBean>();
            // 事务提交
            getChildFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
        }
        // 请求参数
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        // 方法
        parameters.add(new BasicNameValuePair("method", "chatmessage.getchatmessagelist"));
        // 账户类型
        parameters.add(new BasicNameValuePair("accounttypeid", login.getAccounttypeid()));
        // Account type "2" sends the id as doctorid, and any other type sends it as accountid;
        // both take getPatientid. For example, type "1" with id "35" sends accounttypeid=1 and
        // accountid=35.
        if (login.getAccounttypeid().equals("2"))
        {
            // 医生
            parameters.add(new BasicNameValuePair("doctorid", login.getPatientid()));
        }
        else
        {
            // 患者
            parameters.add(new BasicNameValuePair("accountid", login.getPatientid()));
        }
        // 适配器
        adapter = new NewsListAdapter(getActivity(), null);
        
        // 设置数据适配器和请求参数,以及是否可以下拉和上拉
        fragment.setAdapter(CmsContentListBean.class, "ChatMessageList", true, true, adapter, parameters, this);
    }

    @Override
    protected void initListener()
    {

    }

    /**
     * Passed to the child as its click callback in initData, so item taps arrive here and are
     * ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {
    }

    /** NewsListAdapter */
    private NewsListAdapter adapter;

}
