/*
 * Custom frame layout for the main search panel: a grid of quick searches to explore, a favorites
 * section and a section of up to three recent places. Construction inflates the layout and
 * subscribes to new-quick-search removals, but most behaviour needs initialize. It creates the
 * MainPanelControl, asks it to load favorites and recents, builds the explore grid and fills it
 * from the control. updateFavorites and updateRecents rebuild their sections from the arrays they
 * receive. Row and grid clicks go to the control together with the listener set through the widget
 * setters. Distance-unit and feature listeners and the control's list observers are removed on
 * detach and restored, with the lists reloaded, on the next attach.
 */
package com.evridor.search.ui.widget.mainpanel2;

import com.evridor.search.ui.R;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evridor.common.FeatureManager;
import com.evridor.common.FeatureStatusListener;
import com.evridor.common.LTKContext;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.internal.utils.ImageUtils;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.internal.utils.ViewUtils;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.DataSourceManager;
import com.evridor.search.ui.model.QuickSearch;
import com.evridor.search.ui.model.RouteInfo;

import java.util.List;

/**
 * The MainPanelView class is a custom FrameLayout which displays the explore grid, the favorite
 * places and the recent places.
 */
public class MainPanelView extends FrameLayout implements MainPanelWidget {
    /**
     * Padding in dp for the favorites container, scaled to pixels by applyPadding; being static,
     * the values are shared by every panel instance.
     */
    private static int                                                       paddingLeft                    =
                                                                                                                    20;
    private static int                                                       paddingTop                     =
                                                                                                                    17;
    private static int                                                       paddingRight                   =
                                                                                                                    20;
    private static int                                                       paddingBottom                  =
                                                                                                                    27;

    /**
     * Not called by the panel; it is passed to control.searchFavoriteCard with the card of the
     * clicked favorite.
     */
    MainPanelView.OnFavoriteItemClickListener                                favoriteItemClickListener;
    /**
     * Used only by the placeholder row shown when there are no favorites; while null, a click on
     * that row does nothing.
     */
    OnClickListener                                                          favoriteDefaultItemClickListener;
    /**
     * Passed to control.searchRecentCard when a recent row is clicked.
     */
    MainPanelView.OnRecentItemClickListener                                  recentItemClickListener;
    /**
     * Created by initialize and null before then, so row clicks, route lookups, refreshExploreList
     * and the attach and detach handlers all rely on initialize having run.
     */
    MainPanelControl                                                         control;

    LayoutInflater                                                           inflater;

    private LocationProvider                                                 locationProvider;
    private LTKContext                                                       ltkContext;

    /**
     * Non-null once initExploreGrid has run, and that null check makes the grid and its adapter
     * get built only once.
     */
    private GridView                                                         exploreGrid;
    MainPanelView.OnQuickSearchClickListener                                 quickSearchClickListener;
    /**
     * Created in initExploreGrid; QuickSearchRemovedListener calls notifyDataSetChanged on this
     * field directly, so it must exist by the time such a callback arrives.
     */
    ArrayAdapter                                                             exploreAdapter;

    private ScrollView                                                       scrollView;

    /**
     * Both listeners are kept in fields so that detach removes, and reattach re-adds, the very
     * same instances registered in initialize.
     */
    private LTKContext.OnDistanceUnitChangeListener                          distanceUnitListener;
    private FeatureStatusListener                                            featureStatusListener;
    /**
     * Set while the panel is detached after initialize, with its list observers and its distance
     * and feature listeners removed.
     */
    private boolean                                                          listenersRemoved;
    /**
     * Created with the field so that init can register it during construction; it redraws the
     * explore grid when a quick search stops being new.
     */
    private DataSourceManager.OnNewQuickSearchRemovedListener quickSearchRemovedListener = new QuickSearchRemovedListener(this);


    /**
     * Shared by all three constructors: inflates the panel layout into this view and subscribes to
     * the Interests list's removals.
     */
    private void init() {
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.ltk_suk_main_panel2, this);

