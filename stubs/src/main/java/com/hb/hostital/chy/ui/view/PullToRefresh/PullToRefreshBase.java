/*
 * Stand-in for the third-party pull-to-refresh library (PullToRefreshBase) that the app was built with and
 * that no registry serves: a small working replacement with only the members the app calls. A drag down
 * at the top of the content asks to refresh, a drag up at its end asks for the next page.
 */
package com.hb.hostital.chy.ui.view.PullToRefresh;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** how far (px) a drag must go to count as a pull */
	private static final int PULL_DISTANCE = 60;

	private final T refreshableView;
	private final LoadingLayout loadingLayout;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> listener;
	private boolean refreshing;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		loadingLayout = new LoadingLayout(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** the content is scrolled to its top */
	protected abstract boolean isReadyForPullStart();

	/** the content is scrolled to its end */
	protected abstract boolean isReadyForPullEnd();

	/** the header row that shows the pull state */
	protected TextView getHeaderView() {
		return loadingLayout;
	}

	public T getRefreshableView() {
		return refreshableView;
	}

	public Mode getMode() {
		return mode;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		this.listener = listener;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	public void onRefreshComplete() {
		refreshing = false;
		loadingLayout.setText(loadingLayout.pullLabel);
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return loadingLayout;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && !refreshing && listener != null) {
			float dy = event.getY() - downY;
			if (dy > PULL_DISTANCE && mode.permitsPullFromStart() && isReadyForPullStart()) {
				startRefreshing();
				listener.onPullDownToRefresh(this);
			} else if (dy < -PULL_DISTANCE && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
				startRefreshing();
				listener.onPullUpToRefresh(this);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	private void startRefreshing() {
		refreshing = true;
		loadingLayout.setText(loadingLayout.refreshingLabel);
	}

	private static class LoadingLayout extends TextView implements ILoadingLayout {
		CharSequence pullLabel = "下拉刷新";
		CharSequence refreshingLabel = "正在加载...";
		CharSequence releaseLabel = "松开刷新";

		LoadingLayout(Context context) {
			super(context);
			setPadding(0, 8, 0, 8);
			setGravity(android.view.Gravity.CENTER);
			setText(pullLabel);
		}

		@Override
		public void setPullLabel(CharSequence label) {
			pullLabel = label;
		}

		@Override
		public void setRefreshingLabel(CharSequence label) {
			refreshingLabel = label;
		}

		@Override
		public void setReleaseLabel(CharSequence label) {
			releaseLabel = label;
		}

		@Override
		public void setLoadingDrawable(Drawable drawable) {
			setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
		}

		@Override
		public void setTextTypeface(Typeface tf) {
			setTypeface(tf);
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			setHint(label);
		}
	}
}
