/*
 * Inflates a layout resource into a dialog pinned to the bottom of the screen and shows it
 * straight from the constructor. The optional listener gets the inflated view before the dialog
 * appears, so callers can find child views and attach handlers, and closeDialog later cancels it.
 */
package com.hb.hostital.chy.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hb.hostital.JiaoY.R;

public class ButtomDialog {
	private Dialog createDialog;
	private Context context;

	/**
	 * The listener runs after the dialog is built but before show(); with a null listener the
	 * layout is shown as inflated.
	 */
	public ButtomDialog(Context mContext, int resId, ButtomDialogListener listener) {
		this.context = mContext;
		View reportView = View.inflate(mContext, resId, null);
		createDialog = createDialog(reportView);

		if (listener != null) {
			listener.buttomDialogListener(reportView);
		}

		createDialog.show();
	}

	public void closeDialog() {
		if (createDialog != null) {
			// cancel() goes through the dialog's cancel path, the same one a touch outside takes.
			createDialog.cancel();
		}
	}

	private Dialog createDialog(View reportView) {
		final Dialog dialog = new Dialog(context, R.style.select_dialog);
		dialog.setContentView(reportView);// 布局样式

		// 设置可以点击屏幕外隐藏
		dialog.setCanceledOnTouchOutside(true);
		// 获取Dialog窗口对象
		Window window = dialog.getWindow();
		// 设置窗口的背景为透明
		window.setBackgroundDrawableResource(R.color.transparent);
		// Width fills the parent, height wraps content and gravity is BOTTOM, so the panel spans
		// the screen along its bottom edge; the edited attributes only apply once written back
		// with setAttributes.
		WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值
		lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		lp.width = LinearLayout.LayoutParams.FILL_PARENT;
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		window.setWindowAnimations(R.style.dialogWindowAnim);
		return dialog;
	}

	public interface ButtomDialogListener {
		public void buttomDialogListener(View layout);
	}
}