        DataSourceManager.Interests.addOnNewQuickSearchRemovedListener(quickSearchRemovedListener);
    }

    public MainPanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public MainPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MainPanelView(Context context) {
        super(context);
        init();
    }

    private void applyPadding(View root) {
        // density is truncated to a whole factor before scaling
        int dp = (int) getResources().getDisplayMetrics().density;
        // For example, with density 1.5 the factor is 1 and the padding is 20, 17, 20 and 27 px;
        // with density 3.0 it is 60, 51, 60 and 81 px.
        root.setPadding(paddingLeft * dp, paddingTop * dp,
            paddingRight * dp, dp * paddingBottom);
    }

    /**
     * Rebuilds the favorites section from scratch on every call, so old rows and their listeners
     * are discarded first.
     */
    void updateFavorites(final FavoritePlace[] places) {
        final ViewGroup favoritesContainer = (ViewGroup) findViewById(R.id.ltk_suk_favorites_container);

        favoritesContainer.removeAllViews();

        // A null array and an empty array both lead to the single placeholder row.
        if (places != null && places.length > 0) {

            applyPadding(favoritesContainer);
            // always three slots, missing favorites stay empty
            for (int i = 0; i < 3; i++) {

                View row = inflater.inflate(R.layout.ltk_suk_main_panel_favorite_item, null);
                // With two places, slot i = 2 receives null and bindFavoriteItem leaves that row
                // as inflated, without text or a click listener.
                bindFavoriteItem(row, places.length > i ? places[i] : null);
                favoritesContainer.addView(row);

                // The params are read after addView because a view inflated without a parent has
                // none until the container assigns default LinearLayout params; weight 1 gives
                // each of the three rows an equal share of the container's extra space.
                LinearLayout.LayoutParams params =
                                                   (LinearLayout.LayoutParams) row.getLayoutParams();
                params.weight = 1f;
                params.width = LinearLayout.LayoutParams.MATCH_PARENT;
                row.setLayoutParams(params);

            }

        } else {
            View defaultView =
                               inflater.inflate(R.layout.ltk_suk_main_panel_favorite_default_item,
                                   null);
            favoritesContainer.addView(defaultView);

            // Padding is cleared because a previous pass with favorites may have padded the
            // container, and the placeholder fills it edge to edge.
            favoritesContainer.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params =
                                               (LinearLayout.LayoutParams) defaultView.getLayoutParams();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            defaultView.setLayoutParams(params);
            // The listener field is read at click time, so a listener set after this rebuild still
            // takes effect.
            defaultView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (favoriteDefaultItemClickListener != null) {
                        favoriteDefaultItemClickListener.onClick(v);
                    }
                }
            });
        }

    }

    /**
     * Rebuilds the recents section: up to three rows of name, address and distance, or a hidden
     * container and divider when there is nothing to show.
     */
    void updateRecents(final Place[] places) {
        ViewGroup recentsContainer = (ViewGroup) findViewById(R.id.ltk_suk_recents_container);

        // The divider is hidden first and made visible again only when there are rows to draw.
        ViewUtils.setVisibility(this, R.id.ltk_suk_contact_wide_divider, View.GONE);
        recentsContainer.removeAllViews();

        if (places != null && places.length > 0) {
            recentsContainer.setVisibility(View.VISIBLE);
            ViewUtils.setVisibility(this, R.id.ltk_suk_contact_wide_divider, View.VISIBLE);

            // Rows are still drawn now without a known location; the one-shot request later calls
            // this method again with the same array, and a location error leaves the rows as they
            // are.
            Location location = locationProvider.requestLastLocation();
            if (location == null) {
                // redraw once a location is known so the distances can be shown
                locationProvider.requestOneShotLocation(new LocationProvider.LocationListener() {
                    @Override
                    public void onLocationUpdated(Location location) {
                        updateRecents(places);
                    }

                    @Override
                    public void onLocationError(int errorCode) {
                    }

                }, 0);
            }

            // The loop stops at three rows, so with five places only indexes 0 to 2 are shown.
            for (int i = 0, len = places.length; i < len && i != 3; i++) {
                final Card card = new Card(places[i]);
                View row = inflater.inflate(R.layout.ltk_suk_main_panel_recent_item, null);
                TextView recentText = (TextView) row.findViewById(R.id.ltk_suk_recent_item);
                String address = card.getAddress();
                String name = "";
                // The name is dropped when the address already begins with it, so a name of Cafe
                // with the address Cafe, Main St shows only the address; this relies on a non-null
                // address.
                if (card.getName() != null && !address.startsWith(card.getName())) {
                    name = card.getName();
                }
                // Home and work entries get localized labels, and the check runs on the name after
                // it may have been emptied above.
                if (PlaceUtil.isMyHome(name)) {
                    name = getResources().getString(R.string.ltk_suk_my_home);
                } else if (PlaceUtil.isMyWork(name)) {
                    name = getResources().getString(R.string.ltk_suk_my_work);
                }
                // The newline is always added, so a row without a name starts with an empty first
                // line.
                name += "\n";
                recentText.setText(name + address
                        + "\n" + card.getFormattedDistance(ltkContext, locationProvider, getContext()));
                recentsContainer.addView(row);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each row keeps its own card; the control runs the search and gets the
                        // recent-item listener current at click time.
                        control.searchRecentCard(card, recentItemClickListener);
                    }
                });
            }

        } else {
            recentsContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Fills a favorite row with the first address line, or the localized home or work label, as
     * the name, with the place's favorite icon drawn above it. A null place leaves the row
     * untouched and without a click listener.
     */
    private void bindFavoriteItem(View row, FavoritePlace place) {

        if (null != place) {
            TextView nameView = (TextView) row.findViewById(R.id.ltk_suk_fav_item1);
            TextView distanceView = (TextView) row.findViewById(R.id.ltk_suk_fav_item2);
            String[] address = ViewUtils.getAddressTextInfo(new Card(place));
            if (PlaceUtil.isMyHome(address[0])) {
                nameView.setText(getResources().getString(R.string.ltk_suk_my_home));
            } else {
                if (PlaceUtil.isMyWork(address[0])) {
                    nameView.setText(getResources().getString(R.string.ltk_suk_my_work));
                } else {
                    nameView.setText(address[0]);
                }
            }
            nameView.setCompoundDrawablesWithIntrinsicBounds(null,
                getContext().getResources().getDrawable(ImageUtils.getFavoriteIconRes(getContext(), place)), null, null);

            // When the control has no route info for this place, the distance line is hidden
            // instead of showing stale text.
            RouteInfo routeInfo = control.findRouteInfo(place);
            if (routeInfo != null) {
                    distanceView.setText(routeInfo.getRouteDesc());
                    // The traffic colour icon sits to the left of the route description.
                    distanceView.setCompoundDrawablesWithIntrinsicBounds(getContext()
                                    .getResources()
                                    .getDrawable(routeInfo.getTrafficColorRes()), null,
                            null, null);
                    distanceView.setVisibility(View.VISIBLE);
            } else {
                distanceView.setVisibility(View.GONE);
            }

            row.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // A new card is built from the favorite on each click, and the control
                    // receives the favorite-item listener current at that moment.
                    control.searchFavoriteCard(new Card(place), favoriteItemClickListener);
                }
            });


        }
    }

    /**
     * Assumes the id names a TextView in the inflated layout.
     */
    private void applyTypefaceToView(int viewId, Typeface typeface, int style) {
        TextView textView = (TextView) findViewById(viewId);
        textView.setTypeface(typeface, style);
    }

    /**
     * Hands a single quick search, built from a fixed code, to
     * DataSourceManager.Interests.addNewQuickSearchs; it runs from the first initExploreGrid call
     * of each panel.
     */
    private void addDefaultQuickSearch() {
        QuickSearch quickSearch = new QuickSearch("DDA");
        QuickSearch[] quickSearchs = new QuickSearch[] { quickSearch };
        DataSourceManager.Interests.addNewQuickSearchs(getContext(), quickSearchs);
    }
    
    private void initExploreGrid() {
        if (exploreGrid == null) {
        addDefaultQuickSearch();
            exploreGrid = (GridView) findViewById(R.id.ltk_suk_explore_grid);
            exploreGrid.setSelector(R.drawable.ltk_suk_item_selector);
            // The resource id -1 is never inflated because getView is overridden and inflates its
            // own item layout.
            exploreAdapter = new ArrayAdapter(getContext(), -1) {
                public View getView(int position, View convertView, android.view.ViewGroup parent) {
                    if (convertView == null) {
                        // for new views just inflate it.
                        convertView = inflater.inflate(R.layout.ltk_suk_explore_category_item2, null);
                    }
                    // Recycled views are rebound fully, including the new badge, so a reused cell
                    // never keeps the previous item's text, image or badge.
                    QuickSearch quickSearch = (QuickSearch) getItem(position);
                    ViewUtils.setText(R.id.ltk_suk_interest_name, convertView, quickSearch.getName());
                    ViewUtils.setImage(R.id.ltk_suk_interest_image, convertView,
                        ImageUtils.getImageResourceIdForShortcut(getContext(),
                            quickSearch.getIcons()));
                    boolean isNewQuickSearch = DataSourceManager.Interests.isNewQuickSearch(getContext(), quickSearch);
                    convertView.findViewById(R.id.ltk_suk_txt_new).setVisibility(
                        isNewQuickSearch ? VISIBLE : GONE);
                    return convertView;
                };

            };

            // A click clears the item's new mark, records the deal flag, notifies the external
            // listener, redraws the grid so the badge disappears, and then asks the control to run
            // the query.
            exploreGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    QuickSearch quickSearch = (QuickSearch) exploreAdapter.getItem(position);
                    DataSourceManager.Interests.removeNewQuickSearch(getContext(), quickSearch);
                    // remember whether a deal category was chosen
                    if (quickSearch.getSuggestMatch() != null && quickSearch.getSuggestMatch().getSearchFilter() != null
                        && quickSearch.getSuggestMatch().getSearchFilter().getValue("category") != null
                        && quickSearch.getSuggestMatch().getSearchFilter().getValue("category").startsWith("DD")) {
                        PlaceUtil.setLocalDealSearched(true);
                    } else {
                        PlaceUtil.setLocalDealSearched(false);
                    }
                    if (quickSearchClickListener != null) {
                        quickSearchClickListener.onQuickSearchClick(quickSearch);
                    }
                    exploreAdapter.notifyDataSetChanged();
                    control.query((QuickSearch) exploreAdapter.getItem(position));
                };
            });
            exploreGrid.setAdapter(exploreAdapter);
        }
    }


    /**
     * Replaces the adapter's contents with the control's current list; with ArrayAdapter's default
     * notify-on-change, clear and addAll each refresh the grid. It needs initialize, which creates
     * both the control and the adapter.
     */
    void refreshExploreList() {
        List<QuickSearch> quickSearches = control.getQuickSearches();
        exploreAdapter.clear();
        exploreAdapter.addAll(quickSearches);
    }


    @Override
    public MainPanelControl getControl() {
        return control;
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
        control = new MainPanelControl(ltkContext, locationProvider, this);
        control.loadFavorites();
        control.loadRecents();
        control.registerQuickSearchListener();
        initExploreGrid();
        refreshExploreList();
        scrollView =
                     (ScrollView) findViewById(R.id.ltk_suk_main_panel_scrollview);

        // Redraws the recents when the distance unit changes, so their distance text uses the new
        // unit.
        distanceUnitListener = new LTKContext.OnDistanceUnitChangeListener() {
            @Override
            public void onDistanceUnitChanged() {
                control.updateRecentView();
            }
        };

        ltkContext.addOnDistanceUnitChangeListener(distanceUnitListener);

        // Feature updates refill the grid from the control; the indices argument is not used.
        featureStatusListener = new FeatureStatusListener() {
            public void onFeaturesUpdated(List indices) {
                refreshExploreList();
            }
        };
        FeatureManager.getFeatureManager(ltkContext).addFeatureStatusListener(featureStatusListener);

    }

    /**
     * A panel detached after initialize registers again, and reloads its lists, when it is
     * attached again.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a detach after initialize sets this flag, so an attach before initialize skips the
        // block and never touches the null control or context.
        if (listenersRemoved) {
            listenersRemoved = false;
            control.loadFavorites();
            control.loadRecents();
            refreshExploreList();
            ltkContext.addOnDistanceUnitChangeListener(distanceUnitListener);
            FeatureManager.getFeatureManager(ltkContext).addFeatureStatusListener(featureStatusListener);
        }
    }

    /**
     * The shared lists, the LTK context and the feature manager outlive the panel, so their
     * listeners are removed here.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A panel detached before initialize registered nothing, so a null control doubles as the
        // not-yet-initialized check.
        if (control != null) {
            listenersRemoved = true;
            control.removeListObservers();
            ltkContext.removeOnDistanceUnitChangeListener(distanceUnitListener);
            FeatureManager.getFeatureManager(ltkContext).removeFeatureStatusListener(featureStatusListener);
        }
    }


    @Override
    public void setOnQuickSearchClickListener(MainPanelView.OnQuickSearchClickListener listener) {
        quickSearchClickListener = listener;
    }

    @Override
    public void setOnContactHeaderClickListener(OnClickListener listener) {
        this.findViewById(R.id.ltk_suk_contacts_header).setOnClickListener(listener);
    }

    @Override
    public void setOnExploreHeaderClickListener(OnClickListener listener) {
        findViewById(R.id.ltk_suk_explore_header).setOnClickListener(listener);
    }

    @Override
    public void setOnFavoriteDefaultItemClickListener(OnClickListener listener) {
        this.favoriteDefaultItemClickListener = listener;
    }

    @Override
    public void setOnFavoriteHeaderClickListener(OnClickListener listener) {
        findViewById(R.id.ltk_suk_favorites_header).setOnClickListener(listener);
    }

    @Override
    public void setOnFavoriteItemClickListener(MainPanelView.OnFavoriteItemClickListener listener) {
        this.favoriteItemClickListener = listener;
    }

    @Override
    public void setOnRecentHeaderClickListener(OnClickListener listener) {
        this.findViewById(R.id.ltk_suk_recents_header).setOnClickListener(listener);
    }

    @Override
    public void setOnRecentItemClickListener(MainPanelView.OnRecentItemClickListener listener) {
        this.recentItemClickListener = listener;
    }

    /**
     * Applies one typeface and style to the four section headers.
     */
    public void setHeaderFont(Typeface typeface, int style) {

        applyTypefaceToView(R.id.ltk_suk_explore_header, typeface, style);
        applyTypefaceToView(R.id.ltk_suk_favorites_header, typeface, style);
        applyTypefaceToView(R.id.ltk_suk_recents_header, typeface, style);
        applyTypefaceToView(R.id.ltk_suk_contacts_header, typeface, style);

    }

    /**
     * The scroll view is looked up in initialize, so this needs initialize to have run.
     */
    public void scrollToTop() {
        this.scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Callback for favorite clicks; the panel never calls it itself but hands it to the control
     * with the clicked card.
     */
    public interface OnFavoriteItemClickListener
    {
        public abstract void onFavoriteItemClick(Card card);
    }

    /**
     * The only item callback the panel calls directly, from a grid click, before the control runs
     * the query.
     */
    public interface OnQuickSearchClickListener
    {
        public abstract void onQuickSearchClick(QuickSearch quickSearch);
    }

    /**
     * Callback for recent clicks; like the favorite one, it is handed to the control along with
     * the row's card.
     */
    public interface OnRecentItemClickListener
    {
        public abstract void onRecentItemClick(Card card);
    }
}
