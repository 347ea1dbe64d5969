/*
 * Popup base that is transparent, focusable, dismissed by outside touches and animated like a
 * dialog. Dismissal plays a click sound from the content view and then calls the listener the
 * caller supplied.
 */
package com.evridor.search.ui.internal.views.popup;

import android.content.Context;
import android.view.SoundEffectConstants;
import android.widget.PopupWindow;

import com.evridor.search.ui.R;

public class BasePopupWindow extends PopupWindow {

	protected Context context;

	PopupWindow.OnDismissListener dismissListener;

	public BasePopupWindow(Context context) {
		super(context);
		this.context = context;
		setBackgroundDrawable(context.getResources().getDrawable(
				R.drawable.ltk_suk_transparent));
		setOutsideTouchable(true);
		setFocusable(true);
		setAnimationStyle(android.R.style.Animation_Dialog);
		// The superclass keeps this internal listener for good; the override below stores the
		// caller's listener instead, so the sound always plays first. A content view must be set
		// before dismissal.
		super.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				getContentView().playSoundEffect(SoundEffectConstants.CLICK);
				if (dismissListener != null) {
					dismissListener.onDismiss();
				}
			}
		});
	}

	@Override
	public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
		dismissListener = listener;
	}
}
