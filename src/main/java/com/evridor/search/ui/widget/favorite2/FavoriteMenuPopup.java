/*
 * Long-press menu for a favorite row with pin, edit and remove buttons. showFor must run first: it
 * records the card and the row view that onClick later uses. It hides the pin button when the card
 * is already in the top three and places the window on screen. Each click dispatches to
 * FavoritesView, its popups or its listener, and then dismisses the menu.
 */
package com.evridor.search.ui.widget.favorite2;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.content.res.Configuration;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.popup.BasePopupWindow;
import com.evridor.search.ui.internal.views.popup.ReplaceSuperFavoritePopup;
import com.evridor.search.ui.model.Card;

@SuppressWarnings("deprecation")
@SuppressLint("NewApi")
class FavoriteMenuPopup extends BasePopupWindow implements View.OnClickListener {

	FavoriteMenuPopup(FavoritesView favoritesviewref) {
		super(favoritesviewref.mContext);
		favoritesViewRef = favoritesviewref;
		// The full height counts the pin button; the short height is used when the pin button is
		// hidden.
		menuHeightFull = WindowUtils.dip2px(favoritesViewRef.mContext, 160F);
		menuHeightShort = WindowUtils.dip2px(favoritesViewRef.mContext, 115F);
		menuView = LayoutInflater.from(favoritesViewRef.mContext).inflate(R.layout.ltk_suk_favorite_popup_menu, null);
		setWindowLayoutMode(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setContentView(menuView);
		// With clipping off, the window may extend past the screen edges.
		setClippingEnabled(false);
		menuView.findViewById(R.id.ltk_suk_btn_pin).setOnClickListener(this);
		menuView.findViewById(R.id.ltk_suk_btn_edit).setOnClickListener(this);
		menuView.findViewById(R.id.ltk_suk_btn_remove)
				.setOnClickListener(this);
	}

	/**
	 * Places the menu at the row's top on screen unless too little room is left below, in which
	 * case it sits on the screen bottom. For example, screen 1920, row top 1800, menu 480: 120 ≤
	 * 480, so y = 1440.
	 */
	private int computeMenuY(View parentView, boolean isPinned) {
		Rect parentViewRect = new Rect();
		parentView.getGlobalVisibleRect(parentViewRect);
		int screenHeight = WindowUtils.getScreenHeight(favoritesViewRef.mContext);
		int menuHeight = isPinned ? menuHeightShort : menuHeightFull;
		int menuY = screenHeight - parentViewRect.top <= menuHeight ? screenHeight - menuHeight
				: parentViewRect.top;
		return menuY;
	}

	private int getX() {
		boolean hasMenuKey = ViewConfiguration.get(favoritesViewRef.mContext).hasPermanentMenuKey();
		int orientation = favoritesViewRef.mContext.getResources()
				.getConfiguration().orientation;
		boolean isLandScape;
		int result;
		// In landscape without a hardware menu key, the
		// menu is shifted 42dp.
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			isLandScape = true;
		} else {
			isLandScape = false;
		}
		result = !hasMenuKey && isLandScape ? WindowUtils.dip2px(
				favoritesViewRef.mContext, 42F) : 0;
		return result;
	}

	public void showFor(Card data, View parentView) {
		card = data;
		view = parentView;
		// If the card's place is not in the list, isPinned stays false and the pin button keeps
		// the visibility from the previous showFor.
		boolean isPinned = false;
		int index = 0;
		FavoritePlace allRecentPlaces[] = (FavoritePlace[]) favoritesViewRef.favoriteList
				.toArray();
		FavoritePlace aFavoritePlace[];
		int j = (aFavoritePlace = allRecentPlaces).length;
		while (index < j) {
			FavoritePlace fp = aFavoritePlace[index];
			if (PlaceUtil.equals(data.getPlace(), fp)) {
				// The first three list entries are the pinned super favorites, so the pin button
				// is hidden for them.
				isPinned = index < 3 ? true : false;
				ViewUtils.setVisibility(menuView, R.id.ltk_suk_btn_pin,
						isPinned ? View.GONE : View.VISIBLE);
				break;
			}
			index++;
		}

		// Anchored top right, so x is measured from the right edge.
		showAtLocation(parentView, Gravity.TOP | Gravity.RIGHT, getX(), computeMenuY(parentView,
				isPinned));
	}

	/**
	 * Every click ends with dismiss, whichever button was pressed.
	 */
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ltk_suk_btn_pin) {
			// The replace popup is created once and stored on FavoritesView for reuse.
			if (favoritesViewRef.replacePopup == null) {
				favoritesViewRef.replacePopup = new ReplaceSuperFavoritePopup(favoritesViewRef.mContext, favoritesViewRef.ltkContext);
			}
			favoritesViewRef.replacePopup.show(favoritesViewRef, card);
		} else if (id == R.id.ltk_suk_btn_edit) {
			if (favoritesViewRef.editMenuListener != null) {
				favoritesViewRef.editMenuListener.onEditMenuItemClick(card);
			}
		} else if (id == R.id.ltk_suk_btn_remove) {
			// The row position is taken from the anchored view at click time, and that position is
			// what undo reinserts at.
			favoritesViewRef.removeFavorite(card, favoritesViewRef.listView
					.getPositionForView(view));
		}
		dismiss();
	}

	private View menuView;
	/**
	 * Set by showFor and read by onClick; null until showFor has run.
	 */
	private Card card;
	private View view;
	private int menuHeightFull;
	private int menuHeightShort;
	final FavoritesView favoritesViewRef;
}
