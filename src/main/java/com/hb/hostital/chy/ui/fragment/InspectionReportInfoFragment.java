/*
 * Shows the details of one lab inspection report: the report summary comes from the hosting
 * activity's intent, and the result rows are fetched from the server by report id. initView reads
 * the serialized report bean and looks up the views. initData then binds an adapter to the list
 * and calls onRefLoadData, which runs getInfo. getInfo posts the report id in the background, and
 * its listener parses the "OutputInfo" array into reportItems, sends a load-state message and
 * calls setPageType to fill the header and pass the rows to the adapter. initView must run before
 * initData, because getInfo and setPageType use the bean and views it sets.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.adapter.InspectionReportInfoAdapter;
import com.hb.hostital.chy.bean.InspectionReportBean;
import com.hb.hostital.chy.bean.InspectionReportInfoBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseWorkerFragment;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InspectionReportInfoFragment extends BaseWorkerFragment
{

    // 布局
    private View top_layout_1, top_layout_2, layout_title_1, layout_title_2;

    /**
     * Header fields: sample type, patient department and the formatted check time, plus the result
     * name and state taken from the first row for qualitative results.
     */
    private TextView tv_boaoben, tv_depatment, tv_time, tv_result, tv_state;

    private ListView listView;

    /**
     * Report chosen on the previous screen, read from the intent extra "InspectionReportBean"; it
     * supplies the header text and the reportid sent to the server, so a missing extra throws a
     * NullPointerException when those are read.
     */
    private InspectionReportBean reportBean;

    private InspectionReportInfoAdapter adapter;
    /**
     * Result rows from the last response; this class assigns it only in the request listener,
     * replacing the whole list, and calls setPageType only once the list holds at least one row.
     */
    List<InspectionReportInfoBean> reportItems;
    
    /**
     * Static, so all instances share one formatter; it gives minute resolution with no seconds, in
     * the device's default locale.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_inspection_report_info, container, false);
    }

    @Override
    protected void initView()
    {
        super.initView();
        // 标题
        setTitleContent("检验结果详情");
        // 数据
        reportBean = (InspectionReportBean) getActivity().getIntent().getSerializableExtra("InspectionReportBean");
        // 布局
        top_layout_1 = getView().findViewById(R.id.top_layout_1);
        top_layout_2 = getView().findViewById(R.id.top_layout_2);
        layout_title_1 = getView().findViewById(R.id.layout_title_1);
        layout_title_2 = getView().findViewById(R.id.layout_title_2);

        tv_boaoben = (TextView) getView().findViewById(R.id.tv_boaoben);
        tv_depatment = (TextView) getView().findViewById(R.id.tv_depatment);
        tv_time = (TextView) getView().findViewById(R.id.tv_time);
        tv_result = (TextView) getView().findViewById(R.id.tv_result);
        tv_state = (TextView) getView().findViewById(R.id.tv_state);

        listView = (ListView) getView().findViewById(R.id.listView);
        // Replaces the ListView's default divider with the line drawable.
        listView.setDivider(getResources().getDrawable(R.drawable.line));

    }

    @Override
    protected void initData()
    {
        super.initData();
        // This class has not assigned reportItems yet at this point, so the adapter starts with no
        // rows and receives them later through refurshDate in setPageType.
        adapter = new InspectionReportInfoAdapter(getActivity(), reportItems);
        listView.setAdapter(adapter);

        onRefLoadData();
    }

    @Override
    protected void initListener()
    {
        super.initListener();
    }
    
    /**
     * 为结果填充数据
     * 
     */
    private void setPageType()
    {
        // 标本
        tv_boaoben.setText(reportBean.get_sampleClassName());

        // 患者科室名称
        tv_depatment.setText(reportBean.get_patientDeptName());

        // 时间
        tv_time.setText(reportBean.get_checkTime());
        // 是这种格式:Date(1420473600000+0800)取出中间的时间戳
        String check_Time = reportBean.get_checkTime();
        // For "Date(1420473600000+0800)" the start index is just after "(" and the end index is at
        // "+", leaving "1420473600000" milliseconds; the "+0800" is dropped and the instant is
        // formatted in the device's time zone. Without a "+" the end index is -1 and substring
        // throws, and without a "(" the start is 0 and parseLong fails on the "Date(" prefix.
        String time = check_Time.substring(check_Time.indexOf("(") + 1, check_Time.indexOf("+"));
        tv_time.setText(dateFormat.format(new Date(Long.parseLong(time))));
         

        // 判断显示那个View
        InspectionReportInfoBean reportInfoBean = reportItems.get(0);
        // Only the first row decides the header: an empty or null itemNameExtent shows the first
        // title layout and hides the result block, while any other value shows the second title
        // layout with that row's result name and state.
        if (TextUtils.isEmpty(reportInfoBean.get_itemNameExtent()))
        {
            top_layout_2.setVisibility(View.GONE);
            
            
            layout_title_1.setVisibility(View.VISIBLE);
            layout_title_2.setVisibility(View.GONE);
        }
        else
        {// 显示定性或半定量

            top_layout_2.setVisibility(View.VISIBLE);

            
            layout_title_1.setVisibility(View.GONE);
            layout_title_2.setVisibility(View.VISIBLE);
            // 结果
            tv_result.setText(reportInfoBean.get_itemNameExtent());

            tv_state.setText(reportInfoBean.get_itemNameExtentresult());
        }
        
      
       
        // The adapter receives the full row list, and notifyDataSetChanged makes the ListView
        // redraw with it.
        adapter.refurshDate(reportItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * 只保留数据的一条项目名称即可
     */
    private List<InspectionReportInfoBean> parseDate()
    {
        List<InspectionReportInfoBean> infoBeans = new ArrayList<InspectionReportInfoBean>();
        infoBeans.add(reportItems.get(0));
        for (int i = 0; i < reportItems.size() - 1; i++)
        {
            InspectionReportInfoBean reportInfoBean = reportItems.get(i);
            for (int x = i + 1; x < reportItems.size(); x++)
            {
                InspectionReportInfoBean reportInfoBean_1 = reportItems.get(x);
                if (!reportInfoBean.get_itemNameExtent().equals(reportInfoBean_1.get_itemNameExtent()))
                {
                    infoBeans.add(reportInfoBean_1);
                }
            }
        }
        return infoBeans;
    }
    
    @Override
    public void onRefLoadData()
    {
        super.onRefLoadData();
        // Each refresh repeats the whole request; initData calls this for the first load too.
        getInfo();
    }
    /**
     * This override handles none of the messages that getInfo sends.
     */
    @Override
    protected void onHanderMessage(Message msg)
    {
    }
    private void getInfo()
    {
        // Runs when the request finishes; it does nothing once the activity is gone or finishing,
        // so a late response never touches the views.
        RequestAsyncTask.RequestListener requestListener = new RequestAsyncTask.RequestListener()
        {
            @Override
            public void listener(String result)
                    {
                // 防止Fragment依附的Activity为空,无法解析字符串资源获取不到数据
                if (InspectionReportInfoFragment.this.getActivity() != null
                        && !InspectionReportInfoFragment.this.getActivity().isFinishing())
                {
                    // An empty or null body counts as a load failure, and nothing is parsed.
                    if (TextUtils.isEmpty(result))
                    {
                        sendEmptyMessage(MSG_UI_LOAD_FAILE);
                        return;
                    }

                    JSONObject jsonObject = JSON.parseObject(result);

                    // A body that parses to null or lacks the "OutputInfo" key also counts as a
                    // failure.
                    if (jsonObject != null && jsonObject.containsKey("OutputInfo"))
                    {
                        reportItems = JSON.parseArray(jsonObject.getString("OutputInfo"),
                                InspectionReportInfoBean.class);
                        // An empty array sends MSG_NO_DATA and skips setPageType, whose
                        // reportItems.get(0) needs at least one row.
                        if (reportItems != null && reportItems.size() >= 1)
                        {
                            // The success message is sent before setPageType fills the header and
                            // list.
                            sendEmptyMessage(MSG_UI_LOAD_SUCCESS);
                            setPageType();
                        }
                        else
                        {
                            sendEmptyMessage(MSG_NO_DATA);
                        }
                    }
                    else
                    {
                        sendEmptyMessage(MSG_UI_LOAD_FAILE);
                    }
                }
            }
        };
        
        // With no connection, the code sends only MSG_BACK_LOAD_DATA; no request is made and the
        // listener never runs.
        if (!AppUtil.checkInternetConnection())
        {
            sendEmptyMessage(MSG_BACK_LOAD_DATA);
            return;
        }
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        // Concatenating with an empty string turns the id into the text value of the "reportid"
        // form field.
        parameters.add(new BasicNameValuePair("reportid", reportBean.get_reportid()+""));

        RequestAsyncTask requestAsyncTask = new RequestAsyncTask(requestListener,
                Constant.host + "/api/checkshow");
        // execute sends the parameters in the background, so getInfo returns before any result
        // arrives.
        requestAsyncTask.execute(parameters);
    }
}
