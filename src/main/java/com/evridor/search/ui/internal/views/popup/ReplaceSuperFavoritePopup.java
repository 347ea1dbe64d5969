package com.evridor.search.ui.internal.views.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Place;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.internal.utils.ImageUtils;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.Card;

/**
 * Lists up to three favorites for the user to pick one to replace. Picks are applied to
 * favoriteList through a one-shot DataSetObserver.
 */
public class ReplaceSuperFavoritePopup extends BasePopupWindow implements OnClickListener {

	private Context context;
	OnClickListener favoriteClickListener;

	private View popupView;
	FavoriteList favoriteList;

	private Card card;
	private boolean exchangeMode = true;

	private FavoritePlace pinnedPlace;

	public ReplaceSuperFavoritePopup(Context context,
			LTKContext ltkContext) {
		super(context);
		this.context = context;
		favoriteList = DataFactory.instance().createFavoriteListProxy();

		popupView = LayoutInflater.from(context).inflate(
				R.layout.ltk_suk_favorite_replace_popup, null);
		setWindowLayoutMode(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(popupView);

		// Runs with no pin, so places[0] requires at least one favorite. The cast also requires
		// toArray() to return a FavoritePlace array.
		refreshItems();

		popupView.findViewById(R.id.ltk_suk_btn_cancel).setOnClickListener(
				this);
		popupView.findViewById(R.id.ltk_suk_fav_1).setOnClickListener(this);
		popupView.findViewById(R.id.ltk_suk_fav_2).setOnClickListener(this);
		popupView.findViewById(R.id.ltk_suk_fav_3).setOnClickListener(this);

	}

	private void refreshItems() {
		FavoritePlace[] places = favoriteList.toArray();

		// Show title with pinned information.
		if (pinnedPlace != null) {
			ViewUtils.setText(context, R.id.ltk_suk_title1, popupView,
					R.string.ltk_suk_you_can_have_only_one_my_home);
			ViewUtils.setText(context, R.id.ltk_suk_title2, popupView,
					R.string.ltk_suk_select_to_replace);
		} else {
			ViewUtils.setText(context, R.id.ltk_suk_title1, popupView,
					R.string.ltk_suk_select_pined_fav_to_replace);
			ViewUtils.setText(context, R.id.ltk_suk_title2, popupView,
					R.string.ltk_suk_only_3_at_a_time);
		}

		// Show favorite items with pinned information
		bindFavorite(R.id.ltk_suk_fav_1, pinnedPlace != null ? pinnedPlace
				: places[0]);
		bindFavorite(R.id.ltk_suk_fav_2,
				pinnedPlace == null && places.length >= 2 ? places[1] : null);
		bindFavorite(R.id.ltk_suk_fav_3,
				pinnedPlace == null && places.length >= 3 ? places[2] : null);
	}

	private void bindFavorite(int id, FavoritePlace favorite) {
		View container = popupView.findViewById(id);
		// Null hides the slot. The tag is the favorite that onClick reads back.
		if (favorite == null) {
			container.setVisibility(View.GONE);

		} else {
			container.setVisibility(View.VISIBLE);

			Card item = new Card(favorite);
			container.setTag(favorite);
			String[] addressArray = ViewUtils.getAddressTextInfo(item);
			TextView line1 = (TextView) container
					.findViewById(R.id.ltk_suk_item_line1);
			TextView line2 = (TextView) container
					.findViewById(R.id.ltk_suk_item_line2);
			TextView line3 = (TextView) container
					.findViewById(R.id.ltk_suk_item_line3);
			ImageView icon = (ImageView) container
					.findViewById(R.id.ltk_suk_super_fav_icon);

			ViewUtils.setText(line1, addressArray[0], View.GONE);
			ViewUtils.setText(line2, addressArray[1], View.GONE);
			ViewUtils.setText(line3, addressArray[2], View.GONE);
			icon.setImageResource(ImageUtils.getFavoriteIconRes(context,
					item.getPlace()));

		}

	}

	/**
	 * Update the pinned place in the favorite list, or remove it if it is
	 * listed more than once, then clear the observer.
	 * 
	 * @param view
	 *            The popup menu item that was clicked.
	 * 
	 * @param updateName
	 *            Flag indicates whether to clear pinned place name or not.
	 */
	private void updateOrRemove(View view, boolean updateName) {

		// No pin means nothing is written, but the observer is still cleared.
		if (pinnedPlace != null) {

			if (updateName) {
                pinnedPlace.setName(null);
            }

			FavoritePlace[] places = favoriteList.toArray();

			int addTimes = 0;
			for (FavoritePlace item : places) {
				// count how often the pinned place is listed
				if (item.equals(pinnedPlace)) {
                    addTimes++;
                }
			}

			// A pinned place listed twice means it was just added as a duplicate, so it is
			// removed. Otherwise it is updated in place.
			if (addTimes >= 2) {
                favoriteList.remove(pinnedPlace);
            } else {
                favoriteList.update(pinnedPlace);
            }

		}

		// clear observer
		favoriteList.setDataSetObserver(null);
	}

	/**
	 * The observer is set before exchange() so that exchange's notification triggers
	 * removeFavorite. It clears itself first so the follow-up update or remove does not call it
	 * again.
	 */
	final void exchangePlaces(Place fromPlace, Place selectedFav, final View view) {

		DataSetObserver observer = new DataSetObserver() {

			@Override
			public void onNotify(Object o, State state) {
				onPlaceChanged((FavoritePlace) o, state);
			}

			public void onPlaceChanged(FavoritePlace place, State state) {
				// clear current observer
				favoriteList.setDataSetObserver(null);
				// update or remove the pinned place
				removeFavorite(view);
			}

		};

		// exchange places
		favoriteList.setDataSetObserver(observer);
		favoriteList.exchange(PlaceUtil.getPosition(fromPlace),
				PlaceUtil.getPosition(selectedFav));
	}

	final void removeFavorite(View view) {
			updateOrRemove(view, true);
	}

	@Override
	public void onClick(final View view) {

		if (view.getId() == R.id.ltk_suk_btn_cancel) {
			dismiss();

		} else {
			// The tag was set in bindFavorite; cancel has none.
			final FavoritePlace tag = (FavoritePlace) view.getTag();
			// One-shot chain: an ADDED place is exchanged with the picked favorite; any other
			// state goes straight to update or remove. The click listener then runs.
			DataSetObserver observer = new DataSetObserver() {

				@Override
				public void onNotify(Object o, State state) {
					onPlaceChanged((FavoritePlace) o, state);
				}

				public void onPlaceChanged(FavoritePlace place, State state) {
					favoriteList.setDataSetObserver(null);// clear current observer
					if (state == State.ADDED) {
						// the place was added: exchange it with the selected
						// favorite place
						exchangePlaces(place, tag, view);
					} else {
						// update or remove the pinned place
						removeFavorite(view);
					}
					if (favoriteClickListener != null) {
						favoriteClickListener.onClick(view);// update current
						// controller's state
					}
				}
			};
			// Registered before add() or exchange() so their notification reaches it. The list
			// holds only one observer.
			favoriteList.setDataSetObserver(observer);

			// card must be set by show() before any click. -1 means the place is not a favorite
			// yet.
			int currentFavIndex = PlaceUtil.getPosition(card.getPlace());// get current's index
			boolean samePlace = false;
			// Only names are compared. A null name counts as different.
			if (card.getPlace().getName() != null) {
                samePlace = card.getPlace().getName().equals(tag.getName());
            }

			// current place is not a favorite yet and differs from the
			// selected favorite place
			if (currentFavIndex == -1 && !samePlace) {
				// create new Favorite based on Place
				FavoritePlace favoritePlace = PlaceUtil.getFavoritePlace(card
						.getPlace());

				favoriteList.add(favoritePlace);
			} else {

				// Exchange mode relies on the observer. Otherwise the observer is cleared and the
				// change is written directly.
				if (exchangeMode && currentFavIndex != -1) {
					// exchange places
					favoriteList.exchange(currentFavIndex, PlaceUtil
							.getPosition(tag));
				} else {
					favoriteList.setDataSetObserver(null);
					updateOrRemove(view, !samePlace);
					if (favoriteClickListener != null) {
						favoriteClickListener.onClick(view);
					}
				}

			}

			// The popup closes without waiting for the observer to fire.
			dismiss();
		}

	}

	public void setOnFavoriteClickListener(OnClickListener listener) {
		this.favoriteClickListener = listener;
	}

	/**
	 * Show favorite pop-up, with this place as a favorite.
	 */
	public void show(View view, Card card) {
		// Default: no pin, exchange mode.
		show(view, card, null, true);
	}

	/**
	 * Show favorite pop-up. If exchangeMode is true, the place will be
	 * exchanged as a favorite, otherwise, the place will update and clear pin
	 * state in place name.
	 */
	public void show(View view, Card card, FavoritePlace pin, boolean exchangeMode) {
		this.card = card;
		this.pinnedPlace = pin;
		this.exchangeMode = exchangeMode;
		// Rebinds before showing, so the slots match the current list and pin.
		refreshItems();
		showAtLocation(view, Gravity.CENTER, 0, 0);
	}
}
