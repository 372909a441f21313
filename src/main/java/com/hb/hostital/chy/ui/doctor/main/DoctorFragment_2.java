/*
 * Shows a doctor's workbench as a two-column grid of eleven feature tiles built from str. Clicking
 * a tile starts the activity mapped to its position. Unlike DoctorFragment_1, it registers no
 * receiver and has no header. The fragment itself is the click listener, attached in initData
 * rather than initListener. Several tiles reuse CommonActiivty and are told apart only by the
 * title and drawable passed as extras.
 */
package com.hb.hostital.chy.ui.doctor.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.activity.CommonActiivty;
import com.hb.hostital.chy.ui.activity.PatientAskActiivty;
import com.hb.hostital.chy.ui.disease.DieaseListActivity;
import com.hb.hostital.chy.ui.doctor.activity.HZGLActivity;
import com.hb.hostital.chy.ui.doctor.activity.JCActivity;
import com.hb.hostital.chy.ui.doctor.activity.MZJLActivity;
import com.hb.hostital.chy.ui.doctor.activity.YYZBActivity;
import com.hb.hostital.chy.ui.doctor.activity.ZYActivity;
import com.hb.hostital.chy.ui.fragment.HospitalRimFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DoctorFragment_2 extends BaseFragment implements AdapterView.OnItemClickListener {
    private GridView gridview;
    /**
     * Order matters: each label's index is the case number in onItemClick, so index 9 opens
     * DieaseListActivity. Eleven labels in two columns give six rows, the last holding one tile.
     */
    private String[] str = new String[]{"患者管理", "号源管理", "患者咨询", "统计数据", "药物查询", "检验检查查询", "门诊记录", "住院记录", "排班表", "疾病大全", "周边服务"};
    /**
     * Shared by all clicks; every case that starts a screen assigns a fresh Intent first, so
     * nothing carries over between taps.
     */
    private Intent intent;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_main_2, container, false);
        return view;
    }

    @Override
    protected void initView() {
        setTitleContent("工作台");
        setBackButVisible(false);
        gridview = ((GridView) getView().findViewById(R.id.gridview));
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
        // Attaching the listener here depends on initView having assigned gridview before initData
        // runs.
        gridview.setOnItemClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Case 1 starts nothing, so that tile does nothing when tapped; a position outside 0 to 10
        // falls through to default and is ignored.
        switch (position) {
            case 0: // 患者管理
                intent = new Intent(getActivity(), HZGLActivity.class);
                startActivity(intent);
                break;
            case 1:// 号源管理
                break;
            // Unlike position 2 in DoctorFragment_1, this also passes title and drawable extras,
            // in the same form the CommonActiivty cases use.
            case 2:
                intent = new Intent(getActivity(), PatientAskActiivty.class);
                intent.putExtra("title", "患者咨询");
                intent.putExtra("resId", R.drawable.hzzx11);
                startActivity(intent);
                break;
            // The tile's label in str is "统计数据", but the screen opens with the shorter title "统计".
            case 3:// 数据统计
                intent = new Intent(getActivity(), CommonActiivty.class);
                intent.putExtra("title", "统计");
                intent.putExtra("resId", R.drawable.tj123);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(getActivity(), CommonActiivty.class);
                intent.putExtra("title", "药物查询");
                intent.putExtra("resId", R.drawable.ywcx11);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(getActivity(), JCActivity.class);
                startActivity(intent);
                break;
            case 6:// 门诊记录
                intent = new Intent(getActivity(), MZJLActivity.class);
                startActivity(intent);
                break;
            case 7:// 住院记录
                intent = new Intent(getActivity(), ZYActivity.class);
                startActivity(intent);

                break;

            case 8:// 排班表
                intent = new Intent(getActivity(), CommonActiivty.class);
                intent.putExtra("title", "排班表");
                intent.putExtra("resId", R.drawable.pbb11);
                startActivity(intent);
                break;
            case 9:// 疾病大全
                intent = new Intent(getActivity(), DieaseListActivity.class);
                startActivity(intent);
                break;
            case 10:// 周边服务
                // The extra carries the fully qualified class name of HospitalRimFragment as a
                // string, not an instance; the log line prints that same name.
                intent = new Intent(getActivity(), YYZBActivity.class);
                Log.e("DoctorFragment_2","HospitalRimFragment===="+HospitalRimFragment.class.getName());
                intent.putExtra("dochosservise", HospitalRimFragment.class.getName());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
