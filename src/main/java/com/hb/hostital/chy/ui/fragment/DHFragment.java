/*
 * Shows a navigation guide of five collapsible sections, each with a header row, a map area and an
 * image loaded from the app's assets. Tapping a header opens that section and closes the others,
 * loads its image on first open and scrolls to the bottom. Tapping an image copies its asset to
 * the image cache folder and hands the file to an external viewer. list holds the five map areas
 * and imageList holds six images, so index i in list pairs with index i + 1 in imageList.
 */
package com.hb.hostital.chy.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.util.FileUtil;
import com.hb.hostital.chy.util.SDCardUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 导航页面
 * 
 */

public class DHFragment extends BaseFragment implements View.OnClickListener{
	private RelativeLayout order_layout;
	private RelativeLayout order_layout_2;
	private RelativeLayout order_layout_3;
	private RelativeLayout order_layout_4;
	private RelativeLayout order_layout_5;
	private List<View> list = new ArrayList<View>();
	/**
	 * Index 0 is the standalone image, which is opened as id -1. Indexes 1 to 5 belong to sections
	 * 0 to 4.
	 */
	private List<ImageView> imageList = new ArrayList<ImageView>();
	private ScrollView scrollview;
	
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_dh, container, false);
	}


	@Override
	protected void initView() {
		order_layout = (RelativeLayout) getView().findViewById(R.id.order_layout);
		order_layout_2 = (RelativeLayout) getView().findViewById(R.id.order_layout_2);
		order_layout_3 = (RelativeLayout) getView().findViewById(R.id.order_layout_3);
		order_layout_4 = (RelativeLayout) getView().findViewById(R.id.order_layout_4);
		order_layout_5 = (RelativeLayout) getView().findViewById(R.id.order_layout_5);
		scrollview = (ScrollView) getView().findViewById(R.id.scrollview);
		
		imageList.add((ImageView) getView().findViewById(R.id.image));
		imageList.add((ImageView) getView().findViewById(R.id.image_1));
		imageList.add((ImageView) getView().findViewById(R.id.image_2));
		imageList.add((ImageView) getView().findViewById(R.id.image_3));
		imageList.add((ImageView) getView().findViewById(R.id.image_4));
		imageList.add((ImageView) getView().findViewById(R.id.image_5));
		
		
		list.add(getView().findViewById(R.id.map_layout_1));
		list.add(getView().findViewById(R.id.map_layout_2));
		list.add(getView().findViewById(R.id.map_layout_3));
		list.add(getView().findViewById(R.id.map_layout_4));
		list.add(getView().findViewById(R.id.map_layout_5));
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {
		order_layout.setOnClickListener(this);
		order_layout_2.setOnClickListener(this);
		order_layout_3.setOnClickListener(this);
		order_layout_4.setOnClickListener(this);
		order_layout_5.setOnClickListener(this);
		for(ImageView v : imageList){
			v.setOnClickListener(this);
		}
	}


	@Override
	public void onClick(View v) {
		// Header rows toggle sections 0 to 4. image_n opens picture n - 1, and image opens picture
		// -1, whose asset name is img_zndy_0_0.jpg.
		switch (v.getId()) {
		case R.id.order_layout:
			changePager(0);
			break;
		case R.id.image:
			openImage(-1);
			break;
		case R.id.image_1:
			openImage(0);
			break;
		case R.id.order_layout_2:
			changePager(1);
			break;
		case R.id.image_2:
			openImage(1);
			break;
		case R.id.order_layout_3:
			changePager(2);
			break;
		case R.id.image_3:
			openImage(2);
			break;
		case R.id.order_layout_4:
			changePager(3);
			break;
		case R.id.image_4:
			openImage(3);
			break;
		case R.id.order_layout_5:
			changePager(4);
			break;
		case R.id.image_5:
			openImage(4);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Walks every section: the chosen one toggles and every other one is hidden, so at most one
	 * section is open at a time. Example: changePager(2) while section 2 is hidden loads
	 * img_zndy_3_3.jpg into imageList[3] if it has no drawable yet, shows map_layout_3 and scrolls
	 * down.
	 */
	private void changePager(int pager){
		for(int i = 0; i< list.size() ; i++){
			View view =  list.get(i);
			if(i == pager){
				if(view.getVisibility() == view.VISIBLE){
					view.setVisibility(view.GONE);
				}else{
					try{
						// The asset is read only when the ImageView has no drawable, so reopening
						// a section reuses the first load. An IOException leaves the image empty,
						// but the section still opens.
						if(imageList.get(pager + 1).getDrawable() == null){
							InputStream is = getActivity().getAssets().open(getImageFileName(pager));
							imageList.get(pager + 1).setImageDrawable(new BitmapDrawable(is));
							is.close();
						}
					}catch(IOException e){
						e.printStackTrace();
					}
					view.setVisibility(view.VISIBLE);
					scrollToButtom();
				}
			}else{
				view.setVisibility(view.GONE);
			}
		}
	}
	
	/**
	 * The asset is copied to the cache folder only when the file is absent, because ACTION_VIEW is
	 * given a file URI. If copying fails, a toast is shown and nothing is opened.
	 */
	private void openImage(int id){
		String path =  SDCardUtil.IMAGE_CACHE_FOLDER + getImageFileName(id);
		System.out.println("path=" + path);
		if(!new File(path).exists()){
			try{
				FileUtil.writeFile(path, getActivity().getAssets().open(getImageFileName(id)));
			}catch(Exception e){
				e.printStackTrace();
				showToast("图片打开失败");
				return;
			}
		}
		Intent intent = new Intent(Intent.ACTION_VIEW); 
	    Uri uri = Uri.fromFile(new File(path)); 
	    intent.setDataAndType(uri, "image/*"); 
	    startActivity(intent); 
	}
	
	/**
	 * Uses id + 1 twice in the name; for example, id 0 gives img_zndy_1_1.jpg and id 4 gives
	 * img_zndy_5_5.jpg.
	 */
	private String getImageFileName(int id){
		return "img_zndy_" + (id + 1) + "_" + (id + 1) + ".jpg";
	}
	
	private void scrollToButtom(){
		// The 300 ms delay lets the newly shown section be laid out before fullScroll runs, so the
		// scroll reaches the new bottom.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (null != scrollview) {
					scrollview
							.fullScroll(ScrollView.FOCUS_DOWN);
				}
		
			}
		}, 300);
	}
}
