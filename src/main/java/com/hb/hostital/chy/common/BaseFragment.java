/*
 * Base fragment for the app. Once the activity exists, it calls initView, initData and
 * initListener in that order. It finds header views in its own layout first and in the activity
 * second. It holds one progress dialog at a time. startActivityForResult on a nested fragment is
 * routed through the top-level BaseFragment, which remembers the child and passes the result back
 * to it once.
 */
package com.hb.hostital.chy.common;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.ui.view.MyProgressDialog;

/**
 * 所有fragment的基类：视图建好后依次调用initView、initData、initListener
 */
public class BaseFragment extends Fragment {
	private MyProgressDialog progressDialog;
	private Fragment resultChild;// 由本fragment代为启动activity的嵌套fragment，结果交回给它

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The order matters: subclasses find their views in initView, and initData and
		// initListener use those fields.
		initView();
		initData();
		initListener();
	}

	/** support库只把activity的结果交给顶层fragment：嵌套的fragment由顶层fragment代为启动 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Walks parent links up to the outermost fragment.
		Fragment top = this;
		while (top.getParentFragment() != null) {
			top = top.getParentFragment();
		}
		// For a child C inside BaseFragment P, P stores C and starts the activity, and P's
		// onActivityResult then forwards the result to C. If the top is not a BaseFragment, or
		// this fragment is the top, the normal path is used.
		if (top != this && top instanceof BaseFragment) {
			((BaseFragment) top).resultChild = this;
			top.startActivityForResult(intent, requestCode);
		} else {
			super.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The field is cleared before forwarding, so each result reaches the child once. A second
		// nested start before a result arrives replaces the stored child.
		Fragment child = resultChild;
		resultChild = null;
		if (child != null) {
			child.onActivityResult(requestCode, resultCode, data);
		}
	}

	protected void initView() {
	}

	protected void initData() {
	}

	protected void initListener() {
	}

	/** 标题栏在fragment自己的布局中，找不到时再到activity中找 */
	private View findTitleView(int id) {
		// getView is null before onCreateView, and getActivity is null when detached. In both
		// cases the lookup yields null.
		View view = getView() == null ? null : getView().findViewById(id);
		if (view == null && getActivity() != null) {
			view = getActivity().findViewById(id);
		}
		return view;
	}

	protected void setTitleContent(String title) {
		TextView view = (TextView) findTitleView(R.id.header_title);
		if (view != null) {
			view.setText(title);
		}
	}

	protected void setTitleContent(int resId) {
		setTitleContent(getString(resId));
	}

	protected void setBackButVisible(boolean visible) {
		View view = findTitleView(R.id.header_goback);
		if (view != null) {
			view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	protected void setTitleTextButton(String text) {
		setTitleTextButton(text, 0);
	}

	protected void setTitleTextButton(String text, int res) {
		TextView view = (TextView) getTitleTextButton();
		if (view != null) {
			view.setText(text);
			// A res of 0 keeps the current text color, and any other value is read as a color
			// resource.
			if (res != 0) {
				view.setTextColor(getResources().getColor(res));
			}
			view.setVisibility(View.VISIBLE);
			// The image button in the same spot is hidden.
			findTitleView(R.id.header_title_btn).setVisibility(View.GONE);
		}
	}

	protected View getTitleTextButton() {
		return findTitleView(R.id.header_title_text_but);
	}

	protected void setTitleImageButton(int res) {
		Button view = (Button) findTitleView(R.id.header_title_btn);
		if (view != null) {
			// The text is cleared so only the background image shows.
			view.setText("");
			view.setBackgroundResource(res);
			view.setVisibility(View.VISIBLE);
		}
	}

	protected void showToast(String msg) {
		// A toast is skipped when the fragment is not attached.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	protected void showToast(int resId) {
		showToast(getString(resId));
	}

	protected void showProgressDialog() {
		showProgressDialog("请稍候...", true, false);
	}

	protected void showProgressDialog(String msg, boolean cancelable, boolean cancelOnTouchOutside) {
		// Any earlier dialog is closed first, so dismisDialog always targets the latest one.
		dismisDialog();
		progressDialog = new MyProgressDialog(getActivity(), msg, cancelable, cancelOnTouchOutside);
		progressDialog.show();
	}

	protected void dismisDialog() {
		if (progressDialog != null) {
			progressDialog.dismissDialog();
			progressDialog = null;
		}
	}

	protected void HorizontalStartActivity(Class<?> cls, Bundle bundle) {
		Intent intent = new Intent(getActivity(), cls);
		if (bundle != null) {
			// The Bundle is stored as one extra under "BUNDLE".
			intent.putExtra("BUNDLE", bundle);
		}
		startActivity(intent);
	}
}
