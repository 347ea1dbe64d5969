/*
 * Hosts the favorites UI as a frame showing either the favorites list or a default tips panel,
 * kept in step with the shared FavoriteList. initialize must run before use: it creates the
 * control, inflates the panel and undo popup, builds the list and registers an observer on the
 * FavoriteList; getControl throws until then. Store events reach the observer, which calls
 * refershList to rebuild the adapter and pass the cards to the control. Drags go through a
 * DragListener on this view, swipe deletion uses undoInfo and undoPopup, and listeners are dropped
 * on detach and restored on attach.
 */
package com.evridor.search.ui.widget.favorite;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.FavoriteList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.views.popup.UndoPopup;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.mainpanel.MainPanelView;

import java.util.List;

/**
 * FavoritesView is used to show user's favorites. It provides interactions like sorting favorites, removing a favorite,
 * click a favorite item and etc.
 */
public class FavoritesView extends FrameLayout implements FavoritesWidget {

    /**
     * Number of leading list positions shown as super favorites with route info; route info for
     * favorites at or beyond this index is discarded in refershList.
     */
    static final int SUPER_FAV_MAX_NUM = 4;

    /**
     * Layer type (hardware) used for the list view.
     */
    private static final int hardwareLayerType = 2;

    /**
     * Context given at construction, used for inflating rows and reading resources.
     */
    Context mContext;

    FavoritesListView listView;

    /**
     * Created in initialize; getControl refuses to return it before then.
     */
    FavoritesControl control;

    private View defaultPanelView;

    private View addFavoriteFooterView;

    private Drawable thumbDrawable;

    private Drawable landscapeThumbDrawable;

    LTKContext ltkContext;

    private LTKContext.OnDistanceUnitChangeListener distanceUnitListener;

    /**
     * Receives swipe-to-go events from the list; may stay null.
     */
    FavoritesView.OnFavoritesViewEventListener eventListener;

    /**
     * True from a long press in FavoritesListView until DragListener handles ACTION_DRAG_ENDED;
     * DragListener ignores drag events while it is false.
     */
    boolean dragDropMode = false;

    // Save the favorite info when user deletes the favorite via swipe.
    Pair undoInfo;

    /**
     * Created in initialize; its click re-adds the favorite held in undoInfo.
     */
    UndoPopup undoPopup;

    /**
     * Shared favorites store obtained in initialize; its contents define the list, and drag moves
     * and removals are written to it.
     */
    FavoriteList favoriteList;

    /**
     * Rebuilds the list on store events; unregistered on detach and registered again on attach.
     */
    private DataSetObserver favoriteObserver;

    /**
     * Supplies the one-shot location fixes and the location used for distance text.
     */
    LocationProvider locationProvider;

    private FavoritesWidget.OnWindowFocusChangedListener windowFocusListener;

