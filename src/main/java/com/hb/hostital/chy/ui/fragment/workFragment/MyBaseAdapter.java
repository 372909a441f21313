/*
 * Base list adapter that fades views in with one fade animation, shared by every instance and
 * loaded on first use; subclasses must set mContext before their first setFadeIn call.
 */
package com.hb.hostital.chy.ui.fragment.workFragment;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;

import com.hb.hostital.JiaoY.R;

public abstract class MyBaseAdapter extends BaseAdapter {
    public Context mContext = null;
    /**
     * Static, so it is loaded once, with the context of whichever adapter first fades a view in.
     */
    private static Animation animation = null;
    /**
     * 徐徐显示界面
     *
     * @param view
     */
    public void setFadeIn(View view) {
        if (null != view) {
            if (null == animation) {
                animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_in);
            }
            // A null view is skipped without loading the animation.
            view.startAnimation(animation);
        }
    }
}
