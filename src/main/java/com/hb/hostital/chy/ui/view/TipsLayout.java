/*
 * A RelativeLayout that stacks four centred status panels for loading, empty, failure and network
 * error, plus one optional custom panel, and shows at most one of them at a time. The constructor
 * inflates and adds the panels in a fixed order. show() hides every child, then reveals the child
 * whose index matches the requested type. setCustomView() adds the fifth child that the custom
 * type refers to.
 */
package com.hb.hostital.chy.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;

/**
 * 封装一个网络加载数据时显示状态的封装类
 * 
 * 1.有加载中状态 2.显示失败状态 3.显示为空结果状态
 * 
 */
public class TipsLayout extends RelativeLayout {

	/**
	 * Each type maps to a child index in show(): loading 0, empty 1, failure 2, network error 3,
	 * custom 4.
	 */
	public static final int TYPE_LOADING = 1;// 加载
	public static final int TYPE_FAILE = 2;// 出错
	public static final int type_null = 3;// 数据为空
	private TextView tv_loading_tips;
	private View mLoadingView;
	private View mLoadFaileView;
	private View mLoadNullView;
	public static final int TYPE_CUSTOM_VIEW = 4;// 自定义view类型
	public static final int type_net_error = 5;// 网络错误
	private View mNetError;

	public TipsLayout(Context context) {
		this(context, null);
	}

	public TipsLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TipsLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mLoadingView = inflater.inflate(R.layout.layout_loading, null);
		mLoadNullView = inflater.inflate(R.layout.layout_load_null, null);
		mLoadFaileView = inflater.inflate(R.layout.layout_load_faile, null);
		mNetError = inflater.inflate(R.layout.layout_net_error, null);
		tv_loading_tips = ((TextView) mLoadingView
				.findViewById(R.id.tv_loading_tips));
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rlp.addRule(CENTER_IN_PARENT);
		// The order of these addView calls fixes the child indexes that show() depends on, so
		// reordering them would show the wrong panel.
		addView(mLoadingView, rlp);
		addView(mLoadNullView, rlp);
		addView(mLoadFaileView, rlp);
		addView(mNetError, rlp);
		setBackgroundColor(getResources().getColor(R.color.activity_bk));
	}

	/**
	 * One listener serves both refresh buttons, on the failure panel and on the network-error
	 * panel.
	 */
	public void setOnRefreshButtonClickListener(OnClickListener listener) {
		Button befreshBtn = (Button) mLoadFaileView
				.findViewById(R.id.btn_refresh);
		Button net_btn_refresh = (Button) mNetError
				.findViewById(R.id.net_btn_refresh);
		befreshBtn.setOnClickListener(listener);
		net_btn_refresh.setOnClickListener(listener);
	}

	/**
	 * @param showType
	 *            要显示的状态类型
	 */
	public void show(int showType) {
		setVisibility(View.VISIBLE);
		// Every child is hidden first, including any custom view, so only the panel selected below
		// stays visible.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(View.GONE);
		}
		if (showType == TYPE_LOADING) {
			getChildAt(0).setVisibility(View.VISIBLE);
		} else if (showType == type_null) {
			getChildAt(1).setVisibility(View.VISIBLE);
		} else if (showType == TYPE_FAILE) {
			getChildAt(2).setVisibility(View.VISIBLE);
		} else if (showType == type_net_error) {
			getChildAt(3).setVisibility(View.VISIBLE);
		} else if (showType == TYPE_CUSTOM_VIEW) {
			// The custom type shows nothing unless setCustomView() has already added a fifth
			// child.
			if (getChildCount() == 5) {
				getChildAt(4).setVisibility(View.VISIBLE);
			}
		}
		// The progress bar is kept visible only while the loading panel is the one showing.
		if (mLoadingView != null && mLoadingView.getVisibility() == View.VISIBLE) {
			mLoadingView.findViewById(R.id.progress_loading_bar)
					.setVisibility(View.VISIBLE);
		} else {
			mLoadingView.findViewById(R.id.progress_loading_bar)
					.setVisibility(View.GONE);
		}
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	/**
	 * 设置自定义View
	 * */
	public void setCustomView(View customTipsView) {
		// The view is added only when just the four built-in panels exist, so it lands at index 4
		// and later calls are ignored.
		if (getChildCount() == 4) {
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			rlp.addRule(CENTER_IN_PARENT);
			addView(customTipsView, rlp);
		}
	}

	/**
	 * Looks up the text for the string resource id, then sets it through the String overload.
	 */
	public void setLoadingHite(int hiteMessage) {
		setLoadingHite(getResources().getString(hiteMessage));
	}

	public void setLoadingHite(String hiteMessage) {
		// A fixed suffix is appended, so passing "加载中" displays "加载中，请稍候...".
		tv_loading_tips.setText(hiteMessage + "，请稍候...");
	}
}
