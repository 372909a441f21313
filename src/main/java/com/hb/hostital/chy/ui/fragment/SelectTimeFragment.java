/*
 * Shows the chosen doctor's name, title and photo above a time-picking area whose content depends
 * on the static order mode. initView reads the doctor bean from the host activity's intent and
 * starts the photo load. If the bean has no avatar URL, a network request looks it up, stores it
 * in the bean and runs the image load again. initData fills the child container either with a
 * pager fragment or with a one-slot TimeFragemnt built from the doctor bean. The photo arrives
 * either at once from loadImage or later through the imageLoaded callback.
 */
package com.hb.hostital.chy.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.bean.QuickOrderRegistGetListBean;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.AsyncImageLoader;
import com.hb.hostital.chy.util.BitmapUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;
import com.hb.hostital.chy.util.SDCardUtil;
import com.hb.hostital.chy.util.log.LogData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SelectTimeFragment extends BaseFragment implements AsyncImageLoader.ImageCallback {

	/**
	 * Static, so one value is shared by every instance; initData reads it to choose the child
	 * fragment, where 0 gives the pager and any other value the one-slot list.
	 */
	public static int orderType = 0;// 0为预约挂号、1为快速挂号

	/**
	 * Doctor read from the activity intent under "doctor"; it may be null, and then no photo is
	 * requested.
	 */
	private DoctorListBean bean;
	private ImageView icon;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_select_time, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	protected void initView() {

		setTitleContent("选择预约时间");
		bean = (DoctorListBean) getActivity().getIntent().getSerializableExtra(
				"doctor");
		TextView doctor_info = (TextView) getView().findViewById(
				R.id.doctor_info);
		icon = (ImageView) getView().findViewById(R.id.icon);
		if (bean != null) {
			doctor_info.setText(bean.getTrueName() + "\n" + bean.getTitleid());
			getImage();
		} else {
			// Without a doctor bean the info text shows a fixed error code instead, and getImage
			// is never called.
			doctor_info.setText("错误码：000000034");
		}

	}

	@Override
	protected void initData() {
		// The system restores child fragments after a configuration change, so adding another here
		// would stack a second one in the same container.
		if (getChildFragmentManager().findFragmentById(R.id.fragment_parent) != null) {
			return;// 旋转后已由系统恢复
		}
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		if (orderType == 0) {
			transaction.add(R.id.fragment_parent, new TimeViewPagerFragment());
		} else {
			// Quick mode builds a one-item list whose department, doctor and title come from bean,
			// so bean must be non-null on this path.
			List<QuickOrderRegistGetListBean> list = new ArrayList<QuickOrderRegistGetListBean>();
			QuickOrderRegistGetListBean item = new QuickOrderRegistGetListBean();
			item.setTimeparttypeName("下午");
			item.setTimepart("2:00");
			item.setClinicdate("2015-11-12");
			item.setDepartmentName(bean.getDepartName());
			item.setDoctorName(bean.getTrueName());
			item.setDoctorTitleName(bean.getTitleName());
			list.add(item);
			transaction.add(R.id.fragment_parent, new TimeFragemnt(list));
		}

		// The add still goes through if state was already saved, but it is then lost if the
		// fragment is restored from that saved state.
		transaction.commitAllowingStateLoss();

	}

	@Override
	protected void initListener() {

	}

	/**
	 * An empty avatar triggers a server lookup that calls back into this method later; otherwise
	 * the image is loaded from cache or network.
	 */
	private void getImage() {
		if (TextUtils.isEmpty(bean.getAvatar())) {
			LogData.e("SelectTimeFragment", "没有医生图片地址........获取");
			// 查新获取医生头像
			getDoctorInfoByAccountId(bean.getAccountId());
		} else {
			AsyncImageLoader imageLoader = new AsyncImageLoader();
			// The cache key is the avatar URL without its last extension, e.g. "x/d12.jpg" becomes
			// "x/d12"; the same key is set as the icon's tag.
			String key = bean.getAvatar().substring(0,
					bean.getAvatar().lastIndexOf("."));
			// Local file path made of the cache folder plus the file name taken from the URL.
			String url = SDCardUtil.IMAGE_CACHE_FOLDER
					+ AppUtil.getFileNameFromUrl(bean.getAvatar());
			icon.setTag(key);
			Bitmap bitmap = imageLoader.loadImage(getActivity(), key,
					bean.getAvatar(), url, this);

			// A null result shows the placeholder; since this fragment is passed as the callback,
			// imageLoaded may still deliver the bitmap later.
			if (bitmap == null) {
				icon.setImageResource(R.drawable.doctor_default_bg);
			} else {
				bitmap = BitmapUtil.getRoundedCornerBitmap(bitmap, 5f);
				icon.setImageBitmap(bitmap);
			}
		}
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String imageUrl) {
		// The callback path rounds the corners with radius 10, and a null result leaves the
		// current image in place.
		Bitmap roundedCornerBitmap = BitmapUtil.getRoundedCornerBitmap(
				bitmap, 10f);
		if (icon != null && icon instanceof ImageView) {
			if (roundedCornerBitmap != null) {
				icon.setImageBitmap(roundedCornerBitmap);
			}
		}

	}

	/**
	 * Sends a doctor lookup for the given id and, on a usable reply, fills in bean's avatar and
	 * reloads the image.
	 */
	public void getDoctorInfoByAccountId(String doctorid) {
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {

			@Override
			public void listener(String object) {
				// The reply can arrive after the fragment has left its activity; returning here
				// keeps bean and icon untouched in that case.
				if (getActivity() == null || getActivity().isFinishing())
					return;
				if (object == null) {
					LogData.e("SelectTimeFragment", "医生头像地址获取失败");
				} else {
					JSONObject jsonobject = JSON.parseObject(object);
					String doctorListJson = jsonobject.getString("doctorList");
					if (!TextUtils.isEmpty(doctorListJson)) {
						List<DoctorListBean> doctors = JSON.parseArray(doctorListJson,
								DoctorListBean.class);
						if (doctors != null) {
							if (doctors.size() > 0) {
								// Only the first doctor in doctorList is used; when it has an
								// avatar, getImage runs again and now takes the loading branch, so
								// the lookup does not repeat.
								if (!TextUtils.isEmpty(doctors.get(0)
										.getAvatar())) {
									bean.setAvatar(doctors.get(0)
											.getAvatar());
									getImage();
								} else {
									LogData.e("SelectTimeFragment",
											"parseArray.get(0).getAvatar()="
													+ doctors.get(0)
															.getAvatar());
								}
							}
						}
					}
				}

			}
		};
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// The request carries the method name and the doctor id as form pairs.
		params.add(new BasicNameValuePair("method",
				"doctor.get_list_by_departid"));
		params.add(new BasicNameValuePair("doctorid", doctorid));
		new RequestAsyncTask(listener).execute(params);
	}
}
