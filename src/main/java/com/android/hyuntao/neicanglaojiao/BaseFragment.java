package com.android.hyuntao.neicanglaojiao;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Base of the fragments: a page index for paged requests and helpers that go through the host.
 */
public class BaseFragment extends Fragment {

	/**
	 * Pages are counted from 1; page 1 means a fresh load.
	 */
	protected int mPageIndex = 1;

	protected void showActivity(Class<?> cls) {
		// Needs the fragment attached, because getActivity() is null otherwise.
		getActivity().startActivity(new Intent(getActivity(), cls));
	}

	protected void dismissWaitingDialog() {
		// instanceof is false for null, so a detached fragment does nothing here.
		if (getActivity() instanceof BaseActivity) {
			((BaseActivity) getActivity()).dismissWaitingDialog();
		}
	}
}
