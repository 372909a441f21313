/*
 * Supplies ViewPager pages by delegating both the page count and the creation of each page's
 * Fragment to a CreateFragmentListener. The listener can be swapped after construction.
 */
package com.hb.hostital.chy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 *
 * 某个Fragment下两层TabFragment（碎片）页面
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter{
    /**
     * Set in the constructor and replaceable through setOnCreateFragmentListener; a null listener
     * makes getItem and getCount throw NullPointerException.
     */
    private CreateFragmentListener listener;
    
    public ViewPagerFragmentAdapter(FragmentManager fm, CreateFragmentListener listener) {
        super(fm);
        this.listener = listener;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment tagged
        // for this position. A listener swapped in later therefore does not replace pages that
        // already exist.
        return listener.onFragmentCreate(position);
    }

    @Override
    public int getCount() {
        // Read by the ViewPager; after the listener's count changes, notifyDataSetChanged must be
        // called for the pager to use the new count.
        return listener.getCount();
    }

    public void setOnCreateFragmentListener(CreateFragmentListener listener) {
        this.listener = listener;
    }

    // 不销毁页面，保留已创建的Fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
    
    public interface CreateFragmentListener {
        public int getCount();
        public Fragment onFragmentCreate(int position);
    }
}
