/*
 * Confirm/cancel dialog whose text comes from constructors and chained setters and is bound to the
 * layout's views once, in onCreate. Clicks on the two buttons go to onClick, which reports the
 * choice to an optional OnCloseListener. The type string then decides whether cancel dismisses the
 * dialog or ends the process, and also which key presses are consumed.
 */
package cn.jaltara.shangyiyi.member.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.jaltara.shangyiyi.member.R;

public class CommomDialog extends Dialog implements android.view.View.OnClickListener {
	private OnCloseListener listener;
	private Context mContext;
	private String content;
	private String type;
	private TextView contentTxt;
	private TextView titleTxt;
	private TextView submitTxt;
	private TextView cancelTxt;
	private String positiveName;
	private String negativeName;
	private String title;

	/**
	 * This constructor and the protected one leave type null; a null type closes the dialog on a
	 * cancel click and has onKeyDown consume only Back.
	 */
	public CommomDialog(Context context) {
		super(context);
		this.mContext = context;
	}

	public CommomDialog(Context context, String content) {
		super(context, R.style.dialog);
		this.mContext = context;
		this.content = content;
	}

	public CommomDialog(Context context, int themeResId, String content) {
		super(context, themeResId);
		this.mContext = context;
		this.content = content;
	}

	/**
	 * Only this constructor sets a listener and a type; with any other constructor a submit click
	 * does nothing.
	 */
	public CommomDialog(Context context, int themeResId, String content, String type, OnCloseListener listener) {
		super(context, themeResId);
		this.type = type;
		this.mContext = context;
		this.content = content;
		this.listener = listener;
	}

	protected CommomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.mContext = context;
	}

	/**
	 * The setters only store values and return this for chaining; they must run before the first
	 * show, because initView reads them once during onCreate and later calls leave the views
	 * unchanged.
	 */
	public CommomDialog setTitle(String title) {
		this.title = title;
		return this;
	}


	public CommomDialog setPositiveButton(String name) {
		this.positiveName = name;
		return this;
	}

	public CommomDialog setNegativeButton(String name) {
		this.negativeName = name;
		return this;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_buy_cookbook);
		this.setCanceledOnTouchOutside(false);
		initView();
	}

	private void initView() {
		contentTxt = (TextView) findViewById(R.id.dialog_tv_content);
		titleTxt = (TextView) findViewById(R.id.dialog_tv_title);
		submitTxt = (TextView) findViewById(R.id.dialog_tv_submit);
		submitTxt.setOnClickListener(this);
		cancelTxt = (TextView) findViewById(R.id.dialog_tv_cancel);
		cancelTxt.setOnClickListener(this);
		contentTxt.setText(content);
		// Empty or null names keep the layout's default button and title text.
		if (!TextUtils.isEmpty(positiveName)) {
			submitTxt.setText(positiveName);
		}
		if (!TextUtils.isEmpty(negativeName)) {
			cancelTxt.setText(negativeName);
		}
		if (!TextUtils.isEmpty(title)) {
			titleTxt.setText(title);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_tv_submit:
				// Submit never dismisses, so the listener must close the dialog itself if it
				// should go away.
				if (listener != null) {
					listener.onClick(this, true);
				}
				break;
			case R.id.dialog_tv_cancel:
				if (listener != null) {
					listener.onClick(this, false);
				}
				// The listener is told first; then a null type or "0" dismisses, while any other
				// type, such as "1", calls System.exit(0).
				if (type == null || type.equals("0")) {
					this.dismiss();
				} else {
					System.exit(0);
				}
				break;
		}
	}

	public interface OnCloseListener {
		public void onClick(Dialog dialog, boolean confirm);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With type "0" every key is consumed, Back included; otherwise only Back is consumed, and
		// other keys return false without reaching Dialog's default handling.
		if ("0".equals(type)) {
			return true;
		} else {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}
		}
		return false;
	}
}
