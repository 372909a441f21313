/*
 * Shows the favorites screen with a title taken from its arguments and a visible back button, and
 * loads no data.
 */
package com.hb.hostital.chy.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;

@SuppressLint("ValidFragment")
public class MemberCenterMyFavoriteFragment extends BaseFragment
{

    private static final String TAG = "MemberCenterMyFavoriteFragment";

    public MemberCenterMyFavoriteFragment() {
	}

    /**
     * Stores the title in the arguments bundle, which Android keeps when it recreates the fragment
     * through the empty constructor.
     */
    public MemberCenterMyFavoriteFragment(String title) {
		super();
		Bundle args = new Bundle();
		args.putString("title", title);
		setArguments(args);
	}

	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        Log.v(TAG, "MemberCenterMyFavoriteFragment create");
        return inflater.inflate(R.layout.member_center_my_favorite, container, false);
    }

    @Override
    protected void initView()
    {
    	// Reads the title saved by the constructor; the fragment must have arguments, since
    	// getArguments() is otherwise null and this call throws.
    	setTitleContent(getArguments().getString("title"));
    	setBackButVisible(true);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initListener()
    {

    }

   

}
