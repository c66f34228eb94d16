package com.android.hyuntao.neicanglaojiao;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.android.hyuntao.neicanglaojiao.view.AppTitleBar;

/**
 * Base of the screens: title bar set-up, starting screens and a waiting dialog.
 */
public class BaseActivity extends FragmentActivity {

	protected AppTitleBar mTitleBar;
	private ProgressDialog mWaitingDialog;

	/**
	 * Finds the layout's titlebar, shows the title on it and makes its back button close the screen.
	 */
	protected void setTitleName(String title) {
		// Call only after setContentView with a layout that has R.id.titlebar; otherwise
		// findViewById gives null and the next line throws.
		mTitleBar = (AppTitleBar) findViewById(R.id.titlebar);
		mTitleBar.setTitle(title);
		mTitleBar.setBackOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected void showActivity(Class<?> cls, boolean finishThis) {
		// The new screen is started first; finishThis then drops this one from the back stack.
		startActivity(new Intent(this, cls));
		if (finishThis) {
			finish();
		}
	}

	protected void showWaitingDialog() {
		// Built once and reused for every later call.
		if (mWaitingDialog == null) {
			mWaitingDialog = new ProgressDialog(this);
			mWaitingDialog.setMessage("请稍候...");
		}
		mWaitingDialog.show();
	}

	protected void dismissWaitingDialog() {
		// Does nothing if the dialog was never made or is already closed.
		if (mWaitingDialog != null && mWaitingDialog.isShowing()) {
			mWaitingDialog.dismiss();
		}
	}
}
