/*
 * Lists DiseaseThreeListBean names, one per row, with the same diease_list_adapter layout and
 * holder pattern as the disease type list. The count, item and id methods read the list field
 * directly: getCount returns 0 for a null list, getItem returns the element at that index, and
 * getItemId is the position itself.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.DiseaseThreeListBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

public class DieaseThreeListAdapter extends BaseListViewAdapter<DiseaseThreeListBean> {

	public DieaseThreeListAdapter( Context context,List<DiseaseThreeListBean> data) {
		super(context, data);

	}
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public DiseaseThreeListBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Model model = null;
		if (convertView == null) {
			model = new Model();
			convertView = LayoutInflater.from(context).inflate(R.layout.diease_list_adapter, null);
			model.comment = (TextView)convertView.findViewById(R.id.diease_listview_line_img);
			convertView.setTag(model);
		} else {
			model = (Model) convertView.getTag();
		}
		DiseaseThreeListBean bean = list.get(position);
		// A null or empty name becomes an empty string, so recycled rows are cleared instead of
		// keeping old text.
		if(bean.getName()!=null && !"".equals(bean.getName())){
			model.comment.setText(bean.getName());
		}else{
			model.comment.setText("");
		}
		return convertView;
	}
	class Model
	{
		private TextView comment = null;
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent,
			List<DiseaseThreeListBean> list) {
		return null;
	}
}
