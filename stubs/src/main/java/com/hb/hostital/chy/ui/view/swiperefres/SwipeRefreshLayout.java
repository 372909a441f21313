/*
 * Stand-in for the third-party "pull up to load more" fork of the support SwipeRefreshLayout that the app was
 * built with and that no registry serves: a small working replacement with only the members the app calls.
 * A drag down while its list is at the top asks to refresh, a drag up at the list's end asks for the next page;
 * while refreshing or loading it shows a thin strip in the given colours at the top or bottom.
 */
package com.hb.hostital.chy.ui.view.swiperefres;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {

	public enum Mode {
		PULL_FROM_START, PULL_FROM_END, BOTH, DISABLED;

		boolean permitsPullFromStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean permitsPullFromEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadListener {
		void onLoad();
	}

	private final int pullDistance;
	private final int stripHeight;
	private final Paint paint = new Paint();
	private int[] colors = {0xff2196f3, 0xfff44336, 0xffffeb3b, 0xff4caf50};
	private Mode mode = Mode.PULL_FROM_START;
	private boolean loadNoFull;
	private boolean refreshing;
	private boolean loading;
	private OnRefreshListener refreshListener;
	private OnLoadListener loadListener;
	private float downY;

	public SwipeRefreshLayout(Context context) {
		this(context, null);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		pullDistance = (int) (60 * density);
		stripHeight = (int) (4 * density);
	}

	/** the progress colours, as colour resource ids */
	public void setColor(int colorRes1, int colorRes2, int colorRes3, int colorRes4) {
		int[] res = {colorRes1, colorRes2, colorRes3, colorRes4};
		for (int i = 0; i < res.length; i++) {
			colors[i] = getResources().getColor(res[i]);
		}
		invalidate();
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	/** whether a pull up may load more when the list does not fill the view */
	public void setLoadNoFull(boolean loadNoFull) {
		this.loadNoFull = loadNoFull;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadListener(OnLoadListener listener) {
		loadListener = listener;
	}

	public void setRefreshing(boolean refreshing) {
		this.refreshing = refreshing;
		invalidate();
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		invalidate();
	}

	/**
	 * Unlike the support SwipeRefreshLayout, which intercepts the drag and moves its indicator
	 * with the finger, this decides only on lift and passes every event to the child.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP && !refreshing && !loading) {
			float dy = event.getY() - downY;
			if (dy > pullDistance && mode.permitsPullFromStart() && !canChildScroll(-1)) {
				if (refreshListener != null) {
					setRefreshing(true);
					refreshListener.onRefresh();
				}
			} else if (dy < -pullDistance && mode.permitsPullFromEnd() && !canChildScroll(1)
					&& (loadNoFull || canChildScroll(-1))) {
				if (loadListener != null) {
					setLoading(true);
					loadListener.onLoad();
				}
			}
		}
		return super.dispatchTouchEvent(event);
	}

	/** whether the content can still scroll up (direction < 0) or down (direction > 0) */
	private boolean canChildScroll(int direction) {
		View child = getChildAt(0);
		if (child instanceof AbsListView) {
			AbsListView list = (AbsListView) child;
			int n = list.getChildCount();
			if (n == 0) {
				return false;
			}
			if (direction < 0) {
				return list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < list.getPaddingTop();
			}
			return list.getLastVisiblePosition() < list.getCount() - 1
					|| list.getChildAt(n - 1).getBottom() > list.getHeight() - list.getPaddingBottom();
		}
		return child != null && child.canScrollVertically(direction);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The strip stands still; the support class animates its indicator.
		super.dispatchDraw(canvas);
		if (refreshing || loading) {
			int top = refreshing ? 0 : getHeight() - stripHeight;
			int w = getWidth() / colors.length;
			for (int i = 0; i < colors.length; i++) {
				paint.setColor(colors[i]);
				canvas.drawRect(i * w, top, (i + 1) * w, top + stripHeight, paint);
			}
		}
	}
}
