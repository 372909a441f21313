/*
 * A horizontal strip of seven date items with a highlight bar under the selected one. setTime
 * fills the items from clinic-date beans, and a tap or a finger dragged across the strip selects
 * an item: onClick restyles all items, moves the bar under the chosen one and reports that item's
 * bean to the listener. The selected index lives in checkedID and is shared by the click and touch
 * paths. The touch path calls onClick directly, so selection works even before
 * SetOnItemClickListener wires the item views.
 */
package com.hb.hostital.chy.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.QuickOrderRegistGetListBean;
import com.hb.hostital.chy.util.AppUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectTimeView extends LinearLayout implements View.OnClickListener {
	/**
	 * Highlight bar, one item wide, moved under the selected item.
	 */
	private View interpolator = null;
	private Calendar calendar;
	private Context context = null;

	public SelectTimeView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public SelectTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	private List<TextView> list = new ArrayList<TextView>();
	/**
	 * Index into list of the selected item; starts at the first item.
	 */
	private int checkedID = 0;
	/**
	 * Beans in the same order as list, so index i here matches item i there.
	 */
	private List<QuickOrderRegistGetListBean> listBeans;
	SimpleDateFormat dateFormat;
	SimpleDateFormat dateFormat_1;

	/**
	 * Splits the full screen width evenly: with a 1080-pixel screen each of the seven items and
	 * the bar get 1080 / 7 = 154 pixels.
	 */
	private void initView() {
		this.setClickable(true);
		View view = View.inflate(context, R.layout.view_select_time, null);
		interpolator = view.findViewById(R.id.interpolator);
		list.add((TextView) view.findViewById(R.id.time1));

		list.add((TextView) view.findViewById(R.id.time2));

		list.add((TextView) view.findViewById(R.id.time3));

		list.add((TextView) view.findViewById(R.id.time4));

		list.add((TextView) view.findViewById(R.id.time5));

		list.add((TextView) view.findViewById(R.id.time6));

		list.add((TextView) view.findViewById(R.id.time7));
		addView(view);
		screenSizes = AppUtil.getScreenSize(context);
		for (int i = 0; i < list.size(); i++) {
			TextView textView = list.get(i);
			LayoutParams layoutParams = new LayoutParams(
					screenSizes[0] / (list.size()), LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(layoutParams);

		}
		ViewGroup.LayoutParams lp = interpolator.getLayoutParams();
		lp.width = screenSizes[0] / (list.size());
		interpolator.setLayoutParams(lp);
	}

	public TextView getCheckedItem() {
		return list.get(checkedID);
	}

	public void SetOnItemClickListener(SelectTimeItemOnClickListener l) {
		listener = l;
		for (int i = 0; i < list.size(); i++) {
			TextView textView = list.get(i);
			textView.setOnClickListener(this);
		}
	}

	SelectTimeItemOnClickListener listener;

	@Override
	public void onClick(View v) {
		String string = ((TextView) v).getText().toString();

		// Items with no date are blank after setTime, so touching or dragging over them changes
		// nothing.
		if (TextUtils.isEmpty(string)) {
			return;
		}
		for (int i = 0; i < list.size(); i++) {
			TextView textView = list.get(i);
			if (textView == v) {
				checkedID = i;
				// Text sizes are set on the paint in pixels, not scaled units.
				textView.getPaint().setFakeBoldText(true); // 设置粗体
				textView.getPaint().setTextSize(20);
				textView.setTextColor(context.getResources().getColor(
						R.color.title_bk_color));
				// Reads listBeans at the same index, so setTime must have run first.
				if (listener != null) {
					listener.onItemCLick(listBeans.get(i));
				}
			} else {
				textView.getPaint().setFakeBoldText(false); // 取消粗体
				textView.getPaint().setTextSize(16);
				textView.setTextColor(context.getResources().getColor(
						R.color.content_text_color));
			}
		}
		// Places the bar directly under the clicked view's left and right edges, keeping its own
		// top and bottom.
		interpolator.layout(v.getLeft(), interpolator.getTop(), v.getRight(),
				interpolator.getBottom());
	}

	public List<QuickOrderRegistGetListBean> getListBean() {
		return listBeans;
	}

	private int[] screenSizes;

	/**
	 * A null list leaves the earlier dates and beans unchanged.
	 */
	public void setTime(List<QuickOrderRegistGetListBean> listBeans) {
		if (dateFormat == null) {
			dateFormat = new SimpleDateFormat("M/dd\nEEEE", Locale.getDefault());
			dateFormat_1 = new SimpleDateFormat("yyyy-MM-dd", Locale
					.getDefault());
		}
		try {
			if (listBeans != null) {
				this.listBeans = listBeans;
				calendar = Calendar.getInstance();
				// Clears every item first so a shorter list does not leave dates from a previous
				// call.
				for (TextView textView : list) {// 没有日期的条目不显示旧的文字
					textView.setText("");
				}
				int maxId = listBeans.size();
				// Only seven items exist, so an eighth bean makes list.get throw. That throw, like
				// a clinic date that does not parse, is caught below, and items filled before it
				// keep their text.
				for (int i = 0; i < maxId; i++) {
					TextView textView = list.get(i);
					QuickOrderRegistGetListBean listBean = this.listBeans
							.get(i);

					Date date = dateFormat_1
							.parse(listBean.getClinicdate());
					calendar.setTime(date);

					// For example "2015-03-09" shows as "3/09" over the weekday name in the
					// default locale.
					textView.setText(dateFormat.format(calendar.getTime()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// ACTION_UP and other actions keep the current selection, so only down and move can switch
		// items. The event is still passed on through super, so the items receive their own
		// clicks.
		int currentChecked = 0;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			currentChecked = computLocale(ev);
			break;
		case MotionEvent.ACTION_UP:
			currentChecked = this.checkedID;
			break;
		case MotionEvent.ACTION_MOVE:
			currentChecked = computLocale(ev);
			break;
		default:
			break;
		}
		if (currentChecked != this.checkedID) {
			onClick(list.get(currentChecked));
		}
		return super.onInterceptTouchEvent(ev);
	}

	// 根据触摸点的屏幕横坐标计算所在的条目下标
	private int computLocale(MotionEvent ev) {

		float fPiont = ev.getRawX();

		float ifPoint = fPiont / (screenSizes[0] / (list.size()));

		if (ifPoint >= list.size()) {
			ifPoint = list.size() - 1;
		}

		return (int) ifPoint;
	}

	public interface SelectTimeItemOnClickListener {
		void onItemCLick(QuickOrderRegistGetListBean listBean);
	}
}
