/*
 * Lists a user's appointment records and lets a pending one be cancelled. getItemView fills each
 * row from a ReservationBean and shows a cancel button only for status "0"; a click on that button
 * opens a confirm dialog through showDialog. Confirming calls cancelOrder, which sends a cancel
 * request with RequestAsyncTask and shows the server's reply in a second dialog. When the reply
 * message contains "成功", the bean is set to status "3" and the list is redrawn, so the row loses
 * its button and reads "个人取消". showDialog stores the hosting BaseActivity in a field that
 * cancelOrder and its listener then use, so it must run first.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.bean.ReservationBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MySelectDialog;
import com.hb.hostital.chy.ui.activity.MyDialogSureActivity;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;
import com.hb.hostital.chy.util.log.LogData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 *
 * 预约记录列表适配器
 */
public class OrderAdapter extends BaseListViewAdapter<ReservationBean> implements Serializable{
    private static final long serialVersionUID = 1L;
    private BaseActivity activity;
    /**
     * Holds the last bean bound by getItemView and is overwritten for every row, so click handlers
     * keep their own reference instead of reading this field later.
     */
    private ReservationBean bean;

    public OrderAdapter(Context context, List<ReservationBean> lists) {
        super(context, lists);
    }

    @Override
    public View getItemView(int position, View v, ViewGroup parent, final List<ReservationBean> lists) {
        // A recycled row already carries its Holder as its tag, so the views are looked up by id
        // only when a new row is inflated.
        Holder holder = null;

        if (v == null) {
            v = View.inflate(context, R.layout.order_item, null);

            holder = new Holder();
            holder.type = (TextView) v.findViewById(R.id.type);
            holder.time = (TextView) v.findViewById(R.id.time);
            holder.depart = (TextView) v.findViewById(R.id.depart);
            holder.doctor = (TextView) v.findViewById(R.id.doctor);
            holder.order_number = (TextView) v.findViewById(R.id.order_number);
            holder.cancel_button = (TextView) v.findViewById(R.id.cancel_button);

            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        bean = lists.get(position);

        holder.type.setText(bean.getStatusName());

        // Joins the clinic date, the time-part type name and the time part, separated by single
        // spaces.
        holder.time.setText(bean.getClinicDate() + " " + bean.getTimeparttypeName() + " " + bean.getTimepart());

        holder.depart.setText(context.getString(R.string.app_name) + " " + bean.getDepartmentName());
        holder.doctor.setText(bean.getClinicLableName());
        // Shows the appointment id from its eighth character on, so a ten-character id shows only
        // its last three characters.
        holder.order_number.setText(bean.getAppointmentId().substring(7, bean.getAppointmentId().length()));

        if (bean.getStatus().equals("0")) {
            holder.cancel_button.setVisibility(View.VISIBLE);//设置取消按钮是否显示
            holder.cancel_button.setOnClickListener(new View.OnClickListener() {
                // Captures this row's bean when the listener is made, because reading the shared
                // bean field at click time would give whichever row was bound last.
                ReservationBean reservationBean = bean;

                @Override
                public void onClick(View v) {
                    showDialog(reservationBean);
                }
            });
        } else {
            Log.i("OrderAdapter", "eeeeellllllll");
            holder.cancel_button.setVisibility(View.GONE);//设置取消按钮是否显示
            // Status "3" replaces the server's status name with a fixed label, while every other
            // non-zero status keeps getStatusName.
            if ("3".equals(bean.getStatus())) {//个人取消的，其余状态显示服务器给的状态名
                holder.type.setText("个人取消");
            }
        }

        return v;
    }

    private void showDialog(final ReservationBean reservationBean) {
        LogData.e("OrderAdapter", "要取消的预约=" + reservationBean);
        // The context must be a BaseActivity for this cast, and the field is kept for cancelOrder
        // and its response listener.
        activity = (BaseActivity) context;
        MySelectDialog dialog = new MySelectDialog(activity, new MySelectDialog.OnButClickListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onAffirmClick() {
                Log.i("OrderAdapter", "onAffirmClick");
                cancelOrder(reservationBean);
            }
        });

        dialog.setDialogText("确认要取消与" + reservationBean.getDoctorName() + "的预约吗？");
        dialog.showDialog();
    }

    //取消预约
    private void cancelOrder(final ReservationBean reservationBean) {
        Log.i("OrderAdapter", "cancelOrder");
        // With no connection only a toast is shown, and neither the loading dialog nor the request
        // is started.
        if (!AppUtil.checkInternetConnection()) {
            activity.showToast("连接失败，请先检查网络设置");
        } else {
            RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {
                @Override
                public void listener(String s) {
                    // The reply can arrive after the screen has closed, and then nothing is shown.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    activity.dismisDialog();
                    if (TextUtils.isEmpty(s)) {
                        activity.showToast("连接失败，请检查网络");
                    } else {
                        // Result is itself a JSON string inside the reply, so it is parsed a
                        // second time to read RetMsg.
                        String Result = JSON.parseObject(s).getString("Result");
                        final String message = JSON.parseObject(Result).getString("RetMsg");

                        MyDialogSureActivity dialog = new MyDialogSureActivity(activity, new MyDialogSureActivity.OnsureButClickListener() {
                            @Override
                            public void onCancelClick() {
                            }

                            @Override
                            public void onAffirmClick() {
                                // Success is judged only by the message containing "成功", and the
                                // bean changes only after the user taps confirm in this dialog.
                                if (message.contains("成功")) {//取消成功了
                                    Log.e("OrderAdapter", "1111111======" + message);
                                    reservationBean.setStatus("3");//设置预约记录界面的为已取消状态
                                    notifyDataSetChanged();
                                } else {
                                    Log.e("OrderAdapter", "22222======" + message);
                                }
                            }
                        });
                        // Shows the text after the first '&', so "X&取消成功" shows "取消成功"; with no
                        // '&', indexOf gives -1 and the whole message is shown.
                        String String_msg = message.substring(message.indexOf("&") + 1, message.length());
                        dialog.setDialogText(String_msg);
                        dialog.showDialog();
                    }
                }
            };

            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("method", "clinic.cancel_clinic_books_prompt"));
            // The patient id comes from the logged-in user held by MyApplication.
            params.add(new BasicNameValuePair("patientid", MyApplication.getInstance().isLogin().getPatientid()));
            params.add(new BasicNameValuePair("appointmentid", reservationBean.getAppointmentId()));
            params.add(new BasicNameValuePair("reasonid", "0"));

            // The loading dialog shown here is dismissed in the listener before the reply is
            // handled.
            activity.showDialog();
            new RequestAsyncTask(listener).execute(params);
        }
    }

    /**
     * Maps a status code to a label, and any code other than "0" to "4", including null, falls
     * through to the last label.
     */
    public static String parseOrderType(ReservationBean bean) {
        String type = "";
        String status = bean.getStatus();

        if ("0".equals(status)) {
            type = "待赴约";
        } else if ("1".equals(status)) {
            type = "已确认赴约";
        } else if ("2".equals(status)) {
            type = "未赴约";
        } else if ("3".equals(status)) {
            type = "个人已取消";
        } else if ("4".equals(status)) {
            type = "系统已取消";
        } else {
            type = "人工已取消";
        }

        return type;
    }

    private class Holder {
        TextView type;
        TextView time;
        TextView depart;
        TextView doctor;
        TextView order_number;
        TextView cancel_button;
    }
}
