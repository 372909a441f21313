/*
 * Expandable department row: a header shows the department name, and a collapsible section below
 * it holds one inflated row per doctor contact, with a progress bar and a hint text reporting load
 * state. Callers set the department with setDepartBean, call setState while loading, and pass the
 * fetched list to addItem, which fills the rows and opens the section. Row views are kept in the
 * views list across reloads and reused by position, so a row's index in that list is the index
 * reported to ContactOnItemClickListener.
 */
package com.hb.hostital.chy.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.DepartListBean;
import com.hb.hostital.chy.bean.DoctorTelephoneBean;
import com.hb.hostital.chy.util.AsyncImageLoader;
import com.hb.hostital.chy.util.BitmapUtil;
import com.hb.hostital.chy.util.log.LogData;

import java.util.ArrayList;
import java.util.List;

public class ContactView extends LinearLayout implements AsyncImageLoader.ImageCallback, View.OnClickListener{

	private LinearLayout child_layout, layout_parent;
	private ImageView image_r;
	private TextView content, hintView;
	private ProgressBar progressBar;
	private Context context;
	private Animation animation;
	private ContactOnItemClickListener listener;
	/**
	 * Row views created so far, in position order; it only grows, and its entries are reused by
	 * later addItem calls instead of being inflated again.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	private AsyncImageLoader imageLoader;
	
		
	/**
	 * Cleared by setState(4); within this class only setHasData sets it again.
	 */
	private boolean isHasData = true;

	public ContactView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}
	
	public ContactView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	@SuppressLint("NewApi")
	private void initView() {
		// The inflated layout becomes this view's single child, and the fields below point into
		// it.
		View view = View.inflate(context, R.layout.item_contact_list, null);
		layout_parent = (LinearLayout) view.findViewById(R.id.layout_parent);
		child_layout = (LinearLayout) view.findViewById(R.id.child_layout);
		this.image_r = (ImageView) view.findViewById(R.id.image_r);
		content = (TextView) view.findViewById(R.id.content);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
		hintView = (TextView) view.findViewById(R.id.hintView);
		imageLoader = AsyncImageLoader.getInstance();
		this.addView(view);
	}

	/**
	 * 科室信息
	 * @param departBean
	 */
	public void setDepartBean(DepartListBean departBean) {
		content.setText(departBean.getDepartmentname());
		// close() also empties child_layout, so rebinding a reused ContactView to another
		// department drops the previous department's doctor rows.
		close();
		progressBar.setVisibility(View.GONE);
		hintView.setVisibility(View.GONE);
	}
	
	/**
	 * 展开 
	 */
	public void open(){
		layout_parent.setVisibility(View.VISIBLE);
		image_r.setImageResource(R.drawable.icon_zk);
	}
	
	/**
	 * 收缩
	 */
	public void close(){
		layout_parent.setVisibility(View.GONE);
		// Rows are detached here but stay in views for reuse by the next addItem.
		child_layout.removeAllViews();
		image_r.setImageResource(R.drawable.img_jr);
	}
	
	public boolean isOpen(){
		return layout_parent.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onClick(View v) {
		// Finds the clicked row by identity in views; its position there is the index passed on,
		// e.g. the third row inflated reports 2.
		for (int i=0; i<views.size(); i++) {
			View view = views.get(i);
			if(view == v){
				if(listener != null){
					listener.onItemClick(i);
				}
				break;
			}
		}
	}

	public void setState(int pagerState){
		// States: 1 loading, 2 loaded (also opens the section), 3 failed with a retry hint, 4
		// empty; any other value changes nothing.
		switch (pagerState) {
		case 1://加载中
			hintView.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			break;

		case 2://加载完成
			hintView.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			open();
			break;
			
		case 3://失败
			hintView.setText("点击重试");
			hintView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			break;

		case 4://无值
			hintView.setText("没有数据");
			hintView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			setHasData(false);
			break;
			
		default:
			break;
		}
	}
	
	
	class Holder{
		TextView doctor_name, title, telephone;
		ImageView icon;
	}
	public void addItem(List<DoctorTelephoneBean> listBean){
		// A null list leaves the current rows and state untouched; an empty list clears the rows
		// and still opens the section through setState(2).
		if(child_layout == null || listBean == null) return;
		child_layout.removeAllViews();
		for (int i = 0; i< listBean.size(); i++) {
			DoctorTelephoneBean telephoneBean = listBean.get(i);
			View itemView = null;
			Holder holder;
			// Reuses the row at index i when one exists, else inflates and caches a new one; e.g.
			// with 2 cached rows and 3 doctors, i=0 and 1 reuse and only i=2 inflates.
			if(views.size() - 1 < i){
				itemView = View.inflate(context, R.layout.item_contact_info, null);
				views.add(itemView);
				itemView.setOnClickListener(this);
				
				holder = new Holder();
				holder.doctor_name = (TextView) itemView.findViewById(R.id.doctor_name);
				holder.icon = (ImageView) itemView.findViewById(R.id.icon);
				holder.title = (TextView) itemView.findViewById(R.id.title);
				holder.telephone = (TextView) itemView.findViewById(R.id.telephone);
				itemView.setTag(holder);
				LogData.e("ContactView", "创建新的联系人子条目....views.size="+views.size());
			}else {
				itemView = views.get(i);
				holder = (Holder) itemView.getTag();
			}
			
			holder.doctor_name.setText(telephoneBean.getTrueName());
			holder.title.setText(telephoneBean.getTitleName());
			AsyncImageLoader.getInstance().loadImage(holder.icon,child_layout, telephoneBean.getAvatar(), true, R.drawable.mrtp);
			// An empty or null telephone shows a no-number placeholder instead.
			if (TextUtils.isEmpty(telephoneBean.getTelephone())) {
				holder.telephone.setText("暂无号码");
			}else{
				holder.telephone.setText(telephoneBean.getTelephone());
			}
			child_layout.addView(itemView);
		}
		setState(2);
	}
	
	@Override
	public void imageLoaded(Bitmap bitmap, String imageUri) {
		if (child_layout != null) {
			// Rounds the bitmap's corners with radius 10, then looks up the target ImageView among
			// the rows by a tag equal to the image URI; a missing match or one that is not an
			// ImageView is ignored.
			Bitmap photo = BitmapUtil.getRoundedCornerBitmap(bitmap, 10.0f);
			View taggedView = child_layout.findViewWithTag(imageUri);
			if(taggedView != null && taggedView instanceof ImageView){
				ImageView iv = (ImageView) taggedView;
				if (photo != null) {
					iv.setImageBitmap(photo);
					setFadeIn(iv);
				}
			}
		}
	}
	
	public void setFadeIn(View pView) {
		if (pView != null) {
			// The fade-in animation is loaded once and shared by every row.
			if (animation == null) {
				animation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
			}
			pView.startAnimation(animation);
		}
	}
	
	/**
	 * 设置监听
	 * @param listener
	 */
	public void setonItemClickListener(ContactOnItemClickListener listener){
		this.listener = listener;
	}
	public interface ContactOnItemClickListener{
		public void onItemClick(int index);
	}

	
	
	public boolean isHasData() {
		return isHasData;
	}

	public void setHasData(boolean isHasData) {
		this.isHasData = isHasData;
	}
	
	
}
