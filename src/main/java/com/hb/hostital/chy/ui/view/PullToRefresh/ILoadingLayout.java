package com.hb.hostital.chy.ui.view.PullToRefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Interface for the loading layout shown as the pull-to-refresh
 * header/footer. This interface allows the Labels to be changed.
 * 
 */
public interface ILoadingLayout {

	/**
	 * Set the label shown while pulling.
	 * 
	 * @param label
	 *            - Label to set
	 */
	public void setPullLabel(CharSequence label);

	/**
	 * Set the label shown while refreshing.
	 * 
	 * @param label
	 *            - Label to set
	 */
	public void setRefreshingLabel(CharSequence label);

	/**
	 * Set the label shown when releasing will refresh.
	 * 
	 * @param label
	 *            - Label to set
	 */
	public void setReleaseLabel(CharSequence label);

	/**
	 * Set the drawable used in ILoadingLayout.
	 * 
	 * @param drawable
	 *            - Drawable to display
	 */
	public void setLoadingDrawable(Drawable drawable);

	public void setTextTypeface(Typeface tf);

	public void setLastUpdatedLabel(CharSequence label);

}
