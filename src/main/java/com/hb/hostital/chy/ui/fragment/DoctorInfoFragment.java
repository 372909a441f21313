/*
 * Shows one doctor's details from the Serializable "doctor" extra on the host activity's intent:
 * the avatar, the name with title, and the specialty. initView finds the views, initData fills
 * them, and initListener wires the two buttons. The avatar is taken from the loader's cache right
 * away when it can be, and otherwise arrives later through imageLoaded. The promise button opens
 * SingleFragmentActivity with SelectTimeFragment's class name and the same bean, so the next
 * screen works on this doctor.
 */
package com.hb.hostital.chy.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.AsyncImageLoader;
import com.hb.hostital.chy.util.BitmapUtil;
import com.hb.hostital.chy.util.SDCardUtil;

/**
 * 类说明：医生信息
 */
public class DoctorInfoFragment extends BaseFragment implements AsyncImageLoader.ImageCallback {

	private ImageView image;// 医生图像
	private TextView doctor_info;// 医生姓名，职称
	private View guanzhu;// 关注
	private View promissory;// 承诺

	/**
	 * Read from the intent in initData; it stays null when the extra is absent, and then the views
	 * keep their layout defaults.
	 */
	private DoctorListBean bean;
	private TextView content;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_doctor_info, container, false);
	}

	@Override
	protected void initView() {
		super.initView();
		image = (ImageView) getView().findViewById(R.id.image);
		doctor_info = (TextView) getView().findViewById(R.id.doctor_info);
		guanzhu = getView().findViewById(R.id.guanzhu);
		promissory = getView().findViewById(R.id.promissory);
		content = (TextView) getView().findViewById(R.id.content);
	}

	@Override
	protected void initData() {
		super.initData();
		// Runs after initView, because it writes into doctor_info and content, which initView
		// finds.
		bean = (DoctorListBean) getActivity().getIntent().getSerializableExtra(
				"doctor");

		if (bean != null) {
			getImage();// 获取头像
			// The name and the title id go on two lines of one TextView.
			doctor_info.setText(bean.getTrueName() + "\n" + bean.getTitleid());
			content.setText(bean.getSpecialty());
		}
	}

	@Override
	protected void initListener() {
		super.initListener();

		// 关注
		guanzhu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				attentionMethod();
			}
		});

		// 承诺
		promissory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),
						SingleFragmentActivity.class);
				intent.putExtra("doctor", bean);
				// SingleFragmentActivity receives the fragment to host as a class name under
				// "AbsolutePath".
				intent.putExtra("AbsolutePath", SelectTimeFragment.class
						.getName());
				startActivity(intent);
			}
		});
	}

	private void attentionMethod() {

	}

	private void getImage() {
		// 获取图像
		if (!TextUtils.isEmpty(bean.getAvatar())) {
			AsyncImageLoader loader = new AsyncImageLoader();
			// The cache key is the avatar path without its extension, e.g. "x/head.jpg" gives
			// "x/head"; the view is tagged with the same key.
			String imgKey = bean.getAvatar().substring(0,
					bean.getAvatar().lastIndexOf("."));
			String savePath = SDCardUtil.IMAGE_CACHE_FOLDER
					+ AppUtil.getFileNameFromUrl(bean.getAvatar());
			image.setTag(imgKey);
			// Returns a bitmap when one is already cached; null means the placeholder is shown
			// until imageLoaded delivers the image.
			Bitmap bitmap = loader.loadImage(getActivity(), imgKey,
					bean.getAvatar(), savePath, this);
			if (bitmap == null) {
				image.setImageResource(R.drawable.doctor_default_bg);
			} else {
				bitmap = BitmapUtil.getRoundedCornerBitmap(bitmap, 5);
				image.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Loader callback: the late bitmap is rounded with radius 10 and shown only when both the view
	 * and the bitmap are non-null.
	 */
	@Override
	public void imageLoaded(Bitmap bitmap, String imageUrl) {
		bitmap = BitmapUtil.getRoundedCornerBitmap(bitmap, 10);
		if (image != null && image instanceof ImageView
				&& bitmap != null) {
			image.setImageBitmap(bitmap);
		}
	}

}
