/*
 * Shows a doctor's home screen: a header with the doctor's name, department and avatar, and a
 * two-column grid of five feature tiles. Only DoctorInfoBroadcast fills the header. It is
 * registered with the host activity in onAttach for the action named by
 * R.string.action_get_doctor_info and unregistered in onDestroy, so it listens for the fragment's
 * whole life. initView builds the grid from str, and initListener maps each clicked position to an
 * activity to start. onActivityCreated publishes the instance through a static field that
 * getInstance returns.
 */
package com.hb.hostital.chy.ui.doctor.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.CommonActiivty;
import com.hb.hostital.chy.ui.activity.PatientAskActiivty;
import com.hb.hostital.chy.ui.doctor.activity.HZGLActivity;
import com.hb.hostital.chy.util.AsyncImageLoader;
import com.hb.hostital.chy.util.log.LogData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorFragment_1 extends BaseFragment {

    /**
     * Assigned in onActivityCreated and not cleared anywhere shown, so getInstance returns null
     * until an instance reaches that callback, and afterwards returns the most recent one.
     */
    private static DoctorFragment_1 fragment;
    /**
     * Tile labels in display order; each label's index is the position onItemClick tests, so
     * reordering this array changes which screen each tile opens.
     */
    private String[] str = new String[]{"患者管理", "号源管理", "患者咨询", "排班表", "药物查询"};
    private TextView doctor_name;
    private ImageView doctor_icon;
    private RelativeLayout imageview_parent;
    private TextView title_text;
    private TextView depart_name;
    private GridView gridview;
    private DoctorInfoBroadcast broadcast;

    public static DoctorFragment_1 getInstance(){
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The receiver is created and registered before any view exists, which is why onReceive
        // null-checks the text views.
        broadcast = new DoctorInfoBroadcast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getResources().getString(R.string.action_get_doctor_info));
        getActivity().registerReceiver(broadcast,filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_main_1, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment = this;
    }

    @Override
    protected void initView() {
        setTitleContent(R.string.app_name);
        setBackButVisible(false);
        doctor_name = (TextView) getView().findViewById(R.id.doctor_name);
        depart_name = (TextView) getView().findViewById(R.id.depart_name);
        title_text = (TextView) getView().findViewById(R.id.title_text);
        doctor_icon = (ImageView) getView().findViewById(R.id.doctor_icon);
        imageview_parent = (RelativeLayout) getView().findViewById(R.id.imageview_parent);
        gridview = ((GridView) getView().findViewById(R.id.gridview));

        doctor_name.getPaint().setFakeBoldText(true);

        // Each tile becomes a one-entry map whose "key" value SimpleAdapter binds to R.id.text in
        // the item layout; five labels in two columns give three rows, the last holding one tile.
        List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
        for (int i = 0; i < str.length; i++) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("key", str[i]);
            data.add(map);
        }
        SimpleAdapter adapter = new SimpleAdapter(getActivity(), data, R.layout.main_doctor_grid_item, new String[]{"key"},
                new int[]{R.id.text});
        gridview.setAdapter(adapter);
        gridview.setNumColumns(2);
        gridview.setVerticalSpacing(20);
        gridview.setHorizontalSpacing(20);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

        // Relies on initView having assigned gridview before this runs; if it had not, this call
        // would throw a NullPointerException.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), HZGLActivity.class);
                    startActivity(intent);
                } else if (position == 1) {
                    // 号源管理: no action
                }else  if (position == 2){
                    Intent intent = new Intent(getActivity(),PatientAskActiivty.class);
                    startActivity(intent);
                }else if(position==3){
                    // Positions 3 and 4 both open CommonActiivty and differ only in the title and
                    // drawable resource passed as extras.
                    Intent intent = new Intent(getActivity(), CommonActiivty.class);
                    intent.putExtra("title", "排班表");
                    intent.putExtra("resId", R.drawable.pbb11);
                    startActivity(intent);
                } else if (position == 4) {
                    Intent intent = new Intent(getActivity(), CommonActiivty.class);
                    intent.putExtra("title", "药物查询");
                    intent.putExtra("resId", R.drawable.ywcx11);
                    startActivity(intent);
                }
            }
        });

    }

    private class DoctorInfoBroadcast extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing extra yields null, and the header is left unchanged; an extra of
                // another type makes the cast throw ClassCastException, which the catch below
                // prints and swallows.
                DoctorListBean bean = (DoctorListBean) intent.getSerializableExtra("doctorinfo");

                LogData.e("DoctorInfoBroadcast","获取到医生的详细信息 bean="+bean);
                if(bean != null){
                    // The text views are assigned in initView, so a broadcast that arrives before
                    // then skips these updates instead of throwing.
                    if(doctor_name != null){
                        doctor_name.setText(bean.getTrueName());
                    }
                    if(depart_name != null){
                        depart_name.setText(bean.getDepartName());
                    }
                    if(title_text != null){
                        // The title bar text shows the doctor's name as well, not the department.
                        title_text.setText(bean.getTrueName());
                    }
                    AsyncImageLoader.getInstance().loadImage(doctor_icon,imageview_parent,bean.getAvatar(),true,0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the activity it was registered with in onAttach; the null check skips
        // the call when no receiver was created.
        if(broadcast!=null){
            getActivity().unregisterReceiver(broadcast);
        }
    }
}
