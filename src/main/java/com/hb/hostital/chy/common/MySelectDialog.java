/*
 * Wraps a two-button confirmation dialog built from an inflated layout. The constructor inflates
 * the views, routes both buttons to this object's onClick and creates the Dialog, which showDialog
 * then displays. A click on the confirm button calls onAffirmClick, and any other click calls
 * onCancelClick, after which the dialog is dismissed. dismissDialog drops the dialog reference, so
 * afterwards showDialog does nothing and dialogIsShowing returns false.
 */
package com.hb.hostital.chy.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;

public class MySelectDialog implements View.OnClickListener{

	private View inflate;
	private TextView dialogactivity_textview;
	private TextView dialogactivity_button;
	private TextView dialogactivity_cancel_button;
	private Dialog dialog;
	private Activity activity;
	private OnButClickListener clickListener;


	public MySelectDialog(Activity activity,OnButClickListener onClickListener) {
		this.activity = activity;
		this.clickListener=onClickListener;
		
		inflate = View.inflate(activity, R.layout.dialogtwo_activity, null);
		
		dialogactivity_textview = (TextView) inflate.findViewById(R.id.dialogactivity_textview);
		dialogactivity_button = (TextView) inflate.findViewById(R.id.dialogactivity_button);
		dialogactivity_cancel_button = (TextView) inflate.findViewById(R.id.dialogactivity_cancel_button);

		dialogactivity_button.setOnClickListener(this);
		dialogactivity_cancel_button.setOnClickListener(this);
		
		// 创建对象
		if (dialog == null) {
			dialog = new Dialog(activity, R.style.select_dialog);
			dialog.setCancelable(true);
			// Defaults are that the back key cancels and a touch outside does not; the two setters
			// below change these.
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(inflate);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		}
	}
	
	
	@Override
	public void onClick(View v) {
		// With no listener set, a click does nothing and the dialog stays open.
		if (clickListener!=null) {
			if (v == dialogactivity_button) {
				clickListener.onAffirmClick();
			}else {
				clickListener.onCancelClick();
			}
			// Only hides the dialog and keeps the reference, unlike dismissDialog, so showDialog
			// can display it again.
			if (dialog!=null) {
				dialog.dismiss();
			}
		}
		
	}
	

	/** 设置点击对话框外部是否可取消 */
	public void setDialogTouchOutside(boolean is){
		// Needs the dialog reference, so call this before dismissDialog.
		dialog.setCanceledOnTouchOutside(is);
	}
	
	/** 设置对话框是否可取消 */
	public void setDialogCancelable(boolean is){
		dialog.setCancelable(is);
	}
	
	/**
	 * 判断dialog当前是否显示
	 */
	public boolean dialogIsShowing() {
		if (dialog != null) {
			return dialog.isShowing();
		}
		return false;
	}

	/**
	 * 显示dialog
	 */
	public void showDialog() {
		if (dialog != null) {
			if (!activity.isFinishing()) {// 防止退出界面时出错
				dialog.show();
			}
		}
	}

	/**
	 * 隐藏消失dialog
	 */
	public void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the reference makes this dismissal final, and later show calls are ignored.
			dialog = null;
		}
	}


	/** 设置 确定按钮的名称 */
	public void setOkButText(String okHint) {
		dialogactivity_button.setText(okHint);
	}

	/** 设置 取消按钮的名称 */
	public void setCanceButText(String cancelHint) {
		dialogactivity_cancel_button.setText(cancelHint);
	}



	/**
	 * dialog中显示提示语
	 * 
	 * @param str
	 */
	public void setDialogText(String str) {
		if (dialogactivity_textview != null) {
			dialogactivity_textview.setText(str);
		}
	}
	
	/**
	 * dialog中显示提示语
	 * 
	 * @param str
	 */
	public void setDialogText(int str) {
		// This overload takes a string resource id, which TextView.setText resolves to text.
		if (dialogactivity_textview != null) {
			dialogactivity_textview.setText(str);
		}
	}
	
	/** 点击监听 回调接口 **/
	 public interface OnButClickListener{
		 public void onAffirmClick();
		 public void onCancelClick();
	 }
}
