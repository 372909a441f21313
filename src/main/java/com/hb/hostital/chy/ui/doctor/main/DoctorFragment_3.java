/*
 * Shows the hospital's internal contact directory as a list of departments, each row of which
 * expands to that department's doctors. initView creates or reuses a child refresh-list fragment
 * that loads the department list; each load replaces groupData, clears the childData cache and
 * rewrites the stored department rows on a background thread. Tapping a department row toggles its
 * ContactView: an open row closes, and a closed row shows the cached doctors or fetches them
 * through getChildData, which caches them in childData under the department's groupData index.
 * Tapping a doctor opens a dialog offering an SMS or a call.
 */
package com.hb.hostital.chy.ui.doctor.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.adapter.ContactAdapter;
import com.hb.hostital.chy.bean.DepartListBean;
import com.hb.hostital.chy.bean.DoctorTelephoneBean;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.common.MySelectDialog;
import com.hb.hostital.chy.db.AppDao;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;
import com.hb.hostital.chy.ui.view.ContactView;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 描述：医生端通讯录（按照科室排列）
 */
@SuppressLint("UseSparseArrays")
public class DoctorFragment_3 extends BaseFragment implements AdapterView.OnItemClickListener {

    private ContactAdapter adapter;
    private RefreshListFragment<DepartListBean> fragment;
    private ListView listview;
    private List<DepartListBean> groupData;//分组数据
    /**
     * Keyed by the department's index in groupData, not by list position; only non-empty doctor
     * lists are stored.
     */
    private HashMap<Integer, List<DoctorTelephoneBean>> childData;//子数据
    /**
     * Holds the groupData index of the most recently tapped row.
     */
    private int index;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_doctor_main_3, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setBackButVisible(false);
    }

    @Override
    protected void initView() {

        setTitleContent("院内通讯录");

        // The child fragment is looked up first so that a recreated view reuses the existing list
        // instead of adding a second one.
        fragment = (RefreshListFragment<DepartListBean>) getChildFragmentManager().findFragmentById(R.id.fragment_parent);
        if (fragment == null) {
            fragment = new RefreshListFragment<DepartListBean>() {
                @Override
                public void onPostLoadData(final List<DepartListBean> list) {
                    super.onPostLoadData(list);
                    if (list != null) {
                        groupData = list;
                        // Reset on every successful load so that doctor lists cached under old
                        // indexes cannot be shown against a newly ordered department list.
                        childData = new HashMap<Integer, List<DoctorTelephoneBean>>();
                        //保存到本地数据库
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Delete then insert, so the stored departments are exactly the
                                // latest loaded list; this runs off the main thread.
                                AppDao.getInstance().deleteAll(DepartListBean.class);
                                AppDao.getInstance().insertAll(list);
                            }
                        }).start();
                    }
                }
            };
            getChildFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
        }
        // Built with a null list here and handed to the refresh fragment in setAdapter below.
        adapter = new ContactAdapter(getActivity(), null);
        List<NameValuePair> parameters = new ArrayList<NameValuePair>();
        parameters.add(new BasicNameValuePair("hospitalid", "61010002"));
        parameters.add(new BasicNameValuePair("method", "departments.getdepartmentlist"));
        // This fragment is passed as the row click listener, which is how department taps reach
        // onItemClick.
        fragment.setAdapter(DepartListBean.class, "departList", false, false, adapter, parameters, this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //获取点击位置的数据，如果没有就去服务器获取，并显示在列表的临近位置
        index = position - 1;
        DepartListBean bean = groupData.get(index);
        final ContactView contactView = (ContactView) view;

        if (contactView.isOpen()) {//是打开状态
            contactView.close();//关闭
        } else {
            List<DoctorTelephoneBean> childRows = childData.get(index);//取子数据
            // An empty cached list is treated like a missing one, so the department is fetched
            // again.
            if (childRows == null || childRows.size() == 0) {
                getChildData(contactView, bean.getDepartmentid(), index);//取数据
                // The open row is recorded as soon as the request starts, before any response
                // arrives.
                adapter.onOpenView(index);//记录是哪一个被打开
            } else {//有子数据
                adapter.onOpenView(index);
                contactView.addItem(childRows);
                // Both branches scroll to the same row: here the list position is used, while
                // getChildData receives the index and selects index + 1, e.g. position 3, index 2,
                // selection 3.
                setSelect(position);//设置选中显示的item
            }
        }
        // The listener is set again on every tap; position - 1 gives the same groupData index as
        // above.
        contactView.setonItemClickListener(new ContactView.ContactOnItemClickListener() {
            @Override
            public void onItemClick(int childPosition) {
                DoctorTelephoneBean doctorTelephoneBean = childData.get(position - 1).get(childPosition);//本行科室的医生
                System.out.println("doctorTelephoneBean=" + doctorTelephoneBean);
                // Only a doctor with a non-empty telephone opens the dialog; otherwise a toast
                // reports that no number is available.
                if (doctorTelephoneBean != null && !TextUtils.isEmpty(doctorTelephoneBean.getTelephone())) {
                    showDialog(doctorTelephoneBean);
                } else {
                    showToast(doctorTelephoneBean.getTrueName() + "暂无号码");
                }

            }
        });

    }

    /**
     * 设置选中的item.
     */
    private void setSelect(int position) {
        // The ListView is fetched lazily from the refresh fragment and cached for later
        // selections.
        if (listview == null) {
            listview = fragment.getPullToRefreshView().getRefreshableView();
        }
        listview.setSelection(position);
    }

    /**
     * 呼叫或者发短信
     */
    private void showDialog(final DoctorTelephoneBean bean) {

        // The dialog's cancel button is relabelled for SMS and the confirm button for calling,
        // which is why onCancelClick sends a message.
        MySelectDialog dialog = new MySelectDialog(getActivity(), new MySelectDialog.OnButClickListener() {
            @Override
            public void onCancelClick() {
                try {
                    //短信
                    Uri uri = Uri.parse("smsto:" + bean.getTelephone());
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    // Opens the SMS editor addressed to the number with an empty body.
                    it.putExtra("sms_body", "");
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(it);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("短信编辑界面打开失败");
                }
            }

            @Override
            public void onAffirmClick() {
                try {
                    //拨打电话
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + bean.getTelephone());
                    intent.setData(data);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("拨号界面打开失败");

                }
            }
        });

        String title = bean.getTrueName() + " " + bean.getTitleName();
        String context = "\n    电话：" + bean.getTelephone();
        dialog.setCanceButText("发短信");
        dialog.setOkButText("呼叫");
        dialog.setDialogText(title + context);
        dialog.setDialogTouchOutside(true);
        dialog.showDialog();
    }


    /**
     * 获取子view 数据
     *
     * @param contactView  Item对象
     * @param departmentid 科室id
     * @param position     位置
     */
    private void getChildData(final ContactView contactView, String departmentid, final int position) {
        //联网
        if (AppUtil.checkInternetConnection()) {
            showProgressDialog();
            // The row is set to state 1 while loading; the response handler later sets state 3 for
            // a null response, a parse failure or a missing list, and state 4 for an empty list.
            contactView.setState(1);
            RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
                @Override
                public void listener(String response) {

                    // If the activity is gone or finishing, the whole response is ignored,
                    // including dismissing the progress dialog.
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dismisDialog();
                        if (response != null) {
                            try {

                                // The response is read as a JSON object whose doctorList field is
                                // parsed into beans; malformed JSON goes to the catch below.
                                List<DoctorTelephoneBean> doctorList = JSON.parseArray(JSON.parseObject(response).getString("doctorList"), DoctorTelephoneBean.class);

                                if (doctorList == null) {
                                    contactView.setState(3);
                                } else if (doctorList.size() < 1) {
                                    contactView.setState(4);
                                } else {
                                    // The list is cached before the row is filled, so the next
                                    // open of this department skips the network.
                                    childData.put(position, doctorList);
                                    contactView.addItem(doctorList);
                                    setSelect(position + 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                contactView.setState(3);
                            }

                        } else {
                            contactView.setState(3);
                        }
                    }
                }
            };
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("method", "doctor.emp_maillist"));
            parameters.add(new BasicNameValuePair("departmentid", departmentid));
            // A very large page size with page 1 asks for all of the department's doctors in a
            // single response.
            parameters.add(new BasicNameValuePair("pagesize", "10000000"));
            parameters.add(new BasicNameValuePair("curpage", "1"));
            new RequestAsyncTask(listener).execute(parameters);
        } else {
            // Without a connection, no request is made and the row's state is left unchanged.
            showToast("请检查网络连接");
        }
    }
}
