/*
 * Shows the favorites in a draggable list whose first three rows use the super-favorite layout
 * (view type 0) and the rest the normal layout (type 1). Each row is bound from its Card: address
 * lines with home and work labels, distance, and for top rows the route description found in the
 * control's route map. Gestures from the base list are forwarded to FavoritesView: a removal swipe
 * starts a removal that can be undone, a long press opens the shared menu popup, a tap selects
 * either a super favorite or a normal favorite, and swipe-to-go goes to the registered listener.
 */
package com.evridor.search.ui.widget.favorite2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.data.FavoritePlace;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.ImageUtils;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;

import java.util.Iterator;
import java.util.Map;

class FavoriteListView extends DragableListView {

	public FavoriteListView(FavoritesView favoritesviewref, Context context,
			int touchableViewId) {
		super(context);
		favoritesView = favoritesviewref;
		setTouchableViewId(touchableViewId);
		initAdapter();
		setChoiceMode(CHOICE_MODE_SINGLE);
	}

	/**
	 * Looks up each row child once and stores the holder in the view's tag, so recycled rows skip
	 * findViewById.
	 */
	private ItemViewHolder createViewHolder(View view) {
		ItemViewHolder holder = new ItemViewHolder(this);
		holder.line1Text = (TextView) view
				.findViewById(R.id.ltk_suk_item_line1);
		holder.line2Text = (TextView) view
				.findViewById(R.id.ltk_suk_item_line2);
		holder.line3Text = (TextView) view
				.findViewById(R.id.ltk_suk_item_line3);
		// distanceText and routeText both resolve to the line-4 view, so whichever is set last
		// decides what that line shows.
		holder.distanceText = (TextView) view
				.findViewById(R.id.ltk_suk_item_line4);
		holder.routeText = (TextView) view
				.findViewById(R.id.ltk_suk_item_line4);
		holder.superFavIcon = (ImageView) view
				.findViewById(R.id.ltk_suk_super_fav_icon);
		holder.pinIcon = (ImageView) view
				.findViewById(R.id.ltk_suk_super_fav_pin);
		holder.textContainer = view.findViewById(R.id.ltk_suk_txt_container);
		view.setTag(holder);
		return holder;
	}

	/**
	 * A null card is ignored; otherwise the removal goes through FavoritesView so it is recorded
	 * for undo.
	 */
	protected void removeItem2(Card itemData, int positionInList) {
		if (itemData != null) {
			favoritesView.removeFavorite(itemData, positionInList);
		}
	}

	/**
	 * The menu popup is created once and kept on FavoritesView, so every row reuses it, and a
	 * configuration change there can dismiss it.
	 */
	protected void showItemMenu(Card data, View itemView) {
		super.onLongPress(data, itemView);
		if (favoritesView.menuPopup == null) {
			favoritesView.menuPopup = new FavoriteMenuPopup(favoritesView);
		}
		favoritesView.menuPopup.showFor(data, itemView);
	}

	/**
	 * Dragging left shows only the delete hint, dragging
	 * right shows only the go-to hint, and ending the drag hides both.
	 */
	@SuppressWarnings("deprecation")
	protected void onDraggingEnd(View listItem) {
		ViewUtils.setVisibility(listItem, R.id.ltk_suk_swipe_togo, View.GONE);
		ViewUtils.setVisibility(listItem, R.id.ltk_suk_swipe_to_del, View.GONE);
	}

	@SuppressWarnings("deprecation")
	protected void onDraggingLeft(View listItem) {
		ViewUtils.setVisibility(listItem, R.id.ltk_suk_swipe_togo, View.GONE);
		ViewUtils.setVisibility(listItem, R.id.ltk_suk_swipe_to_del, View.VISIBLE);
	}

	@SuppressWarnings("deprecation")
	protected void onDraggingRight(View listItem) {
		ViewUtils.setVisibility(listItem, R.id.ltk_suk_swipe_togo, View.VISIBLE);
		ViewUtils.setVisibility(listItem, R.id.ltk_suk_swipe_to_del, View.GONE);
	}

