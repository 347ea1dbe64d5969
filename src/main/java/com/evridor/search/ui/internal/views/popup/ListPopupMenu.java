/*
 * Popup that shows a ListView filled by a ListViewAdapter, either built from plain strings or
 * supplied by the caller. Both constructors go through initialize, which inflates the menu layout
 * and attaches the adapter. Each show method calls the superclass and then an optional
 * OnShowUpListener, so callers can react once the menu is on screen.
 */
package com.evridor.search.ui.internal.views.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.views.ListViewAdapter;

public class ListPopupMenu extends PopupWindow {

	private ListView listView;
	private ListViewAdapter adapter;
	private Context mContext;
	private View contentView;

	/**
	 * Notified after the menu has been shown.
	 */
	public interface OnShowUpListener {
		void onShowUp();
	}

	/**
	 * Construct a ListPopupMenu with a default adapter for the given items.
	 * 
	 * @param context
	 *            The context.
	 * @param menuItems
	 *            The items in the menu.
	 */
	public ListPopupMenu(Context context, int selector, int bgColor,
			String... menuItems) {
		super(context);
		initialize(context, new ListViewAdapter(context, selector, bgColor,
				menuItems));
	}

	/**
	 * Construct a ListPopupMenu with the listview adapter.
	 * 
	 * @param context
	 *            The context.
	 * @param adapter
	 *            The adapter associated with the listview inside the popup.
	 */
	public ListPopupMenu(Context context, ListViewAdapter adapter) {
		super(context);
		initialize(context, adapter);
	}

	private void initialize(final Context context, ListViewAdapter adapter) {
		this.mContext = context;
		// getContext() returns mContext, so mContext must be assigned on the line above before
		// this call.
		setBackgroundDrawable(getContext().getResources().getDrawable(
				R.drawable.ltk_suk_transparent));
		// Only the height is set here; the width is left to the superclass default or to the
		// caller.
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		contentView = LayoutInflater.from(mContext).inflate(
				R.layout.ltk_suk_popup_menu, null);
		setContentView(contentView);
		listView = (ListView) contentView.findViewById(R.id.ltk_suk_menu_list);
		this.adapter = adapter;
		listView.setAdapter(this.adapter);
		setFocusable(true);
		// Lets the popup take focus while still allowing the soft keyboard to show.
		setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
	}

	public ListViewAdapter getAdapter() {
		return adapter;
	}

	public Context getContext() {
		return mContext;
	}

	public ListView getListView() {
		return listView;
	}

	public void setOnShowUpListener(OnShowUpListener onShowUpListener) {
		this.showUpListener = onShowUpListener;
	}

	public void setPopupBackgroundColor(int color) {
		// Colors the inflated content view, because the window background itself is transparent.
		contentView.setBackgroundColor(color);
	}

	/**
	 * Stays null until a listener is set; the show methods then skip the notification.
	 */
	private OnShowUpListener showUpListener;

	@Override
	public void showAsDropDown(View anchor) {
		// Calls the superclass's three-argument method directly rather than the override below, so
		// the listener fires only once per show.
		super.showAsDropDown(anchor, 0, 0);
		if (showUpListener != null) {
			showUpListener.onShowUp();
		}
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
		if (showUpListener != null) {
			showUpListener.onShowUp();
		}
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		if (showUpListener != null) {
			showUpListener.onShowUp();
		}
	}

}
