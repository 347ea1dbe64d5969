package com.evridor.search.ui.internal.views.popup;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.WindowUtils;

/**
 * The bar shown at the bottom after a favorite or recent place was removed: says what was removed
 * and offers to undo it. It does not take the focus, so the list under it stays usable; its
 * dismissal (by touch outside or by the owner) is when the removal is kept.
 */
public class UndoPopup extends BasePopupWindow {

	public static final int TYPE_FAVORITES = 0;

	public static final int TYPE_RECENTS = 1;

	/** Distance from the bottom of the screen, in dip, by orientation. */
	private static final float MARGIN_PORTRAIT_DIP = 64;
	private static final float MARGIN_LANDSCAPE_DIP = 32;

	public UndoPopup(Context context, int type) {
		super(context);
		View content = LayoutInflater.from(context).inflate(R.layout.ltk_suk_undo_panel, null);
		((TextView) content.findViewById(R.id.ltk_suk_undo_panel_text)).setText(
				type == TYPE_FAVORITES ? R.string.ltk_suk_favorite_removed : R.string.ltk_suk_recent_removed);
		setContentView(content);
		setWidth(LayoutParams.WRAP_CONTENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setFocusable(false);
	}

	/**
	 * The undo button calls listener.
	 */
	public void setOnClickListener(View.OnClickListener listener) {
		getContentView().findViewById(R.id.ltk_suk_undo).setOnClickListener(listener);
	}

	/**
	 * Shows the bar at the bottom of anchor's window; one already shown stays.
	 */
	public void show(View anchor) {
		if (!isShowing() && anchor.getWindowToken() != null) {
			showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomMargin(anchor.getContext()));
		}
	}

	/**
	 * Moves a shown bar to the margin of the new orientation.
	 */
	public void onConfigurationChanged(Context context, Configuration configuration, View anchor) {
		if (isShowing()) {
			update(0, bottomMargin(context), -1, -1);
		}
	}

	private static int bottomMargin(Context context) {
		return WindowUtils.dip2px(context, WindowUtils.isLandscape(context) ? MARGIN_LANDSCAPE_DIP : MARGIN_PORTRAIT_DIP);
	}
}
