/*
 * Bitmap helpers: decoding a file, optionally subsampled toward a target size, clipping an image
 * to rounded corners or to a centred circle, and starting the fade-in animation on a view.
 */
package com.hb.hostital.chy.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.hb.hostital.JiaoY.R;
import com.hb.hostital.chy.MyApplication;

public class BitmapUtil {

	public static Bitmap decodeFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** 按目标大小缩小采样后解码 */
	public static Bitmap decodeFile(String path, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass fills only outWidth and outHeight and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while one more halving still meets both targets, so the result is
		// never smaller than width by height. For 4000×3000 toward 800×600 the sample goes 2, then
		// 4 (1000×750), and stops because 8 would give 500×375.
		while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 圆角图片 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// The rounded rectangle acts as a mask; SRC_IN then keeps only the source pixels that fall
		// inside it.
		canvas.drawRoundRect(new RectF(rect), roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/** 圆形图片 */
	public static Bitmap toRoundBitmap(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		// Crops the centred square of the shorter side; a 300×200 image gives x 50 to 250. A
		// radius of half that side then makes the rounded rectangle a circle.
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
		return getRoundedCornerBitmap(square, size / 2f);
	}

	/** 徐徐显示 */
	public static void setFadeIn(View view) {
		// Loads the animation with the application context, so any view can use it.
		view.startAnimation(AnimationUtils.loadAnimation(MyApplication.getInstance(), R.anim.fade_in));
	}
}
