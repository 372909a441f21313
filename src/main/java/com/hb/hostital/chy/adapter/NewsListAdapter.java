/*
 * Binds news list rows that show only each item's title in a single text view. A Model object
 * stored in the view tag caches that text view so recycled rows skip the lookup. updata redraws
 * the list through notifyDataSetChanged.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.CmsContentListBean;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;

import java.util.List;

/**
 *新闻列表适配器
 * 
 *
 */
public class NewsListAdapter extends BaseListViewAdapter<CmsContentListBean>{
	private static final long serialVersionUID = 1L;
	public NewsListAdapter(Context context, List<CmsContentListBean> lists) {
		super(context, lists);

	}

	/**
	 *更新数据
	 */
	public void updata(List<CmsContentListBean> lists) {
		// Makes the list call getItemView again for visible rows, so those rows show the current
		// contents of the list the adapter reads.
		notifyDataSetChanged();
	}

	@Override
	public View getItemView(int position, View v, ViewGroup parent, List<CmsContentListBean> lists) {
		Model model = null;

		if (v == null) {

			model = new Model();
			LayoutInflater inflater = LayoutInflater.from(context);
			// 解析动态获取的布局文件xml
			v = inflater.inflate(R.layout.new_list_adapter, null);
			// 绑定控件信息
			model.comment = (TextView) v.findViewById(R.id.news_content);
			
			v.setTag(model);
		} else {

			// The cast holds because every view this adapter inflates is tagged with a Model
			// before it is returned.
			model =(Model) v.getTag() ;
		}
		CmsContentListBean bean = lists.get(position);
		model.comment.setText(bean.getTitle());
		return v;
	}

	class Model{
		private TextView comment = null;
 
	}

	
}
