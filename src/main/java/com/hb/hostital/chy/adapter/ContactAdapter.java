/*
 * Backs a list of departments with ContactView rows that can each be opened. Every newly created
 * row is kept in viewList and tagged with the position it currently shows, so onOpenView can close
 * every tracked row except the one at the given position.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.hb.hostital.chy.bean.DepartListBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;
import com.hb.hostital.chy.ui.view.ContactView;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends BaseListViewAdapter<DepartListBean>{

	private ArrayList<ContactView> viewList = new ArrayList<ContactView>();
	public ContactAdapter( Context context,List<DepartListBean> data) {
		super(context, data);
	}
	/**
	 * 关闭除指定位置以外的所有单项
	 * @param position
	 */
	public void onOpenView(int position){
		for(int i=0; i<viewList.size(); i++){
			ContactView view = viewList.get(i);
			if(!Integer.valueOf(position).equals(view.getTag())){//复用的单项显示的位置记在tag里
				view.close();
			}
		}
	}
	
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			List<DepartListBean> list) {
		ContactView view;
		if(convertView!=null){
			view =(ContactView) convertView;
		}
		else{
			view = new ContactView(context);
			// Only newly built views are recorded; recycled ones are already in the list, so its
			// size equals the number of ContactViews created so far.
			viewList.add(view);
		}
		view.setTag(position);
		view.setDepartBean(list.get(position));
		return view;
	}

}
