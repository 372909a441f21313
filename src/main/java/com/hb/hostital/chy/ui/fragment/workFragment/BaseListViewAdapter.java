/*
 * Generic adapter over a List<T> held by reference. getView delegates to the subclass's
 * getItemView, positions double as item ids, and refurshDate and addDate change the held list in
 * place. A null list from the constructor is replaced by an empty ArrayList.
 */
package com.hb.hostital.chy.ui.fragment.workFragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hb.hostital.chy.util.AsyncImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器的基类：子类只需实现getItemView
 */
public abstract class BaseListViewAdapter<T> extends MyBaseAdapter {
	protected Context context;
	protected List<T> list;
	protected View mParent;
	protected AsyncImageLoader mAsyncImageLoader;

	public BaseListViewAdapter(Context context, List<T> list) {
		this.context = context;
		this.mContext = context;
		this.list = list == null ? new ArrayList<T>() : list;
	}

	public abstract View getItemView(int position, View convertView, ViewGroup parent, List<T> list);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getItemView(position, convertView, parent, list);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public T getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** 替换数据 */
	public void refurshDate(List<T> data) {
		// This also clears the list the caller passed to the constructor, since it is shared.
		// Passing that same list as data leaves it empty, because it is cleared before copying.
		// Neither method here notifies the view, so callers call notifyDataSetChanged afterwards.
		list.clear();
		if (data != null) {
			list.addAll(data);
		}
	}

	/** 追加数据 */
	public void addDate(List<T> data) {
		if (data != null) {
			list.addAll(data);
		}
	}
}
