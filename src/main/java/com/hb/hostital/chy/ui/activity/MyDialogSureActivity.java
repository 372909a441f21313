/*
 * Wraps a Dialog built from dialogsure_activity with one text view and one button; the class is
 * not itself an Activity. The constructor inflates the view, routes the button's clicks to this
 * object and creates a centred dialog that back can cancel but an outside touch cannot. A click is
 * passed to the OnsureButClickListener and the dialog is then dismissed. showDialog shows it only
 * while the owning activity is not finishing.
 */
package com.hb.hostital.chy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;

public class MyDialogSureActivity implements View.OnClickListener {

	private TextView sure_dialogactivity_textview;
	private TextView sure_dialogactivity_button;
	private View inflate;
	private Dialog dialog;
	private Activity activity;
	public MyDialogSureActivity(Activity activity,
			OnsureButClickListener clickListener) {
		this.activity = activity;
		this.clickListener = clickListener;
		inflate = View.inflate(activity, R.layout.dialogsure_activity, null);
		sure_dialogactivity_textview = (TextView) inflate
				.findViewById(R.id.sure_dialogactivity_textview);
		sure_dialogactivity_button = (TextView) inflate
				.findViewById(R.id.sure_dialogactivity_button);
		sure_dialogactivity_button.setOnClickListener(this);
		
		if (dialog == null) {
			dialog = new Dialog(activity, R.style.select_dialog);
			dialog.setCancelable(true);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setContentView(inflate);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		}
	}

	/**
	 * 点击事件
	 */
	private OnsureButClickListener clickListener;

	@Override
	public void onClick(View v) {
		if (clickListener != null) {
			if (v == sure_dialogactivity_button) {
				clickListener.onAffirmClick();
			} else {
				clickListener.onCancelClick();
			}
			// Dismissal sits inside the listener check, so with a null listener a click leaves the
			// dialog open.
			if (dialog != null) {
				dialog.dismiss();
			}
		}
	}

	public void setDialogTouchOutside(boolean bo) {
		dialog.setCanceledOnTouchOutside(bo);
	}

	public void setDialogCancelable(boolean bo) {
		dialog.setCancelable(bo);
	}

	public boolean dialogIsShowing() {
		if (dialog != null) {
			return dialog.isShowing();
		}
		return false;
	}
	public void showDialog() {
		if(dialog != null && !activity.isFinishing()){
			dialog.show();
		}
	}
	public void dismissDialog() {
		if(dialog != null ){
			dialog.dismiss();
			// Clearing the field makes later showDialog calls do nothing and dialogIsShowing
			// return false, so a new instance is needed to show the dialog again.
			dialog = null ;
		}
	}

	public interface OnsureButClickListener {
		void onAffirmClick();
		void onCancelClick();
	}
	
	public void setOkButText(String okHint){
			sure_dialogactivity_button.setText(okHint);
	}
	
	public void setCanceButText(String cancelHint){
	}
	public void setDialogText(String text){
		if(sure_dialogactivity_textview != null){
			sure_dialogactivity_textview.setText(text);
		}
	}
	public void setDialogText(int resId){
		if(sure_dialogactivity_textview != null){
			sure_dialogactivity_textview.setText(resId);
		}
	}
}
