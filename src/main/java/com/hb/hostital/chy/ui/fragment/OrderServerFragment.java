/*
 * Shows the "预约服务" screen as a grid of icon tiles. initData fills list2 with one map per tile and
 * binds the list through a SimpleAdapter. initListener turns the tapped position into a fragment
 * class name and passes it to SingleFragmentActivity. The tile order in initData must match the
 * cases in onItemClick, because both go by position alone.
 */
package com.hb.hostital.chy.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的预约服务
 */
public class OrderServerFragment extends BaseFragment {

	private GridView gridView2;
	/**
	 * SimpleAdapter pairs these by index: the "name" value goes into itemText and the "image"
	 * resource into itemImage.
	 */
	private String[] key = new String[] { "name", "image" };
	private int[] resId = new int[] { R.id.itemText, R.id.itemImage };
	private List<HashMap<String, Object>> list2 = new ArrayList<HashMap<String, Object>>();
 	
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_server, container, false);
	}

	@Override
	protected void initView() {
		setTitleContent("预约服务");
		gridView2 = (GridView) getView().findViewById(R.id.gridview_2);
		// With three columns and two tiles, the grid has one row whose third cell stays empty.
		gridView2.setNumColumns(3);
		gridView2.setVerticalSpacing(40);
	}

	@Override
	protected void initData() {
		final String[] iconName2 = { "预约检查", "预约挂号" };
		
		final Integer[] icons2 = {R.drawable.icon_f_yyjc,R.drawable.icon_f_yygh,
				};
		// Index 0 is 预约检查 and index 1 is 预约挂号, which become positions 0 and 1 in the click
		// handler.
		setAdapterRes(list2, iconName2, icons2);
		gridView2.setAdapter(new SimpleAdapter(getActivity(), list2,R.layout.test, key, resId));
	}
	

	/**
	 * Shows a titled notice with no buttons, so the user closes it with back.
	 */
	public void DemandDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("正在建设中，敬请期待！");
		builder.show();
	}
	
	@Override
	protected void initListener() {
		/* 为gridView2添加监听事件 */
		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				switch (position) {
				case 0:
					Intent i0=new Intent(getActivity(),SingleFragmentActivity.class);
					// Passes the fully qualified name of the fragment class under the key
					// AbsolutePath.
					i0.putExtra("AbsolutePath",YYJCFragment.class.getName());
					startActivity(i0);
					break;
				case 1:
					Intent intent=new Intent(getActivity(),SingleFragmentActivity.class);
					intent.putExtra("AbsolutePath",DepartListFragment.class.getName());
					startActivity(intent);
				  	break;
				default:
					break;
				}
			}
		});
		
	}
	
	 
	public void setAdapterRes(List<HashMap<String, Object>> list, String[] iconName, Integer[] icons) {
		// Loops over iconName, so icons must have at least as many entries. Entries are appended
		// and the list is never cleared, so each call adds more tiles.
		for (int i = 0; i < iconName.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put(key[0], iconName[i]);
			map.put(key[1], icons[i]);
			list.add(map);
		}
	}
}
