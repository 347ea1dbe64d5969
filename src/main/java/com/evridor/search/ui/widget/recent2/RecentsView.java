/*
 * A FrameLayout that shows the user's recent places as a swipeable list, or an empty-state view
 * when there are none. initialize must run before the other methods: it builds the list, popups
 * and control, then loads the recent place list from DataFactory and observes it, so store changes
 * call refresh, which rebuilds the adapter from the store. Removal happens in two phases: the card
 * leaves the adapter and waits in pendingRemoval; undo reinserts it, while dismissing the undo
 * popup or detaching deletes the place from the store. The distance unit listener is added and
 * removed as the view attaches to and detaches from the window.
 */
package com.evridor.search.ui.widget.recent2;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.search.place.DataFactory;
import com.evridor.search.place.DataSetObserver;
import com.evridor.search.place.PlaceList;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.popup.UndoPopup;
import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecentsView extends FrameLayout implements RecentsWidget {
    LTKContext ltkContext;
    LocationProvider locationProvider;
    RecentsListView listView;
    PlaceList recentPlaces;
    RecentsControl control;
    /**
     * When false, an empty result leaves the view blank instead of showing the empty-state view.
     */
    private boolean defaultItemEnabled = true;
    private View emptyView;
    /**
     * Collected before initialize and added to the list only there, so headers added later never
     * appear.
     */
    private List headerViews = new ArrayList();
    Context context;
    RecentsPopupMenu favoritePopup;
    /**
     * Card and Integer adapter position of the last removed card awaiting undo, or null when none
     * is waiting.
     */
    Pair pendingRemoval;
    UndoPopup undoPopup;
    private DataSetObserver recentsObserver;
    private LTKContext.OnDistanceUnitChangeListener distanceUnitListener;
    /**
     * Tracks registration so attach and detach neither add the listener twice nor remove it when
     * it is absent.
     */
    private boolean distanceUnitListenerAdded;

    /**
     * The card leaves the adapter at once and is kept here, so undo can restore it in the list; it
     * leaves the stored recents when the undo bar goes away (onDismiss, onDetachedFromWindow).
     */
    final void removeCard(Card card, int i) {
        this.pendingRemoval = new Pair(card, Integer.valueOf(i));
        this.listView.getListAdapter().remove(card);
        // The undo popup is anchored to this view here, while RecentsListView anchors it to the
        // list.
        this.undoPopup.show(this);
    }

    private void init() {
        this.context = getContext();
    }

    public RecentsView(Context context) {
        super(context);
        init();
    }

    public RecentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void showEmptyView() {
        // Replaces every child, including the list, with the empty-state view.
        if (this.defaultItemEnabled) {
            removeAllViews();
            addView(this.emptyView);
        }
    }

    public void addHeaderView(View view) {
        // Null views are ignored.
        if (view != null) {
            this.headerViews.add(view);
        }
        return;
    }

    public RecentsControl getControl() {
        if (this.control == null) {
            throw new IllegalStateException("Can't use widget before initialize it! Invoke initialize() first.");
        }
        return this.control;
    }

    public void hideUnDoButton() {
        if (this.undoPopup != null) {
            this.undoPopup.dismiss();
        }
        return;
    }

    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        this.emptyView = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_contacts_widget_default_item, null);
        ((TextView) this.emptyView.findViewById(R.id.empty_text)).setText(getResources().getString(R.string.ltk_suk_no_recents_yet));
        this.ltkContext = ltkContext;
        this.control = new RecentsControl(ltkContext, getContext(), locationProvider, this);
        this.locationProvider = locationProvider;
        // Runs before listView is assigned, which is why the location callback checks listView for
        // null.
        updateLocation();
        this.listView = new RecentsListView(this, getContext(), R.id.ltk_suk_list_item);
        // Headers gathered by addHeaderView go in before initAdapter is called.
        if ((this.headerViews != null) && (!this.headerViews.isEmpty())) {
            Iterator iterator = this.headerViews.iterator();
            while (iterator.hasNext()) {
                this.listView.addHeaderView((View) iterator.next());
            }
        }
        this.listView.initAdapter();
        this.listView.setDivider(getContext().getResources().getDrawable(R.drawable.ltk_suk_list_divider));
        this.listView.setSelectorDrawable(R.drawable.ltk_suk_recent_item_bg, R.drawable.ltk_suk_recent_item_pressed_bg);
        this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change in scroll state hides the soft keyboard.
                WindowUtils.hideKeyboard(RecentsView.this.getContext(), RecentsView.this.getWindowToken());
            }
        });
        this.undoPopup = new UndoPopup(getContext(), UndoPopup.TYPE_RECENTS);
        this.undoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // After an undo click, pendingRemoval is already null when this runs, so nothing
                // is deleted; otherwise the card's place leaves the store.
                if ((RecentsView.this.pendingRemoval != null) && (RecentsView.this.pendingRemoval.first != null)) {
                    RecentsView.this.recentPlaces.remove(((Card) RecentsView.this.pendingRemoval.first).getPlace());
                }
            }
        });
        this.undoPopup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (RecentsView.this.pendingRemoval != null) {
                    RecentsView.this.listView.getListAdapter().insert(RecentsView.this.pendingRemoval.first, ((Integer) RecentsView.this.pendingRemoval.second).intValue());
                    // Cleared before hideUnDoButton, so the dismiss listener that follows does not
                    // delete the restored place.
                    RecentsView.this.pendingRemoval = null;
                    RecentsView.this.hideUnDoButton();
                }
            }
        });
        showEmptyView();
        // Posted, so the configuration pass runs later on the UI thread rather than inside
        // initialize.
        post(new Runnable() {
            public void run() {
                RecentsView.this.onConfigurationChanged(RecentsView.this.getContext().getResources().getConfiguration());
            }
        });
        DataFactory.instance().init(ltkContext);
        this.recentPlaces = DataFactory.instance().createRecentListProxy();
        this.recentPlaces.syncStatus();
        this.recentsObserver = new DataSetObserver() {
            public void onNotify(Object object, DataSetObserver.State state) {
                onPlaceChanged((Place) object, state);
            }

            public void onPlaceChanged(Place place, DataSetObserver.State state) {
                // ADDED, DATABASE_SYNCED and REMOVED fall through to refresh unless the place
                // belongs to the pending card.
                switch (state) {
                    case ADDED:
                    case DATABASE_SYNCED:
                    case REMOVED:
                        // a change of the card awaiting undo only clears it, without refreshing the list
                        if ((RecentsView.this.pendingRemoval != null) && (((Card) RecentsView.this.pendingRemoval.first).getPlace().equals(place))) {
                            RecentsView.this.pendingRemoval = null;
                            break;
                        }
                    // Also reached by fall-through from the three cases above.
                    case REORDERED:
                    case UPDATED:
                        refresh();
                        break;
                    default:
                        break;
                }
            }
        };
        this.recentPlaces.setDataSetObserver(this.recentsObserver);
        this.distanceUnitListener = new LTKContext.OnDistanceUnitChangeListener() {
            public void onDistanceUnitChanged() {
                // Redrawing the rows makes the distances use the new unit.
                if ((RecentsView.this.listView != null) && (RecentsView.this.listView.getListAdapter() != null))
                    RecentsView.this.listView.getListAdapter().notifyDataSetChanged();
            }
        };
        this.ltkContext.addOnDistanceUnitChangeListener(this.distanceUnitListener);
        // Set here so the first onAttachedToWindow does not register the listener again.
        this.distanceUnitListenerAdded = true;
        refresh();
    }

    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // An open favorite menu is closed, while the undo popup is told about the new
        // configuration.
        if (this.favoritePopup != null) {
            this.favoritePopup.dismiss();
        }
        if (this.undoPopup != null) {
            this.undoPopup.onConfigurationChanged(this.context, configuration, this);
        }
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the listener again only after initialize and only when detaching removed it.
        if ((this.ltkContext != null) && (this.distanceUnitListener != null) && !this.distanceUnitListenerAdded) {
            this.ltkContext.addOnDistanceUnitChangeListener(this.distanceUnitListener);
            this.distanceUnitListenerAdded = true;
        }
    }

    protected void onDetachedFromWindow() {
        // Dismissing runs the dismiss listener, which deletes the pending card's place from the
        // store.
        if (this.undoPopup != null) {
            this.undoPopup.dismiss();
        }
        if ((this.ltkContext != null) && this.distanceUnitListenerAdded) {
            this.ltkContext.removeOnDistanceUnitChangeListener(this.distanceUnitListener);
            this.distanceUnitListenerAdded = false;
        }
        super.onDetachedFromWindow();
        // Whatever is still pending is deleted from the store and cleared, so a removed card does
        // not outlive the view.
        if (this.pendingRemoval != null) {
            this.recentPlaces.remove(((Card) this.pendingRemoval.first).getPlace());
            this.pendingRemoval = null;
        }
    }

    public void onQueryTextChange(String query) {
        // query must be non-null; an empty query restores the full list from the store.
        if (query.equals("")) {
            refresh();
        } else {
            List cards = PlaceUtil.placesToCards((Place[]) this.recentPlaces.toArray());
            List matches = new ArrayList();
            Iterator iterator = cards.listIterator();
            while (iterator.hasNext()) {
                Card card = (Card) iterator.next();
                // A card is kept when its name or its first address string matches the query.
                if ((!PlaceUtil.isNameMatch(card, query)) && (!PlaceUtil.isFirstAddressStringMatch(card, query)))
                    continue;
                matches.add(card);
            }
            // Only the displayed list is filtered; the store is unchanged.
            refreshList(matches);
        }
    }

    public void refresh() {
        refreshList(PlaceUtil.placesToCards((Place[]) this.recentPlaces.toArray()));
    }

    public void refreshList(List cards) {
        // The list is added back only when there are cards, so its adapter is cleared even while
        // it is off screen.
        removeAllViews();
        this.listView.getListAdapter().clear();
        if ((cards != null) && (cards.size() > 0)) {
            addView(this.listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            this.listView.getListAdapter().addAll(cards);
            this.listView.getListAdapter().notifyDataSetChanged();
        } else if (this.defaultItemEnabled) {
            showEmptyView();
        }
    }

    public void setDefaultItemEnable(boolean enabled) {
        this.defaultItemEnabled = enabled;
        // Refreshes at once, which reads recentPlaces, so it needs initialize first.
        refresh();
    }

    public void setDivider(int resId) {
        // These setters use listView, which exists only after initialize.
        listView.setDivider(getContext().getResources().getDrawable(resId));
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    @Override
    public void setScrollingEnabled(boolean enable) {
        listView.setEnabled(enable);
    }

    @Override
    public void setSwipToDeleteEnabled(boolean enable) {
        listView.setSwipToDeleteEnabled(enable);
    }

    @Override
    public void setSwipToGoEnabled(boolean enable) {
        listView.setSwipToGoEnabled(enable);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        listView.smoothScrollToPosition(position);
    }

    public void updateLocation() {
        // Asks for a single location fix; errors are ignored and the rows keep their previous
        // distances.
        locationProvider.requestOneShotLocation(new LocationProvider.LocationListener() {
            public void onLocationError(int code) {
            }

            @Override
            public void onLocationUpdated(Location location) {
                // Posted to the main loop before the adapter is touched.
                MainLoopPosting.getInstance().post(new Runnable() {
                    public void run() {
                        // The fix can arrive before initialize creates listView, hence this guard.
                        if (RecentsView.this.listView != null && RecentsView.this.listView.getListAdapter() != null) {
                            RecentsView.this.listView.getListAdapter().notifyDataSetChanged();
                        }
                    }

                });
            }

        }, 0);
    }

}
