/*
 * Binds a list of MapInfoBean entries to list rows, each showing a name, a description and a
 * picture. getView inflates a new row for each position, fills the two text views and passes the
 * picture URL to getImage. getImage tags the ImageView with a key made from the URL and asks
 * AsyncImageLoader for the bitmap, showing a default drawable when none is ready. When the loader
 * later calls imageLoaded with that key, the bitmap is placed into whichever row in the last seen
 * parent carries the matching tag, so the callback has an effect only after getView has run at
 * least once.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.bean.MapInfoBean;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.AsyncImageLoader;
import com.hb.hostital.chy.util.BitmapUtil;
import com.hb.hostital.chy.util.SDCardUtil;

import java.util.List;

/**
 * 医疗导航adapter
 * 
 */
public class YLDHAdapter extends BaseAdapter implements
		AsyncImageLoader.ImageCallback {
	/**
	 * The last list view given to getView, kept so imageLoaded can search it by tag; while it is
	 * null, late images are ignored.
	 */
	private ViewGroup parent;
	private List<MapInfoBean> list; // 列表数据
	private Context context; // 上下文

	/**
	 * 构造方法
	 * 
	 * @param context
	 *            上下文
	 * @param list
	 *            列表数据
	 */
	public YLDHAdapter(Context context, List<MapInfoBean> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, giving zero rows instead of an exception.
		return null == list ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so the row bean cannot be fetched through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Stored on each call so the asynchronous callback can find rows later.
		this.parent = parent;
		// A new row is inflated on every call and convertView is not reused, so each visible row
		// has its own views and tag.
		convertView = View.inflate(context, R.layout.item_yldh_list, null);
		TextView map_name = (TextView) convertView.findViewById(R.id.map_name);
		TextView map_content = (TextView) convertView
				.findViewById(R.id.map_content);
		ImageView map_image = (ImageView) convertView
				.findViewById(R.id.map_image);
		MapInfoBean mapInfoBean = list.get(position);
		map_name.setText(mapInfoBean.getMapName());
		map_content.setText(mapInfoBean.getMapDesc());
		getImage(mapInfoBean.getMapPicture(), map_image);
		return convertView;
	}

	/**
	 * 条目图标显示
	 * 
	 * @param url
	 * @param imageView
	 */
	private void getImage(String url, ImageView imageView) {
		if (!TextUtils.isEmpty(url)) {

			// The key is the URL up to its last dot, e.g. img/a.png gives img/a; it is both the
			// view tag and the loader key, which is how imageLoaded finds the right row.
			String imgKey = url.substring(0, url.lastIndexOf("."));
			String savePath = SDCardUtil.IMAGE_CACHE_FOLDER
					+ AppUtil.getFileNameFromUrl(url);
			imageView.setTag(imgKey);
			// Falls back to a new loader if getInstance gives none.
			AsyncImageLoader mAsyncImageLoader = AsyncImageLoader.getInstance();
			if (null == mAsyncImageLoader) {
				mAsyncImageLoader = new AsyncImageLoader();
			}
			// Passing this as the callback means a bitmap not available now arrives later through
			// imageLoaded.
			Bitmap bitmap = mAsyncImageLoader.loadImage(context, imgKey, url,
					savePath, this);
			if (null == bitmap) {
				imageView.setImageResource(R.drawable.doctor_default_bg);
			} else {
				bitmap = BitmapUtil.getRoundedCornerBitmap(bitmap, 5);
				imageView.setImageBitmap(bitmap);
			}
		} else {
			// A null or empty URL goes straight to the default drawable.
			imageView.setImageResource(R.drawable.doctor_default_bg);
		}
	}

	@Override
	public void imageLoaded(Bitmap bitmap, String key) {
		if (parent != null) {
			bitmap = BitmapUtil.getRoundedCornerBitmap(bitmap, 10);
			// Finds nothing when no attached row carries the key, for example after the row has
			// left the screen, and the bitmap is then dropped.
			View v = parent.findViewWithTag(key);
			if (v == null || !(v instanceof ImageView)) {
				return;
			}
			ImageView iv = (ImageView) v;
			if (bitmap != null) {
				iv.setImageBitmap(bitmap);
			}
		}
	}
}
