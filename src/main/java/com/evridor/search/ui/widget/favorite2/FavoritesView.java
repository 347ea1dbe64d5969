/*
 * Favorites widget that swaps between a list of favorite cards and an empty view in its frame.
 * initialize must run before the other methods: it builds the control, the list view, the undo
 * popup and the favorites list observer, and getControl throws before that. On each rebuild the
 * first three places keep their order as super favorites, the rest are sorted by distance, and the
 * route info of places past the third is dropped. A removal is held in pendingRemoval so the undo
 * popup can reinsert it. A non-empty search query switches to a filtered list and blocks the
 * normal rebuild until the query is empty again.
 */
package com.evridor.search.ui.widget.favorite2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.views.popup.ReplaceSuperFavoritePopup;
import com.evridor.search.ui.internal.views.popup.UndoPopup;
import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class FavoritesView extends FrameLayout implements FavoritesWidget {

	/**
	 * The first three list slots are the super favorites.
	 */
	public static final int SUPER_FAV_MAX_NUM = 3;
	FavoritesControl control;
	FavoriteList favoriteList;
	LTKContext ltkContext;
	LocationProvider locationProvider;
	Context mContext;

	/**
	 * Pair of the removed Card and its Integer adapter position. It is set by removeFavorite and
	 * cleared by undo, by the observer when that place is added back, or on detach.
	 */
	Pair pendingRemoval;

	FavoriteListView listView;
	private View emptyView;
	ReplaceSuperFavoritePopup replacePopup;
	private Drawable landscapeThumb;
	private Drawable portraitThumb;
	FavoriteMenuPopup menuPopup;
	UndoPopup undoPopup;
	/**
	 * Read by the drag listener, which returns early while it is false and clears it when a drag
	 * ends.
	 */
	boolean dragDropMode = false;
	/**
	 * True while a non-empty query is applied; refershList does nothing while it is set.
	 */
	boolean searchMode = false;
	private FavoritesWidget.OnWindowFocusChangedListener windowFocusListener;
	FavoritesView.OnFavoritesViewEventListener viewEventListener;
	FavoritesView.OnEditMenuItemClickListener editMenuListener;

	private DataSetObserver dataSetObserver;
	private LTKContext.OnDistanceUnitChangeListener distanceUnitListener;
	private Comparator distanceComparator = new AddressComparator(this);

	public FavoritesView(Context context) {
		super(context);
		init(context);
	}

	public FavoritesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
		init(context);
	}

	public FavoritesView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyAttributes(attrs);
		init(context);
	}

	/**
	 * Loads each orientation's thumb lazily and caches it; the refresh methods null both caches so
	 * the next call reloads them.
	 */
	private Drawable getThumbDrawable(Configuration config) {
		Drawable res = null;
		if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (landscapeThumb == null) {
				landscapeThumb = getContext().getResources()
						.getDrawable(R.drawable.ltk_suk_favorites_thumb_landscape);
			}
			res = landscapeThumb;
		} else {
			if (portraitThumb == null) {
				portraitThumb = getContext().getResources()
						.getDrawable(R.drawable.ltk_suk_favorites_thumb);
			}
			res = portraitThumb;
		}
		return res;
	}

	private void applyAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray arr = getContext().obtainStyledAttributes(attrs,
					R.styleable.SearchUIKit);
			arr.recycle();
		}
	}

	/**
	 * A non-empty list puts the list view back as the only child; an empty one shows the empty
	 * view and reapplies the current configuration.
	 */
	private void refreshViews(List mList) {
		if (mList != null && mList.size() > 0) {
			removeAllViews();
			addView(listView);
		} else {
			showEmptyView();
			onConfigurationChanged(getContext().getResources().getConfiguration());
		}
	}

	private void handleConfigChange(Configuration newConfig) {
	}

	/**
	 * Removes the place from the persisted list and the card from the adapter at once; undo
	 * reinserts the place at the recorded position.
	 */
	final void removeFavorite(Card pendingRemoval, int position) {
		this.pendingRemoval = new Pair(pendingRemoval, position);
		favoriteList.remove(PlaceUtil.getFavoritePlace(pendingRemoval.getPlace()));
		listView.getListAdapter().remove(pendingRemoval);
		undoPopup.show(this);
	}

	private void init(Context context) {
		mContext = context;
		setLongClickable(true);
		// The drag listener is set on the whole frame, so drag events over any row reach it.
		setOnDragListener(new FavoriteDragListener(this, this));
		distanceUnitListener = new DistanceUnitListener(this);
	}

	@SuppressWarnings("deprecation")
	private void showEmptyView() {
		removeAllViews();
		addView(emptyView);
	}

	/**
	 * Works on a copy: with three or fewer places nothing changes. Otherwise the first three stay
	 * in front and the rest are sorted, then every place gets its index as order number. For
	 * example, [A,B,C,D,E] with E nearer than D becomes [A,B,C,E,D], numbered 0 to 4.
	 */
	private void sortFavorites() {
		List list = new ArrayList(Arrays.asList(favoriteList.toArray()));
		if (list.size() <= SUPER_FAV_MAX_NUM) {
			return;
		} else {
			List tempList = new ArrayList();
			for (int i = 0; i < 3; i++) {
				tempList.add(list.get(i));
			}
			for (int i = 0; i < 3; i++) {
				list.remove(0);
			}
			Collections.sort(list, distanceComparator);
			for (int i = 0; i < 3; i++) {
				list.add(i, tempList.get(i));
			}
			for (int i = 0; i < list.size(); i++) {
				FavoritePlace f = (FavoritePlace) list.get(i);
				f.setOrderNumber(i);
			}
		}

	}

	/**
	 * Throws until initialize has created the control.
	 */
	@Override
	public FavoritesControl getControl() {
		if (control == null) {
			throw new IllegalStateException("Can't use widget before initialize it!");
		} else {
			return control;
		}
	}

	public boolean getDragDropMode() {
		return dragDropMode;
	}

	@Override
	public void hideUndoButton() {
		if (undoPopup != null) {
			undoPopup.dismiss();
		}
	}

	/**
	 * Order matters: the provider is stored before updateLocation uses it, and the list view,
	 * control and observer all exist before refershList fills the adapter.
	 */
	@Override
	public void initialize(LTKContext context, LocationProvider provider) {
		control = new FavoritesControl(context, getContext(), provider, this);
		this.ltkContext = context;
		this.locationProvider = provider;
		updateLocation();
		emptyView = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_favorite_panel_default_item, null);

		undoPopup = new UndoPopup(getContext(), UndoPopup.TYPE_FAVORITES);
		undoPopup.setOnClickListener(new UndoClickListener(this));
		listView = new FavoriteListView(this, getContext(), R.id.ltk_suk_list_item);
		listView.setDivider(getContext().getResources().getDrawable(
				R.drawable.ltk_suk_list_divider));
		listView.addSelectorDrawable(R.drawable.ltk_suk_super_favorite_item_bg,
				R.drawable.ltk_suk_favorite_item_pressed_bg, 0);
		listView.addSelectorDrawable(R.drawable.ltk_suk_normal_favorite_item_bg,
				R.drawable.ltk_suk_favorite_item_pressed_bg, 1);
		listView.setLayerType(LAYER_TYPE, null);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// syncStatus runs before the observer is set, so whatever it reports is not routed to
		// PlaceDataObserver.
		favoriteList = PlaceUtil.getFavoriteList(context);
		favoriteList.syncStatus();
		dataSetObserver = new PlaceDataObserver(this);
		favoriteList.setDataSetObserver(dataSetObserver);
		this.ltkContext.addOnDistanceUnitChangeListener(distanceUnitListener);
		refershList();
	}

	private static final int LAYER_TYPE = 2;
	@Override
	protected void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (menuPopup != null) {
			menuPopup.dismiss();
		}
		handleConfigChange(newConfig);
		if (undoPopup != null) {
			undoPopup.onConfigurationChanged(mContext, newConfig, this);
		}
		for (int i = 0; i < listView.getChildCount(); i++) {
			View view = listView.getChildAt(i);
			listView.onDraggingEnd(view);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (favoriteList != null && dataSetObserver != null) {
			favoriteList.setDataSetObserver(dataSetObserver);
		}
		if (ltkContext != null) {
			ltkContext.removeOnDistanceUnitChangeListener(distanceUnitListener);
			ltkContext.addOnDistanceUnitChangeListener(distanceUnitListener);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (favoriteList != null) {
			favoriteList.setDataSetObserver(null);
		}
		if (ltkContext != null) {
			ltkContext.removeOnDistanceUnitChangeListener(distanceUnitListener);
		}
		if (pendingRemoval != null) {
			favoriteList.remove((FavoritePlace) ((Card) pendingRemoval.first).getPlace());
			pendingRemoval = null;
		}
	}

	/**
	 * An empty query leaves search mode and rebuilds the full list. Any other query sorts, drops
	 * route info after the third place, and keeps cards whose name or first address line matches.
	 */
	public void onQueryTextChange(String query) {
		if (query.equals("")) {
			searchMode = false;
			refershList();
		} else {
			sortFavorites();
			FavoritePlace allRecentPlaces[] = (FavoritePlace[]) favoriteList.toArray();
			FavoritePlace aFavoritePlace[];
			int j = (aFavoritePlace = allRecentPlaces).length;
			for (int i = 0; i < j; i++) {
				// Route info is kept only for the first three places, the only rows that show it.
				if (i >= 3) {
					control.getRouteInfos().remove(aFavoritePlace[i]);
				}
			}
			if (allRecentPlaces != null && allRecentPlaces.length > 0) {
				portraitThumb = landscapeThumb = null;
				List tempList = PlaceUtil.placesToCards(allRecentPlaces);
				List newList = new ArrayList();
				Iterator iterator = tempList.listIterator();
				do {
					if (!iterator.hasNext()) {
						break;
					}
					Card card = (Card) iterator.next();
					if (PlaceUtil.isNameMatch(card, query)
							|| PlaceUtil.isFirstAddressStringMatch(card, query)) {
						newList.add(card);
					}
				} while (true);
				searchMode = true;
				refershSearchedList(newList);
			} else {
				showEmptyView();
			}

		}
	}

	/**
	 * Every focus change rebuilds the whole list before the registered listener is told.
	 */
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		refershList();
		listView.getListAdapter().notifyDataSetChanged();
		if (windowFocusListener != null) {
			windowFocusListener.onWindowFocusChanged(hasWindowFocus);
		}
	}

	/**
	 * The adapter is cleared first, so an empty favorites list leaves it empty behind the empty
	 * view.
	 */
	public void refershList() {

		if (!searchMode) {
			searchMode = false;
			listView.getListAdapter().clear();
			sortFavorites();
			FavoritePlace favoritePlaces[] = (FavoritePlace[]) favoriteList.toArray();
			FavoritePlace aFavoritePlace[];
			int j = (aFavoritePlace = favoritePlaces).length;
			for (int i = 0; i < j; i++) {
				if (i >= 3) {
					control.getRouteInfos().remove(aFavoritePlace[i]);
				}
			}
			if (favoritePlaces != null && favoritePlaces.length > 0) {
				portraitThumb = landscapeThumb = null;
				List favoriteCards = PlaceUtil.placesToCards(favoritePlaces);
				listView.getListAdapter().addAll(favoriteCards);
				refreshViews(favoriteCards);
				// The control receives the whole card list, not only the first three.
				control.setSuperFavorites(favoriteCards);
				notifyAdapterChanged();
			} else {
				showEmptyView();
			}
		}
	}

	/**
	 * Shows the given cards as they are, without sorting, and hands the same filtered list to the
	 * control.
	 */
	public void refershSearchedList(List searchedList) {
		listView.getListAdapter().clear();
		portraitThumb = landscapeThumb = null;
		listView.getListAdapter().addAll(searchedList);
		refreshViews(searchedList);
		control.setSuperFavorites(searchedList);
		notifyAdapterChanged();

	}

	public void setOnEditMenuItemClickListener(
			FavoritesView.OnEditMenuItemClickListener editMenuItemClickedListener) {
		editMenuListener = editMenuItemClickedListener;
	}

	public void setOnViewEventListener(
			FavoritesView.OnFavoritesViewEventListener l) {
		viewEventListener = l;
	}

	public void setOnWindowFocusChangedListener(
			FavoritesWidget.OnWindowFocusChangedListener listener) {
		windowFocusListener = listener;
	}

	/**
	 * Asks for one fix; LocationCallback then posts a redraw of the rows to the main loop.
	 */
	public void updateLocation() {
		locationProvider.requestOneShotLocation(new LocationCallback(this), 0);
	}

	void notifyAdapterChanged() {
		listView.getListAdapter().notifyDataSetChanged();
	}

	public static interface OnEditMenuItemClickListener {
		/**
		 * Call this when edit menu is clicked
		 * 
		 * @param card
		 *            clicked card
		 */
		public abstract void onEditMenuItemClick(Card card);
	}

	public static interface OnFavoritesViewEventListener {
		/**
		 * Call this when togo is swiped
		 * 
		 * @param card
		 *            swiped card
		 */
		public abstract void onSwipeTogo(Card card);
	}
}
