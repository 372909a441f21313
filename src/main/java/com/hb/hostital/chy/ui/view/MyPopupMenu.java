/*
 * Popup menu whose content view is a ListView, filled from parallel arrays of icon resource ids
 * and labels through an inner adapter. setItems replaces both arrays and refreshes the list, and
 * setOnItemClickListener forwards item clicks from that list.
 */
package com.hb.hostital.chy.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;

public class MyPopupMenu extends PopupWindow {

	private ListView listView;

	private String[] items;
	private int[] icons;
	private Context context;
	private myMenuAdapter adapter;

	/**
	 * This constructor skips initView and leaves listView and adapter unset; setItems and
	 * setOnItemClickListener need the four-argument constructor.
	 */
	public MyPopupMenu() {
		super();
	}

	public MyPopupMenu(Context context, int width, int height,
			boolean isFocus) {
		super(new ListView(context), width, height, isFocus);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		// The content view passed to super is a ListView, so this cast holds.
		listView = (ListView) getContentView();
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		listView.setLayoutParams(params);

		adapter = new myMenuAdapter();
		listView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
		// Registering a listener also makes the popup focusable and touchable so it can receive
		// the taps.
		this.setFocusable(true);
		this.setTouchable(true);
	}

	public void setItems(int[] icons, String[] items) {
		this.icons = icons;
		this.items = items;
		adapter.notifyDataSetChanged();
	}

	class myMenuAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The row count follows the labels only; icons may be shorter or null.
			return items == null ? 0 : items.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Holder holder = null;
			// Reuses a recycled row through its Holder tag and inflates only when none is given.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_mypop_menu, null);
				holder = new Holder();
				holder.icon = (ImageView) convertView.findViewById(R.id.icon);
				holder.text = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			} else {
				holder = (Holder) convertView.getTag();
			}
			// Icons are set only where the array covers the position; a failing resource id is
			// printed and the row keeps whatever icon it had.
			if (icons != null && icons.length > position) {
				int icon = icons[position];
				try {
					holder.icon.setImageResource(icon);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if (items.length > position) {
				String text = items[position];
				holder.text.setText(text);
			}
			return convertView;
		}

	}

	class Holder {
		public ImageView icon;
		public TextView text;
	}

}
