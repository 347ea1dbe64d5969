/*
 * Shows device contacts that have a postal address as cards in a swipeable list, inside a frame
 * that holds the list, a default empty item or a loading spinner. initialize builds the control
 * and the list, then populateList(true) either shows the card list cached in PlaceUtil or, when
 * nothing is cached, shows a spinner and starts a loader on the contacts provider. When the cursor
 * arrives, a worker thread scans every contact, looks up its postal addresses and phone numbers,
 * stores the resulting cards back in PlaceUtil and hands them to the UI thread through updateView.
 * Typed queries filter that shared list by name or first address. The context must be an Activity,
 * since it is cast for runOnUiThread and getLoaderManager, and header views must be added before
 * initialize.
 */
package com.evridor.search.ui.widget.contact;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Loader;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.StaleDataException;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Location;
import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;
import com.evridor.common.data.SearchFilter;
import com.evridor.connector.dispatch.MainLoopPosting;
import com.evridor.search.ui.R;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.LocationProvider.LocationListener;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.internal.utils.WindowUtils;
import com.evridor.search.ui.internal.views.DragableListView;
import com.evridor.search.ui.internal.views.popup.UndoPopup;
import com.evridor.search.ui.model.Card;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContactsView extends FrameLayout implements
        LoaderManager.LoaderCallbacks, ContactsWidget {

    /**
     * Column 2 is read by position as the display name in refresh, so the order of these columns
     * must not change.
     */
    private static final String[] CONTACT_PROJECTION = new String[]{
            Phone._ID,
            Phone.LOOKUP_KEY,
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Phone.DISPLAY_NAME_PRIMARY
                    : Phone.DISPLAY_NAME,
            Phone.HAS_PHONE_NUMBER};

    /**
     * Columns for the per-contact phone query; only NUMBER is read.
     */
    private static final String[] PHONE_PROJECTION = new String[]{Phone.CONTACT_ID,
            Phone.LOOKUP_KEY,
            Phone.NUMBER};

    /**
     * Sort order for the contacts cursor; refresh appends cards in cursor order, so this decides
     * the order of the list.
     */
    private static final String SORT_ORDER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Phone.DISPLAY_NAME
            : Phone.DISPLAY_NAME + " ASC";

    /**
     * Null until initialize; setDivider, setDividerHeight, setScrollingEnabled and
     * smoothScrollToPosition use it unchecked.
     */
    CardListView listView;
    Context context;
    /**
     * Latest cursor from the loader, read by the worker thread started in onLoadFinished.
     */
    Cursor cursor;
    private LocationProvider locationProvider;
    private LTKContext ltkContext;
    ContactsControl control;
    private UndoPopup undoPopup;
    /**
     * Most recently started worker; the scan loop in refresh tests this field's interrupt flag,
     * and interruptUpdate interrupts it.
     */
    private Thread updateThread;
    private Drawable thumb;
    private Drawable landscapeThumb;
    /**
     * Header views queued by addHeaderView and attached to the list only in initialize.
     */
    private List headerViews = new ArrayList();
    private View defaultItemView;
    private LTKContext.OnDistanceUnitChangeListener distanceUnitListener;

    public ContactsView(Context context) {
        super(context);
        init();
    }

    public ContactsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Loads each drawable once and caches it; landscape has its own, every other orientation
     * shares the portrait one.
     */
    private Drawable getThumbDrawable(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (landscapeThumb == null) {
                landscapeThumb = getContext().getResources().getDrawable(
                        R.drawable.ltk_suk_recents_thumb_landscape);
            }
            return landscapeThumb;
        } else {
            if (thumb == null) {
                thumb = getContext().getResources().getDrawable(
                        R.drawable.ltk_suk_recents_thumb);
            }
            return thumb;
        }
    }

    /**
     * Adds a new centred spinner on the UI thread each time it is called; spinners go away only
     * when removeAllViews runs in populateList or updateView.
     */
    private void showProgress() {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ProgressBar progress = new ProgressBar(getContext());
                addView(progress);
                LayoutParams lp = (LayoutParams) progress.getLayoutParams();
                lp.height = LayoutParams.WRAP_CONTENT;
                lp.width = LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.CENTER;
            }
        });
    }

    /**
     * Clearing the shared list makes updateView fall through to the empty view.
     */
    private void resetContacts() {
        PlaceUtil.setContactCardsList(null);
        updateView();
    }

    private void updateMargins(Configuration newConfig) {
        int sideMargin_px = (int) getContext().getResources().getDimension(
                R.dimen.ltk_suk_list_side_margin);
        ViewUtils.setLeftMargin(listView, sideMargin_px);
        ViewUtils.setRightMargin(listView, sideMargin_px);

    }

    /**
     * Initialization method.
     */
    private void init() {
        context = getContext();
        setBackgroundDrawable(null);
        setBackgroundColor(context.getResources().getColor(android.R.color.white));
    }

    /**
     * populateList(false) replaces every child with the default item view.
     */
    final void showEmptyView() {
        populateList(false);
    }

    public void addHeaderView(View view) {
        if (view != null) {
            headerViews.add(view);
        }
    }

    @Override
    public ContactsControl getControl() {
        if (control == null) {
            throw new IllegalStateException("Can't use widget before initialize it! Invoke initialize() first.");

        }
        return control;
    }


    public void hideUnDoButton() {
        if (undoPopup != null) {
            undoPopup.dismiss();
        }
    }

    /**
     * Initialize the widget with SDK components.
     *
     * @param ltkContext      Stands for one LTK context.
     * @param locationService Stands for Location Service.
     */
    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationService) {
        // Inflated without a parent so populateList can add and remove it repeatedly.
        defaultItemView = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_contacts_widget_default_item, null);
        this.ltkContext = ltkContext;
        control = new ContactsControl(ltkContext, this.getContext(), locationService, this);
        locationProvider = locationService;
        // Needs locationProvider, so it must stay after the assignment above.
        updateLocation();
        listView = new CardListView(getContext(), R.id.ltk_suk_list_item);
        if (headerViews != null && !headerViews.isEmpty()) {
            Iterator iterator = headerViews.iterator();
            while (iterator.hasNext()) {
                View view = (View) iterator.next();
                listView.addHeaderView(view);
            }
        }
        listView.initAdapter();
        listView.setDivider(getContext().getResources().getDrawable(R.drawable.ltk_suk_list_divider));
        listView
                .setDividerHeight(WindowUtils.dip2px(getContext(), 1F));
        listView.setSelectorDrawable(R.drawable.ltk_suk_recent_item_bg, R.drawable.ltk_suk_recent_item_pressed_bg);
        // Any change of scroll state hides the soft keyboard.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {
            }

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                WindowUtils.hideKeyboard(getContext(), getWindowToken());
            }
        });

        setSwipToDeleteEnabled(false);
        // The default item shows until populateList(true) below swaps in the spinner or the list.
        showEmptyView();
        // Posted so it runs on the UI thread after initialize returns, with the current
        // configuration.
        post(new Runnable() {
            @Override
            public void run() {
                onConfigurationChanged(ContactsView.this.getContext().getResources().getConfiguration());
            }
        });

        // Redraws the rows when the distance unit changes; registered here and again on each
        // attach.
        distanceUnitListener = new LTKContext.OnDistanceUnitChangeListener() {

            @Override
            public void onDistanceUnitChanged() {
                if (listView != null && listView.getListAdapter() != null) {
                    listView.getListAdapter().notifyDataSetChanged();
                }
            }
        };
        this.ltkContext.addOnDistanceUnitChangeListener(distanceUnitListener);
        // Shows cached cards if any, otherwise starts the contacts loader.
        populateList(true);
    }

    /**
     * Returns true only when a live, not yet interrupted worker was interrupted now; the
     * interrupted scan then drops the shared list and presses back on the Activity.
     */
    public boolean interruptUpdate() {
        if (updateThread != null && updateThread.isAlive() && (!updateThread.isInterrupted())) {
            updateThread.interrupt();
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Before initialize there is no context or listener, so nothing is registered; later
        // attaches re-register what detach removed.
        if (ltkContext != null) {
            ltkContext.addOnDistanceUnitChangeListener(distanceUnitListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (ltkContext != null) {
            ltkContext.removeOnDistanceUnitChangeListener(distanceUnitListener);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Create Loader And Load the contacts data
     *
     * @param i      The ID whose loader is to be created.
     * @param bundle Any arguments supplied by the caller.
     * @return a new Loader instance that is ready to start loading.
     */
    @Override
    public Loader onCreateLoader(int i, Bundle bundle) {
        // Loader id and arguments are ignored; every loader queries all contacts with the
        // projection and order above.
        return new CursorLoader(context, ContactsContract.Contacts.CONTENT_URI, CONTACT_PROJECTION, null, null, SORT_ORDER);
    }

    /**
     * OnLoadFinished call back
     *
     * @param cursorLoader The loader that finished
     * @param cursor       Cursor object
     */
    public void onLoadFinished(Loader cursorLoader, Cursor cursor) {
        // The cursor is stored before the worker starts so the thread reads it; refresh(null,
        // true) clears the list and shows the spinner without taking the lock.
        this.cursor = cursor;
        refresh(null, true);
        updateThread = new Thread() {
            public void run() {
                refresh(ContactsView.this.cursor);
            }
        };
        updateThread.start();
    }

    /**
     * Untyped callback entry; the data is always treated as a Cursor.
     */
    @Override
    public void onLoadFinished(Loader cursorLoader, Object data) {
        onLoadFinished(cursorLoader, (Cursor) data);
    }

    /**
     * Will be called if the loader want to reset the data
     *
     * @param cursorLoader The Loader being reset.
     */
    @Override
    public void onLoaderReset(Loader cursorLoader) {
        // Only when nothing is displayed does a worker clear the shared list and show the empty
        // view; otherwise the current rows stay.
        if (listView.getListAdapter().isEmpty()) {
            updateThread = new Thread() {
                public void run() {
                    refresh(null);
                }
            };
            updateThread.start();
        }
    }

    /**
     * Query Text Change call back
     *
     * @param s String of search query client input
     */
    public void onQueryTextChange(String s) {
        // s must not be null; an empty query restores the full cached list, or loads it if none is
        // cached.
        if (s.equals("")) {
            populateList(true);
        } else {
            List origin = PlaceUtil.getContactCardsList();
            List result = new ArrayList();
            // An empty card list is stored as null; then nothing matches.
            Iterator iterator = (origin == null ? new ArrayList() : origin).listIterator();
            while (iterator.hasNext()) {
                Card card = (Card) iterator.next();
                if (PlaceUtil.isNameMatch(card, s) || PlaceUtil
                        .isFirstAddressStringMatch(card, s)) {
                    result.add(card);
                }
            }
            // No match shows the default item; otherwise only the matches are listed, so if 2 of
            // 10 cards match, 2 rows appear.
            if (result != null && result.size() == 0) {
                populateList(false);
            } else {
                populateList(true, result);
            }
        }
    }

    /**
     * This method will populate the contacts list via checking if the local list data is empty or not
     */
    public void populateList(boolean arg) {
        populateList(arg, PlaceUtil.getContactCardsList());
    }

    /**
     * This method will populate the contacts list via checking if the local list data is empty or not
     */
    public void populateList(boolean arg, List original) {
        // false always shows the default item; a non-empty list shows a spinner then the list;
        // with no cards and an empty adapter, loader 0 starts, or an existing loader 0 is reused
        // and redelivers its data; any other case changes nothing.
        if (!arg) {
            removeAllViews();
            addView(defaultItemView);
        } else if (original != null && !original.isEmpty()) {
            removeAllViews();
            this.showProgress();
            this.updateView(original);
        } else if (listView.getListAdapter().isEmpty() && (original == null || original.isEmpty())) {
            removeAllViews();
            this.showProgress();
            ((Activity) this.context).getLoaderManager().initLoader(0, null, this);
        }
    }

    /**
     * Synchronized so two worker scans never build the card list at the same time.
     */
    public synchronized void refresh(Cursor cursor) {
        refresh(cursor, false);
    }

    /**
     * arg only matters for a null or closed cursor: true shows the spinner (still loading), false
     * clears everything. The workers take the lock through refresh(Cursor); onLoadFinished calls
     * this on the UI thread, which must not wait for a running scan.
     */
    public void refresh(Cursor cursor, boolean arg) {
        // The worker threads call this too, so the adapter is cleared on the UI thread.
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                listView.getListAdapter().clear();
            }
        });
        // A null or closed cursor has no rows to scan, so the flag picks spinner or reset.
        if (cursor == null || cursor.isClosed()) {
            if (arg) {
                this.showProgress();
            } else {
                this.resetContacts();
            }
        } else {
            try {
                List cardList = PlaceUtil.getContactCardsList();
                // A missing list is replaced by a new one; an existing list is emptied before
                // refilling.
                if (cardList == null) {
                    cardList = new ArrayList();
                } else {
                    cardList.clear();
                }
                ContentResolver resolver = this.context.getContentResolver();
                Cursor addressCursor = null;
                // Rewinds first, because a redelivered cursor may already have been scanned to its
                // end.
                cursor.moveToPosition(-1);
                // Stops early once the worker held in updateThread is interrupted, leaving the
                // list partly built.
                while (!this.updateThread.isInterrupted() && cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(Phone._ID));
                    // Every postal row of the contact is read and the last FORMATTED_ADDRESS wins,
                    // so a contact with two addresses gets only one card; contacts without an
                    // address get none.
                    addressCursor = resolver.query(
                            StructuredPostal.CONTENT_URI,
                            null,
                            StructuredPostal.CONTACT_ID + " = ?",
                            new String[]{id},
                            StructuredPostal.CONTACT_ID + " ASC");
                    String address = null;
                    while (addressCursor.moveToNext()) {
                        address = addressCursor.getString(addressCursor.getColumnIndex(StructuredPostal.FORMATTED_ADDRESS));
                    }
                    addressCursor.close();
                    if (address != null) {
                        // Column 2 is the display name from CONTACT_PROJECTION; null becomes an
                        // empty name.
                        String compoundName = cursor.getString(2);
                        compoundName = compoundName == null ? "" : compoundName;
                        MapLocation mapLocation = new MapLocation(address, null);
                        Place place = new Place(compoundName, mapLocation);
                        place.setName(compoundName);
                        // The card's place carries the address as its name key with a geocode
                        // result style.
                        SearchFilter searchFilter = new SearchFilter();
                        searchFilter.addKeyValuePair("name", address);
                        searchFilter.addKeyValuePair("source", "explore-screen");
                        searchFilter.setResultStyle("geocode");
                        place.setSearchFilter(searchFilter);
                        // HAS_PHONE_NUMBER arrives as text; a value such as "1" triggers the phone
                        // query, and each number is added with id 0 and empty labels.
                        if (Integer.parseInt(cursor.getString(
                                cursor.getColumnIndex(Phone.HAS_PHONE_NUMBER))) > 0) {
                            final Cursor phoneCursor = resolver.query(
                                    Phone.CONTENT_URI,
                                    PHONE_PROJECTION,
                                    Phone.CONTACT_ID + " = ?",
                                    new String[]{id},
                                    Phone.CONTACT_ID + " ASC");
                            while (phoneCursor.moveToNext()) {
                                String number = phoneCursor.getString(
                                        phoneCursor.getColumnIndex(Phone.NUMBER));
                                place.addPhoneNumber(new com.evridor.common.data.Phone(0, "", "", number));
                            }
                            phoneCursor.close();
                        }
                        com.evridor.search.ui.model.Card aCard = new com.evridor.search.ui.model.Card(place);
                        aCard.setAddress(address);
                        cardList.add(aCard);
                    }
                }
                // An interrupted scan discards the shared list and leaves the screen through
                // onBackPressed on the UI thread.
                if (this.updateThread.isInterrupted()) {
                    PlaceUtil.setContactCardsList(null);
                    ((Activity) context).runOnUiThread(new Runnable() {
                        public void run() {
                            ((Activity) ContactsView.this.context).onBackPressed();
                        }
                    });
                } else {
                    // An empty result is stored as null, which the filter and updateView treat as
                    // no cards.
                    PlaceUtil.setContactCardsList(cardList.isEmpty() ? null : cardList);
                    updateView();
                }
            } catch (StaleDataException e) {
                Log.d(toString(), e.getMessage());
                resetContacts();
            }
        }
    }

    /**
     * Takes a drawable resource id, unlike setDividerHeight, which takes pixels.
     */
    public void setDivider(int resId) {
        listView.setDivider(getContext().getResources().getDrawable(resId));
    }

    public void setDividerHeight(int dividerHeight) {
        listView.setDividerHeight(dividerHeight);
    }

    @Override
    public void setScrollingEnabled(boolean scrollingEnabled) {
        // Disabling the list also disables taps and swipes on its rows.
        listView.setEnabled(scrollingEnabled);
    }

    @Override
    public void setSwipToDeleteEnabled(boolean swipeToDeleteEnabled) {
        // Null-checked so it can run before the list exists; initialize calls it with false.
        if (listView != null) {
            listView.setSwipToDeleteEnabled(swipeToDeleteEnabled);
        }
    }

    @Override
    public void setSwipToGoEnabled(boolean swiptogoEnabled) {
        if (listView != null) {
            listView.setSwipToGoEnabled(swiptogoEnabled);
        }
    }

    @Override
    public void smoothScrollToPosition(int position) {
        listView.smoothScrollToPosition(position);
    }

    /**
     * Requests a one-shot location and refreshes the list when it arrives.
     */
    public void updateLocation() {
        // Location errors are ignored; a new location only rebinds the visible rows on the main
        // loop.
        locationProvider.requestOneShotLocation(new LocationListener() {

            @Override
            public void onLocationError(int errorType) {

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
     * Shows the current contact cards.
     */
    public void updateView() {
        // Shows the cards currently cached in PlaceUtil.
        updateView(PlaceUtil.getContactCardsList());
    }

    /**
     * Shows the given cards, or the empty view when there are none.
     */
    public void updateView(final List cards) {
        ((Activity) context).runOnUiThread(new Runnable() {
            public void run() {
                // Runs on the UI thread; with cards present, all children, including spinners and
                // the default item, are replaced by the list, whose adapter is refilled.
                if (cards == null || cards.isEmpty()) {
                    showEmptyView();
                } else {
                    removeAllViews();
                    addView(listView);
                    listView.getListAdapter().clear();

                    listView.getListAdapter().addAll(cards);
                    listView.getListAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Binds cards to rows, shows swipe hints while dragging and forwards taps and swipe-to-go to
     * the control.
     */
    class CardListView extends DragableListView {

        public CardListView(Context context, int touchableViewId) {
            super(context);
            setTouchableViewId(touchableViewId);
        }

        /**
         * The card is not used; the row is inflated against the parent without being attached.
         */
        private View createItemView(Card place, ViewGroup viewGroup) {
            View v = LayoutInflater.from(getContext()).inflate(R.layout.ltk_suk_recents_list_item2, viewGroup, false);
            v.setLongClickable(true);
            return v;
        }

        /**
         * Hook for removed cards; it does nothing here.
         */
        protected void onCardRemoved(Card card, int position) {
        }

        /**
         * When dragging ends, both swipe hints are hidden.
         */
        @Override
        protected void onDraggingEnd(View view) {
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_togo, View.GONE);
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_to_del, View.GONE);
        }

        @Override
        protected void onDraggingLeft(View view) {
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_togo, View.GONE);
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_to_del, View.VISIBLE);
        }

        @Override
        protected void onDraggingRight(View view) {
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_togo, View.VISIBLE);
            ViewUtils.setVisibility(view, R.id.ltk_suk_swipe_to_del, View.GONE);
        }

        @Override
        protected View onGetItemView(int pos, Card place, View cView, ViewGroup parent) {
            View root = null;
            if (cView == null) {
                root = createItemView(place, parent);
            } else {
                root = cView;
            }
            root.setTag(place);
            String[] strings = ViewUtils.getAddressTextInfo(place);
            ViewUtils.setText(R.id.ltk_suk_item_line1, root, strings[0], View.GONE);
            ViewUtils.setText(R.id.ltk_suk_item_line2, root, strings[1], View.GONE);
            ViewUtils.setText(R.id.ltk_suk_item_line3, root, strings[2], View.GONE);
            TextView textView = (TextView) root.findViewById(R.id.ltk_suk_item_distance);
            textView.setVisibility(View.GONE);
            return root;
        }

        @Override
        protected void onItemRemoved(Object item, int position) {
            // Removal is forwarded to onCardRemoved, which does nothing.
            onCardRemoved((Card) item, position);
        }

        @Override
        protected void onSingleTapUp(Card card) {
            // A tap hands the card to the control for selection.
            control.selectCard(card);
        }

        @Override
        protected void onSwipeTogo(Card card) {
            control.onSwipeTogo(card);
        }
    }
}
