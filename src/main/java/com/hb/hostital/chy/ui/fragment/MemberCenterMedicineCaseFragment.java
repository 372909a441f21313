/*
 * Offers two medicine case entries, each opening MemberCenterMajorActivity with a numeric type and
 * a title in its extras. initView sets the title from the arguments and finds the two entry views.
 * initListener then registers this fragment as their click handler, so initView must run first or
 * the listeners would be set on null fields.
 */
package com.hb.hostital.chy.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.MemberCenterMajorActivity;

@SuppressLint("ValidFragment")
public class MemberCenterMedicineCaseFragment extends BaseFragment implements View.OnClickListener
{

    private static final String TAG = "MemberCenterMedicineCaseFragment";

    /**
     * Clickable entry views found in initView; they stay null until then.
     */
    private View medicine_case_management, medicine_case_record;

    public MemberCenterMedicineCaseFragment() {
	}

    public MemberCenterMedicineCaseFragment(String title) {
		super();
		Bundle args = new Bundle();
		args.putString("title", title);
		setArguments(args);
	}

	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        Log.v(TAG, "MemberCenterMedicineCaseFragment create");
        return inflater.inflate(R.layout.member_center_medicine_case, container, false);
    }

    @Override
    protected void initView()
    {
        setTitleContent(getArguments().getString("title"));
    	setBackButVisible(true);

        medicine_case_management = getView().findViewById(R.id.medicine_case_management);
        medicine_case_record = getView().findViewById(R.id.medicine_case_record);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initListener()
    {
        medicine_case_management.setOnClickListener(this);
        medicine_case_record.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(getActivity(), MemberCenterMajorActivity.class);
        
        // The intent is built before the switch, so a click on any view other than these two would
        // start the activity without the type and title extras.
        switch (v.getId())
        {
        case R.id.medicine_case_management:
            Log.v(TAG, "Medicine Case Management Clicked");
            // The management entry sends type 6 with its title; the record entry below sends type
            // 7.
            intent.putExtra("member_center_major_type", 6);
            intent.putExtra("member_center_major_title", "常用药箱管理");
            break;
        case R.id.medicine_case_record:
            Log.v(TAG, "Medicine Case Record Clicked");
            intent.putExtra("member_center_major_type", 7);
            intent.putExtra("member_center_major_title", "用药管理");
            break;
        }
        startActivity(intent);
    }

}
