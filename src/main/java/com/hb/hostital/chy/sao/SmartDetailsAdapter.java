/*
 * Binds a list of string-keyed maps to rows of the new_list_pernumstatue layout, one row per map
 * in list order. getView inflates a row or reuses a recycled one through the ViewHolder kept in
 * its tag. It then fills four text views from the map's Priority, Number, name and Status values
 * and draws the last row's number, name and state in fake bold.
 */
package com.hb.hostital.chy.sao;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;

import java.util.List;
import java.util.Map;

public class SmartDetailsAdapter extends BaseAdapter{

	private LayoutInflater mInflater = null;
	List<Map<String,Object>> data = null;
	/**
	 * The list is kept by reference, so later changes to it appear once the list view redraws.
	 */
	public SmartDetailsAdapter(Context context,List<Map<String,Object>> data) {
		mInflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
		
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position rather than the map, so getItem callers get an Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return  position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder = null;
		
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.new_list_pernumstatue, null);
			
			// Bold set here only covers a freshly inflated last row; the lines after this block
			// reapply it for every bind.
			if(position == data.size()-1){
			viewHolder.list_num = (TextView)convertView.findViewById(R.id.list_num);
			viewHolder.list_name = (TextView)convertView.findViewById(R.id.list_name);
			viewHolder.list_state = (TextView)convertView.findViewById(R.id.list_state);
			viewHolder.list_know = (TextView)convertView.findViewById(R.id.list_know);
			
			TextPaint tp=viewHolder.list_num.getPaint();
			tp.setFakeBoldText(true);
			TextPaint tp1=viewHolder.list_name.getPaint();
			tp1.setFakeBoldText(true);
			TextPaint tp2=viewHolder.list_state.getPaint();
			tp2.setFakeBoldText(true);
			}else{
				viewHolder.list_num = (TextView)convertView.findViewById(R.id.list_num);
				viewHolder.list_name = (TextView)convertView.findViewById(R.id.list_name);
				viewHolder.list_state = (TextView)convertView.findViewById(R.id.list_state);
				viewHolder.list_know = (TextView)convertView.findViewById(R.id.list_know);
			}
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Reset on every bind because recycled views keep their paint: a bold former last row
		// reused at position 0 would otherwise stay bold. list_know is never bolded.
		boolean last = position == data.size()-1;
		viewHolder.list_num.getPaint().setFakeBoldText(last);
		viewHolder.list_name.getPaint().setFakeBoldText(last);
		viewHolder.list_state.getPaint().setFakeBoldText(last);
		viewHolder.list_num.setText(data.get(position).get("Priority").toString());
		// Concatenation turns a missing Number into the text null, while a missing Priority, name
		// or Status makes toString throw NullPointerException.
		viewHolder.list_know.setText(data.get(position).get("Number")+"");
		viewHolder.list_name.setText(data.get(position).get("name").toString());
		viewHolder.list_state.setText(data.get(position).get("Status").toString());
		return convertView;
	}

	static class ViewHolder{
		public TextView list_know;
		public TextView list_num;
		public TextView list_name;
		public TextView list_state;
	}

}