	/**
	 * A recycled convertView reuses its tagged holder, and only a null convertView is inflated.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected View onGetItemView(int position, Card data, View convertView,
			ViewGroup parent) {

		View itemView = convertView;
		ItemViewHolder holder;
		if (itemView == null) {
			// The layout is chosen by the same rule as onGetItemViewType, so a recycled view's
			// holder fits its layout.
			if (onGetItemViewType(position) == 0) {
				itemView = LayoutInflater.from(favoritesView.mContext).inflate(
						R.layout.ltk_suk_super_favorite_item2, null);
			} else {
				itemView = LayoutInflater.from(favoritesView.mContext).inflate(
						R.layout.ltk_suk_normal_favorite_item2, null);
			}
			holder = createViewHolder(itemView);
		} else {
			holder = (ItemViewHolder) itemView.getTag();
		}

		if (holder.textContainer != null) {
			// Only position 2, the last super-favorite slot, gets a 23dp bottom padding on its
			// text container.
			if (position == FavoritesView.SUPER_FAV_MAX_NUM - 1) {
				View v = holder.textContainer;
				v.setPadding(v.getPaddingLeft(),v.getPaddingTop() , v.getPaddingRight(),
						WindowUtils.dip2px(favoritesView.mContext, 23));
			}
		}
		// Entry 0 is the first address line; it is replaced by the home or work label when
		// PlaceUtil recognises it.
		String addressTextInfo[] = ViewUtils.getAddressTextInfo(data);
		if (PlaceUtil.isMyHome(addressTextInfo[0])) {
			String myHome = getResources().getString(R.string.ltk_suk_my_home);
			ViewUtils.setText(holder.line1Text, myHome, View.GONE);
		} else if (PlaceUtil.isMyWork(addressTextInfo[0])) {
			String myWork = getResources().getString(R.string.ltk_suk_my_work);
			ViewUtils.setText(holder.line1Text, myWork, View.GONE);
		} else {
			ViewUtils.setText(holder.line1Text, addressTextInfo[0], View.GONE);
		}
		ViewUtils.setText(holder.line2Text, addressTextInfo[1], View.GONE);
		ViewUtils.setText(holder.line3Text, addressTextInfo[2], View.GONE);
		// Keys are scanned with PlaceUtil.equals instead of a hashed get, so a route is found for
		// any key PlaceUtil treats as the same place; routeInfo stays null when none matches.
		Map routeInfos = favoritesView.control.getRouteInfos();
		RouteInfo routeInfo = null;
		FavoritePlace place;
		for (Iterator iterator = routeInfos.keySet().iterator(); iterator
				.hasNext();) {
			place = (FavoritePlace) iterator.next();
			if (PlaceUtil.equals(data.getPlace(), place)) {
				routeInfo = (RouteInfo) routeInfos.get(place);
				break;
			}
		}

		// Rows 0 to 2 are super favorites. In search mode they show only the distance and hide
		// both icons. Otherwise they show the icons and, when a route is known, a line "route
		// description, distance" tinted by the traffic color.
		if (position < 3) {

			holder.superFavIcon.setImageResource(ImageUtils
					.getFavoriteIconRes(favoritesView.mContext,
							data.getPlace()));
			String formattedDistance = data.getFormattedDistance(
					favoritesView.ltkContext, favoritesView.locationProvider,
					getContext());
			if (favoritesView.searchMode) {

				ViewUtils
						.setText(holder.distanceText, formattedDistance, View.VISIBLE);
				holder.distanceText.setCompoundDrawablesWithIntrinsicBounds(0,
						0, 0, 0);
				if (holder.pinIcon != null) {
					holder.pinIcon.setVisibility(View.GONE);
				}
				holder.superFavIcon.setVisibility(View.GONE);

			} else {
				String awayText = favoritesView.mContext
						.getString(R.string.ltk_suk_away);

				// Strips the trailing away text where there is one. For example, an 11-char string
				// with a 4-char suffix keeps its first 7 chars; an empty distance (no fix, or the
				// place is where the user stands) stays empty.
				String distance = formattedDistance.endsWith(awayText) ? formattedDistance.substring(0,
						formattedDistance.length() - awayText.length()) : formattedDistance;
				holder.pinIcon.setVisibility(View.VISIBLE);
				holder.superFavIcon.setVisibility(View.VISIBLE);
				// Without route info the line-4 view is hidden, so a super-favorite row outside
				// search mode shows no distance either.
				if (routeInfo != null) {
					holder.routeText.setVisibility(View.VISIBLE);
					holder.routeText.setText((new StringBuilder()).append(
							routeInfo.getRouteDesc()).append(", ").append(
							distance).toString());
					holder.routeText
							.setCompoundDrawablesWithIntrinsicBounds(
									routeInfo.getTrafficColorRes(), 0, 0, 0);
				} else {
					holder.routeText.setVisibility(View.GONE);
				}
			}
		} else {
			String formattedDistance = data.getFormattedDistance(
					favoritesView.ltkContext, favoritesView.locationProvider,
					getContext());
			ViewUtils.setText(holder.distanceText, formattedDistance, View.GONE);
			if (holder.pinIcon != null) {
				holder.pinIcon.setVisibility(View.VISIBLE);
			}
		}
		return itemView;
	}

	/**
	 * Positions 0, 1 and 2 map to type 0, and any later position maps to type 1.
	 */
	public int onGetItemViewType(int currPosition) {
		return currPosition >= 3 ? 1 : 0;
	}

	public int onGetViewTypeCount() {
		return 2;
	}

	@Override
	protected void onItemRemoved(Object favCard, int position) {
		removeItem2((Card) favCard, position);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onLongPress(Object favCard, View itemView) {
		showItemMenu((Card) favCard, itemView);
	}

	/**
	 * The card's adapter index decides the action: indexes below 3 go to onSuperFavoriteSelected,
	 * the rest to selectFavorite.
	 */
	protected void onSingleTapUp(Card favCard) {
		int index = getListAdapter().getPosition(favCard);
		if (index < 3) {
			favoritesView.control.onSuperFavoriteSelected(favCard);
		} else {
			favoritesView.control.selectFavorite(favCard);
		}
	}

	/**
	 * Without a registered view event listener the swipe-to-go gesture has no effect.
	 */
	protected void onSwipeTogo(Card card) {
		if (favoritesView.viewEventListener != null) {
			favoritesView.viewEventListener.onSwipeTogo(card);
		}
	}

	final FavoritesView favoritesView;

}