    public FavoritesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.readStyleAttributes(attrs);
        init(context);
    }

    public FavoritesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.readStyleAttributes(attrs);
        init(context);
    }

    /**
     * Skips attribute reading because no attribute set is given.
     */
    public FavoritesView(Context context) {
        super(context);
        this.init(context);
    }

    /**
     * Loads the thumb drawable for the configuration's orientation on first use and caches it in
     * that orientation's field.
     */
    private Drawable getThumbDrawable(Configuration newConfig) {
        Drawable result;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (landscapeThumbDrawable == null) {
                landscapeThumbDrawable = getContext().getResources().getDrawable(R.drawable.ltk_suk_favorites_thumb_landscape);
            }
            result = landscapeThumbDrawable;
        } else {
            if (thumbDrawable == null) {
                thumbDrawable = getContext().getResources().getDrawable(R.drawable.ltk_suk_favorites_thumb);
            }
            result = thumbDrawable;
        }
        return result;
    }

    /**
     * Read style attributes like font name and etc from AttributeSet. No style attribute is supported now.
     *
     * @param attrs The attribute set.
     */
    private void readStyleAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // The attributes are obtained and recycled at once, so nothing from them takes effect.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SearchUIKit);
        a.recycle();
    }

    /**
     * Choose whether show list item or show default panel. List item is shown only when there is at least one favorite
     * item.
     */
    private void refreshListVisibility(List list) {
        // A null or empty list shows the default panel and reruns configuration handling;
        // otherwise the list replaces whatever child is shown.
        if (list == null || list.size() <= 0) {
            showDefaultPanel();
            onConfigurationChanged(getContext().getResources().getConfiguration());
        } else {
            removeAllViews();
            addView(listView);
        }
    }

    private void handleConfigurationChange(Configuration newConfig) {
    }

    /**
     * Applies the side margins to the list.
     */
    private void applyListMargins(Configuration newConfig) {
        // Only left and right margins are set; existing layout params are reused so their other
        // values stay, and new params fill the parent.
        int sideMarigin = (int) getContext().getResources().getDimension(R.dimen.ltk_suk_list_side_margin);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        params.leftMargin = sideMarigin;
        params.rightMargin = sideMarigin;
        listView.setLayoutParams(params);
    }

    /**
     * Runs from every constructor, before initialize, so nothing here needs the control or list;
     * the distance unit listener is created now but registered in initialize and
     * onAttachedToWindow.
     */
    private void init(Context context) {
        mContext = context;
        setLongClickable(true);

        // See whether it is in drag and drop progress via ACTION_DRAG_LOCATION.
        OnDragListener dragListener = new DragListener(this, this);
        // The drag listener is attached to this frame rather than the list, so drag events
        // anywhere over it reach DragListener.
        this.setOnDragListener(dragListener);

        distanceUnitListener = new LTKContext.OnDistanceUnitChangeListener() {
            @Override
            public void onDistanceUnitChange() {
                notifyListChanged();
            }
        };
    }

    /**
     * Show the default panel which shows the tips of using Favorites UI.
     */
    private void showDefaultPanel() {
        // Clearing first keeps only one child shown at a time.
        removeAllViews();
        addView(defaultPanelView);
    }

    @Override
    public FavoritesControl getControl() {
        // The control must not be used before it is initialized
        if (control == null) {
            throw new IllegalStateException("Can't use widget before initialize it!");
        }

        return control;
    }

    /**
     * Get the dragDropMode. True means that it is in drag and drop progress.
     *
     * @return the dragDropMode
     */
    public boolean getDragDropMode() {
        return dragDropMode;
    }

    @Override
    /**
     * Hide undo button.
     */
    public void hideUndoButton() {
        if (undoPopup != null) {
            undoPopup.dismiss();
        }
    }

    /**
     * Builds every part that depends on the LTK context and location provider. The provider is
     * stored before updateLocation uses it, and the list exists before refershList fills it at the
     * end.
     */
    @Override
    public void initialize(LTKContext context, LocationProvider locationProvider) {
        control = new FavoritesControl(context, getContext(), locationProvider, this);

        ltkContext = context;
        this.locationProvider = locationProvider;

        updateLocation();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        defaultPanelView = inflater.inflate(R.layout.ltk_suk_favorite_panel_default_item,
                null);
        undoPopup = new UndoPopup(getContext(), UndoPopup.TYPE_FAVORITES);
        undoPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-adding the place raises an ADDED event, where the observer restores the saved
                // order number and clears undoInfo.
                if (undoInfo != null && undoInfo.first != null) {
                    Card info = (Card) undoInfo.first;
                    FavoritePlace favorite = (FavoritePlace) info.getPlace();
                    favoriteList.add(favorite);
                    // We don't dismiss undoInfo here.
                    // Instead, we will update undoInfo when receiving ADDED event.
                }
                undoPopup.dismiss();
            }
        });
        //Set the FavoritesListView
        listView = new FavoritesListView(this, getContext(), R.id.ltk_suk_list_item);

        listView.setDividerHeight(0); // list separator is already inside item background images.
        listView.setDivider(null); // list separator is already inside item background images.
        listView.setSelectorDrawable(R.drawable.ltk_suk_list_bubble, R.drawable.ltk_suk_list_bubble_overlay_pressed);

        listView.setLayerType(hardwareLayerType, null);

        //Set the footer view
        addFavoriteFooterView = LayoutInflater.from(mContext).inflate(R.layout.ltk_suk_add_favorite_footer_view, null);
        addFavoriteFooterView.setVisibility(GONE);

        addView(listView);

        favoriteList = PlaceUtil.getFavoriteList(context);
        favoriteList.syncStatus();

        favoriteObserver = new DataSetObserver() {
            @Override
            public void onNotify(Object object, DataSetObserver.State state) {
                handlePlaceEvent((FavoritePlace) object, state);
            }

            public void handlePlaceEvent(FavoritePlace favoriteData, DataSetObserver.State event) {
                switch (event) {
                    // On ADDED, a place matching the undo entry gets its saved order number back
                    // and is stored again, then the case falls through to refresh the list like
                    // DATABASE_SYNCED and MOVED.
                    case ADDED:
                        // Find added favorite from undoInfo and set the order number to it.
                        if (undoInfo != null && ((Card) undoInfo.first)
                                .getPlace().equals(favoriteData)) {
                            favoriteData.setOrderNumber((Integer) undoInfo.second);
                            favoriteList.update(favoriteData);
                            undoInfo = null;
                        }
                    case DATABASE_SYNCED:
                    case MOVED:
                        refershList();
                        break;
                    case REMOVED:
                        // The removed place is dropped from the control's super favorite list
                        // before the refresh.
                        control.getSuperFavoriteList().remove(favoriteData);
                        refershList();
                        break;
                    case REMOVE_FAILED:
                        refershList();
                        // After a failed removal the list is rebuilt so the favorite shows again,
                        // and the undo offer is closed.
                        undoPopup.dismiss();
                        break;
                    case UPDATED:
                        refershList();
                        break;
                    // Other states leave the list untouched.
                    default:
                        return;
                }
            }
        };
        favoriteList.setDataSetObserver(favoriteObserver);

        ltkContext.addOnDistanceUnitChangeListener(this.distanceUnitListener);

        applyListMargins(getContext().getResources().getConfiguration());

        // Fills the list with the current favorites, or shows the default panel when there are
        // none.
        refershList();
    }

    @Override
    public boolean isEditMode() {
        return false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyListMargins(newConfig);
        handleConfigurationChange(newConfig);

        if (undoPopup != null) {
            undoPopup.onConfigurationChanged(mContext, newConfig, this);
        }
        // Reset the swipe hints of the visible items.
        for (int i = 0; i < listView.getChildCount(); i++) {
            listView.onDraggingEnd(listView.getChildAt(i));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A view detached after initialize registers again when it is attached again.
        if (favoriteList != null && favoriteObserver != null) {
            favoriteList.setDataSetObserver(favoriteObserver);
        }
        if (ltkContext != null) {
            ltkContext.addOnDistanceUnitChangeListener(this.distanceUnitListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (favoriteList != null) {
            // Clearing the observer and removing the distance listener stop store events and unit
            // changes from reaching a detached view.
            favoriteList.setDataSetObserver(null);
        }
        if (ltkContext != null) {
            ltkContext.removeOnDistanceUnitChangeListener(this.distanceUnitListener);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (windowFocusListener != null) {
            windowFocusListener.onWindowFocusChanged(hasWindowFocus);
        }
    }

    void refershList() {
        // Clearing first makes the adapter hold exactly the store's current favorites afterwards.
        listView.getListAdapter().clear();
        FavoritePlace[] favorites = (FavoritePlace[]) favoriteList.toArray();

        // Drop the route info of favorites beyond the super favorite slots.
        int length = favorites.length;
        // Route info past the super favorite slots is removed: with 6 favorites, the entries for
        // indices 4 and 5 are dropped.
        for (int i = 0; i < length; i++) {
            if (i >= SUPER_FAV_MAX_NUM) {
                control.getRouteInfos().remove(favorites[i]);
            }
        }

        if (favorites != null && favorites.length > 0) {
            List cards = PlaceUtil.placesToCards(favorites);
            listView.getListAdapter().addAll(cards);
            refreshListVisibility(cards);
            // The control receives the full card list for its super favorites.
            control.setSuperFavorites(cards);
            notifyListChanged();
        } else {
            showDefaultPanel();
        }
    }

    @Override
    public void setEditMode(boolean editMode) {
        // does not support edit mode now
    }

    @Override
    public void setEditable(boolean editable) {
        // not supported
    }

    @Override
    public void setOnEditModeChandeListener(MainPanelView.OnEditModeChandeListener listener) {
        // does not support edit mode now
    }

    /**
     * Set OnFavoritesViewEventListener.
     *
     * @param listener OnFavoritesViewEventListener.
     */
    public void setOnViewEventListener(FavoritesView.OnFavoritesViewEventListener listener) {
        this.eventListener = listener;
    }

    @Override
    public void setOnWindowFocusChangedListener(FavoritesWidget.OnWindowFocusChangedListener listener) {
        this.windowFocusListener = listener;
    }

    /**
     * Requests one location fix; on success the adapter refresh is posted through MainLoopPosting
     * so rows redraw their distance text, and errors are only logged.
     */
    public void updateLocation() {
        locationProvider.requestOneShotLocation(
                new LocationProvider.LocationListener() {
                    @Override
                    public void onLocationError(int errReason) {
                        Log.i("FavoritesView", "[FavoritesView][updateLocation]errorCode:" + errReason);
                    }

                    @Override
                    public void onLocationUpdated(Location location) {
                        MainLoopPosting.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                if (listView != null && listView.getListAdapter() != null) {
                                    listView.getListAdapter().notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }, 0);
    }

    /**
     * Notify data set changed.
     */
    void notifyListChanged() {
        // Called after drag moves, distance unit changes and list rebuilds to redraw rows from the
        // adapter.
        listView.getListAdapter().notifyDataSetChanged();
    }

}
