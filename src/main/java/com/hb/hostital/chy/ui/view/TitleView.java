/*
 * A title bar built from the header layout: a back area that finishes the hosting activity, a
 * centred title and two alternative right-side controls. The right side is either a button or a
 * text control. Setting the text control hides the button, but setting the button does not hide
 * the text control.
 */
package com.hb.hostital.chy.ui.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hb.hostital.JiaoY.R;

public class TitleView extends LinearLayout {

	private Context context;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public TitleView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	private RelativeLayout header_goback;
	private TextView header_title;
	private Button header_title_btn;
	private TextView header_title_text_but;

	private void init() {
		View view = View.inflate(context, R.layout.header, null);
		header_goback = (RelativeLayout) view.findViewById(R.id.header_goback);
		header_title = (TextView) view.findViewById(R.id.header_title);
		header_title_btn = (Button) view.findViewById(R.id.header_title_btn);
		header_title_text_but = (TextView) view
				.findViewById(R.id.header_title_text_but);
		header_goback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Casts the context to Activity, so the view must be created with an Activity
				// context.
				if (context != null) {
					((Activity) context).finish();
				}

			}
		});
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(view, layoutParams);
	}

	public void setTitleText(String str) {
		header_title.setText(str);
	}

	public void setTitleText(int res) {
		setTitleText(context.getResources().getString(res));
	}

	public void setRightButClickListener(String textString,
			int backgroundResource, android.view.View.OnClickListener listener) {
		// A null listener keeps any listener set earlier.
		if (listener != null) {
			header_title_btn.setOnClickListener(listener);
		}
		// A resource id of 0 means no background, so the button is drawn transparent.
		if (backgroundResource != 0) {
			header_title_btn.setBackgroundResource(backgroundResource);
		} else {
			header_title_btn.setBackgroundColor(getResources().getColor(
					R.color.transparent));
		}
		header_title_btn.setText(textString);
		header_title_btn.setVisibility(VISIBLE);
	}

	/**
	 * 会影响setRightButClickListener的使用
	 * 
	 * @param textString
	 * @param backgroundResource
	 * @param listener
	 */
	public void setRightTextClickListener(String textString,
			int backgroundResource, android.view.View.OnClickListener listener) {
		if (listener != null) {
			header_title_text_but.setOnClickListener(listener);
		}
		if (backgroundResource != 0) {
			header_title_text_but.setBackgroundResource(backgroundResource);
		} else {
			header_title_text_but.setBackgroundColor(getResources().getColor(
					R.color.transparent));
		}
		header_title_text_but.setText(textString);
		// Hides the button so only the text control shows on the right.
		header_title_btn.setVisibility(GONE);
		header_title_text_but.setVisibility(VISIBLE);
	}

	public void setBackButVisiable(boolean b) {
		if (b) {
			header_goback.setVisibility(VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the back area's space, so the title does not shift.
			header_goback.setVisibility(INVISIBLE);
		}
	}
}
