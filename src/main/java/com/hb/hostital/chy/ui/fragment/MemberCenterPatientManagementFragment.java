/*
 * Shows the patient management screen, whose title bar carries a green "添加" text button that opens
 * MemberCenterMajorActivity with type 8 and the add-patient title. initView sets the button up and
 * initListener attaches its click handler, so initView must run first.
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
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.MemberCenterMajorActivity;

@SuppressLint("ValidFragment")
public class MemberCenterPatientManagementFragment extends BaseFragment
{

    private static final String TAG = "MemberCenterPatientManagementFragment";

    public MemberCenterPatientManagementFragment() {
	}

    public MemberCenterPatientManagementFragment(String title) {
		super();
		Bundle args = new Bundle();
		args.putString("title", title);
		setArguments(args);
	}

	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        Log.v(TAG, "MemberCenterPatientManagementFragment create");
        return inflater.inflate(R.layout.member_center_patient_management, container, false);
    }

    @Override
    protected void initView()
    {
    	setTitleContent(getArguments().getString("title"));
    	// The text button is configured here in the green_light_normal color, and its click
    	// handler is attached later in initListener.
    	setTitleTextButton("添加", R.color.green_light_normal);
    	setBackButVisible(true);
    }

    @Override
    protected void initData()
    {

    }

    @Override
    protected void initListener()
    {
        // The result of getTitleTextButton is cast to TextView, so it must return the button
        // configured in initView; any other view type would throw ClassCastException.
        TextView tv = (TextView) getTitleTextButton();
        tv.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                Log.v(TAG, "Add button clicked");
                
                Intent intent = new Intent(getActivity(), MemberCenterMajorActivity.class);
                // Type 8 and its title use the same extra keys as the medicine case screen, which
                // sends 6 and 7.
                intent.putExtra("member_center_major_type", 8);
                intent.putExtra("member_center_major_title", "新增就诊人");
                startActivity(intent);
                
            }
        });
        
    }
    
}
