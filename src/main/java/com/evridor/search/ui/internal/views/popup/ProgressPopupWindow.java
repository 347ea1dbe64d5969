/*
 * Progress popup built on BasePopupWindow whose dismiss() does nothing, so it stays open until
 * dismissInternal is called.
 */
package com.evridor.search.ui.internal.views.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;

import com.evridor.search.ui.R;

public class ProgressPopupWindow extends BasePopupWindow {

	public ProgressPopupWindow(Context context) {
		super(context);

		setContentView((LayoutInflater.from(context).inflate(
				R.layout.ltk_suk_progress_popup, null)));
		setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	@Override
	public void dismiss() {}

	public void dismissInternal(){
		// The only way to close this popup, since dismiss() is overridden to do nothing.
		super.dismiss();
	}
}
