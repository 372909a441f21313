/*
 * Lists departments grouped by the first letter of their sort key and implements SectionIndexer so
 * a letter index can jump to a group. A section is the upper-cased first char of a model's sort
 * letters, or '#' when there are none. A row shows its letter header only when it is the first row
 * of its section, so the list must already be sorted by letter for each group to get one header.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseListViewAdapter;
import com.hb.hostital.chy.ui.view.sortlistview.SortModel;

import java.util.List;

/**
 * 按首字母分组的科室列表适配器
 */
public class DepartSortAdapter extends BaseListViewAdapter<SortModel> implements SectionIndexer {

	private static final long serialVersionUID = 1L;

	public DepartSortAdapter(Context context, List<SortModel> list) {
		super(context, list);
	}

	/** 数据变化时更新列表 */
	public void updateListView(List<SortModel> list) {
		// Keeps the given list itself, not a copy, so later changes to that list show up on the
		// next refresh.
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public View getItemView(int position, View v, ViewGroup parent, List<SortModel> list) {
		Holder holder;
		if (v == null) {
			v = View.inflate(context, R.layout.item_depart_sort, null);
			holder = new Holder();
			holder.letter = (TextView) v.findViewById(R.id.depart_sort_letter);
			holder.name = (TextView) v.findViewById(R.id.depart_sort_name);
			v.setTag(holder);
		} else {
			holder = (Holder) v.getTag();
		}
		// For sort letters A, A, B the first letter of each group is found at positions 0 and 2,
		// so only those rows show a header. Each check scans from the top, which makes a row's
		// cost grow with its position.
		SortModel model = list.get(position);
		// 该字母第一次出现时显示分类字母
		if (position == getPositionForSection(getSectionForPosition(position))) {
			holder.letter.setVisibility(View.VISIBLE);
			holder.letter.setText(model.getSortLetters());
		} else {
			holder.letter.setVisibility(View.GONE);
		}
		holder.name.setText(model.getName());
		return v;
	}

	/** 根据位置取分类字母的char值 */
	@Override
	public int getSectionForPosition(int position) {
		// The section is the char code itself. For example, "zhang" gives 'Z', which is 90.
		return letterOf(list.get(position));
	}

	/** 根据分类字母的char值取其第一次出现的位置，没有时返回-1 */
	@Override
	public int getPositionForSection(int section) {
		// Returns the first match in list order, and -1 when no row has that letter.
		for (int i = 0; i < getCount(); i++) {
			if (letterOf(list.get(i)) == section) {
				return i;
			}
		}
		return -1;
	}

	private static char letterOf(SortModel model) {
		String letters = model.getSortLetters();
		// A null or empty sort string falls into the '#' section.
		return letters == null || letters.length() == 0 ? '#' : Character.toUpperCase(letters.charAt(0));
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	class Holder {
		TextView letter;
		TextView name;
	}
}
