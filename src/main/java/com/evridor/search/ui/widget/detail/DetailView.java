package com.evridor.search.ui.widget.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.common.data.EventContent;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.map3d.model.TrafficIncident;
import com.evridor.search.external.LyftResponse;
import com.evridor.search.ui.common.LocationProvider;
import com.evridor.search.ui.common.OnCustomActionListener;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * View for showing detailed information of a place described in a {@link Card}.
 * <p>
 * DetailView supports many data types:
 * <ul>
 * <li>Showing information from {@link Card}.</li>
 * <li>Showing information from {@link TrafficIncident}</li>
 * <li>Showing information for Movie of Theater with Showtimes</li>
 * </ul>
 * By default, DetailView shows a solid background. Call {@link #setUseTransparentBackground(boolean)} to let the
 * background behind this view be shown.
 * <p>
 * DetailView has a config ability:
 * <ul>
 * <li>Show/hide an empty space on the top view</li>
 * <li>Add custom button</li>
 * <li>Picking date/time for showtimes</li>
 * </ul>
 */
public class DetailView extends FrameLayout implements DetailWidget {
    
    public static final String TAG = DetailView.class.getSimpleName();
    
    private Context mContext;
    
    LTKContext ltkContext;
    
    LocationProvider locationProvider;
    
    SearchListener searchListener;
    
    AbsListView.OnScrollListener scrollListener;
    
    DetailControl control;
    
    DetailPagerAdapter pagerAdapter;
    
    private TrafficIncidentPagerAdapter trafficAdapter;
    ViewPager viewPager;
    
    ViewPager.OnPageChangeListener pageChangeListener;
    
    /**
     * Maps each page builder built so far to its pager position. A new adapter's constructor
     * clears it. Lookups scan the entries for a matching value.
     */
    Map builderPositions = new HashMap<DetailViewBuilder, Integer>();
    
    boolean lyftRequestEnabled = true;
    
    boolean useTransparentBackground;
    
    /**
     * Insertion-ordered and keyed by button id, so new pages get custom buttons in the order first
     * added. Re-adding an id replaces its listener and label but keeps its place.
     */
    @SuppressLint("UseSparseArrays")
    HashMap customActionListeners = new LinkedHashMap();
    
    HashMap customActionLabels = new LinkedHashMap();
    
    View.OnClickListener emptySpaceClickListener;
    
    LyftSegment.OnLyftItemClickListener lyftItemClickListener;
    
    /**
     * Touch listeners feed touches outside the detail container to this detector, and report an
     * empty space click only when it handles the event.
     */
    GestureDetector gestureDetector = new GestureDetector(new DetailGestureListener(this));
    
    /**
     * Builders get this forwarder rather than eventsListener. A listener set or replaced later
     * still reaches pages already built.
     */
    DetailViewlEventsListener eventsForwarder = new ForwardingEventsListener(this);
    
    DetailViewlEventsListener eventsListener;
    
    int topEmptySpace = 0;
    
    boolean compactMode = false;
    
    /**
     * Page most recently selected through setCurrentItem, or -1 before any. createPage compares
     * against it to run selection handling for a page built late.
     */
    int currentPosition = -1;
    
    /**
     * Handed unchanged to every builder created afterwards.
     */
    int datePickerVisibility = -1;
    
    /**
     * Registered on the pager in init and also invoked directly by setCurrentItem and createPage.
     */
    ViewPager.OnPageChangeListener pageChangeHandler = new DetailPageChangeListener(this);
    
    boolean actionModuleVisible = true;
    
    /**
     * Constructor.
     * 
     * @param context A valid Activity context that {@link DetailView} run in. {@link DetailView} will use this context
     *            to inflate its childs views.
     */
    public DetailView(Context context) {
        super(context);
        init(context);
    }
    
    /**
     * Constructor
     * 
     * @param context context A valid Activity context that {@link DetailView} run in. {@link DetailView} will use this
     *            context to inflate its childs views.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public DetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    /**
     * Constructor
     * 
     * @param context context A valid Activity context that {@link DetailView} run in. {@link DetailView} will use this
     *            context to inflate its childs views.
     * @param attrs The attributes of the XML tag that is inflating the view.
     * @param defStyle The default style to apply to this view. If 0, no style will be applied (beyond what is included
     *            in the theme). This may either be an attribute resource, whose value will be retrieved from the
     *            current
     *            theme, or an explicit style resource.
     */
    public DetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    /**
     * Only an Activity is accepted, otherwise IllegalArgumentException. The pager fills this view
     * and starts with no adapter.
     */
    private void init(Context context) {
        if (!(context instanceof Activity)) {
            throw new IllegalArgumentException("Must pass Activity to DetailView When initialize it.");
        }
        mContext = context;
        viewPager = new ViewPager(mContext);
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewPager.setAdapter(null);
        viewPager.setOnPageChangeListener(pageChangeHandler);
    }
    
    /**
     * currentPosition is set first so createPage can recognise the selected page when it is built.
     * The handler is called directly because the pager does not report a selection when the
     * position is already current, as with page 0 of a new adapter.
     */
    private void setCurrentItem(int position) {
        currentPosition = position;
        viewPager.setCurrentItem(position, false);
        pageChangeHandler.onPageSelected(position);
    }
    
    /**
     * Resets route info on built builders, then sets the super favorite route for each builder
     * whose position has a non-null card. Stops as soon as the adapter has no cards, as with movie
     * or theater content.
     */
    void bindRouteInfo() {
        Iterator builderIter = builderPositions.keySet().iterator();
        
        while (builderIter.hasNext()) {
            DetailViewBuilder b = (DetailViewBuilder) builderIter.next();
            b.setRouteInfo(null);
            
            Card[] cards = pagerAdapter.cards;
            
            if (cards == null) {
                break;
            }
            
            int pos = (Integer) builderPositions.get(b);
            if (pos < cards.length && cards[pos] != null) {
                b.setRouteInfo((RouteInfo) control.getSuperFavoriteRouteInfos().get(cards[pos].getPlace()));
            }
        }
    }
    
    /**
     * Each show method builds a new adapter, whose constructor clears builderPositions, so every
     * page is rebuilt. compactMode is stored first because pages read it when built.
     */
    void showEventContent(EventContent eventContent, Card[] cards, Date searchTime, boolean compactMode) {
        this.compactMode = compactMode;
        pagerAdapter = new DetailPagerAdapter(this, eventContent, cards, searchTime);
        viewPager.setAdapter(pagerAdapter);
        setCurrentItem(0);
    }
    
    void showProxMatchContent(ProxMatchContent proxContent, Card[] cards, Date searchTime, boolean compactMode) {
        this.compactMode = compactMode;
        pagerAdapter = new DetailPagerAdapter(this, proxContent, cards, searchTime);
        viewPager.setAdapter(pagerAdapter);
        setCurrentItem(0);
    }
    
    /**
     * Uses the pager directly, so currentPosition, pageChangeHandler and pagerAdapter keep their
     * earlier values.
     */
    void showTrafficIncident(TrafficIncident trafficIncident) {
        trafficAdapter = new TrafficIncidentPagerAdapter(this, trafficIncident);
        viewPager.setAdapter(trafficAdapter);
        viewPager.setCurrentItem(0, false);
    }
    
    /**
     * Leaves compactMode as set by an earlier call.
     */
    void showTheaterEvents(Card theater, EventContent[] events, Date searchTime) {
        pagerAdapter = new DetailPagerAdapter(this, theater, events, searchTime);
        viewPager.setAdapter(pagerAdapter);
        setCurrentItem(0);
    }
    
    void showMovies(ProxMatchContent[] movies, int startPos, boolean compactMode) {
        this.compactMode = compactMode;
        pagerAdapter = new DetailPagerAdapter(this, movies);
        viewPager.setAdapter(pagerAdapter);
        setCurrentItem(startPos);
    }
    
    void showMoviesWithDates(ProxMatchContent[] movies, int startPos, Date[] dates, boolean compactMode) {
        this.compactMode = compactMode;
        pagerAdapter = new DetailPagerAdapter(this, movies, dates);
        viewPager.setAdapter(pagerAdapter);
        setCurrentItem(startPos);
    }
    
    /**
     * Leaves compactMode as set by an earlier call.
     */
    void showCards(Card[] cards, int startPos) {
        pagerAdapter = new DetailPagerAdapter(this, cards);
        viewPager.setAdapter(pagerAdapter);
        setCurrentItem(startPos);
    }
    
    /**
     * Null while the current page has not been built.
     */
    DetailViewBuilder getCurrentBuilder() {
        return findBuilderAt(viewPager.getCurrentItem());
    }
    
    public void addCustomAction(int buttonId, OnCustomActionListener listener) {
        addCustomAction(buttonId, null, listener);
    }
    
    /**
     * labelId may be null. Only pages built afterwards get the action. Pages already built are not
     * changed.
     */
    public void addCustomAction(int buttonId, String labelId, OnCustomActionListener listener) {
        customActionListeners.put(buttonId, listener);
        customActionLabels.put(buttonId, labelId);
    }
    
    /**
     * Detaches the adapter and forgets all builders, so later content starts from new builders.
     * System.gc is only a hint to the runtime.
     */
    void clear() {
        viewPager.setAdapter(null);
        viewPager.removeAllViews();
        builderPositions.clear();
        
        System.gc();
    }
    
    /**
     * Throws IllegalStateException until initialize has been called.
     */
    @Override
    public DetailControl getControl() {
        if (control == null) {
            throw new IllegalStateException("Not initialized! Call initialize() first.");
        }
        
        return control;
    }
    
    /**
     * @return the header top of the page currently shown, or 0 if that page has not been built
     */
    public int getCurrentDetailViewTop() {
        int result = 0;
        
        Iterator builderIter = builderPositions.keySet().iterator();
        while (builderIter.hasNext()) {
            DetailViewBuilder b = (DetailViewBuilder) builderIter.next();
            int pos = (Integer) builderPositions.get(b);
            if (pos == viewPager.getCurrentItem()) {
                result = b.getHeaderTop();
                break;
            }
        }
        return result;
    }
    
    /**
     * Returns null when no builder is registered at that position.
     */
    DetailViewBuilder findBuilderAt(int position) {
        DetailViewBuilder result = null;
        Iterator builderIter = builderPositions.keySet().iterator();
        while (builderIter.hasNext()) {
            DetailViewBuilder b = (DetailViewBuilder) builderIter.next();
            int pos = (Integer) builderPositions.get(b);
            if (pos == position) {
                result = b;
            }
        }
        return result;
    }
    
    /**
     * Must run before card or theater pages are built, since they read control for route info.
     * Builders take ltkContext and locationProvider from here.
     */
    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        control = new DetailControl(ltkContext, locationProvider, this);
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
    }
    
    /**
     * Forwards to every built builder, including pages not currently shown.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        Iterator builderIter = builderPositions.keySet().iterator();
        while (builderIter.hasNext()) {
            DetailViewBuilder b = (DetailViewBuilder) builderIter.next();
            if (b != null) {
                b.onConfigurationChanged(newConfig);
            }
        }
    }
    
    /**
     * Runs on every layout pass, and only for the page currently shown.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        DetailViewBuilder currentBuilder = getCurrentBuilder();
        if (currentBuilder != null) {
            currentBuilder.changeAddressToTwoLinesIfNeeded();
        }
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        
        Iterator builderIter = builderPositions.keySet().iterator();
        while (builderIter.hasNext()) {
            DetailViewBuilder b = (DetailViewBuilder) builderIter.next();
            if (b != null) {
                b.onWindowFocusChanged(hasWindowFocus);
            }
        }
    }
    
    public void performLyftItemClick(LyftResponse.RideType rideType, LyftResponse lyftRepsonse, double[] sourceLatLng) {
        LyftSegment.performLyftItemClick(rideType, lyftRepsonse, sourceLatLng);
    }
    
    /**
     * Recalculate and refresh distance between current position and places in every built detail page.
     */
    public void refreshDistance() {
        Iterator builderIter = builderPositions.keySet().iterator();
        while (builderIter.hasNext()) {
            DetailViewBuilder b = (DetailViewBuilder) builderIter.next();
            b.refreshDistance();
        }
    }
    
    /**
     * Sets whether detail pages built afterwards show the action module.
     */
    public void setActionModuleVisible(boolean visible) {
        actionModuleVisible = visible;
    }
    
    /**
     * Sets the date picker visibility for detail pages built afterwards.
     */
    public void setDatePickerVisibility(int visibility) {
        datePickerVisibility = visibility;
    }
    
    /**
     * Applies to pages already built and is stored for pages built later.
     */
    public void setLyftRequestEnabled(boolean enabled) {
        lyftRequestEnabled = enabled;
        
        Iterator builderIter = builderPositions.keySet().iterator();
        while (builderIter.hasNext()) {
            DetailViewBuilder b = (DetailViewBuilder) builderIter.next();
            b.setLyftRequestEnabled(lyftRequestEnabled);
        }
    }
    
    /**
     * Applies to pages already built and is stored for pages built later.
     */
    @Override
    public void setOnEmptySpaceClickListener(View.OnClickListener listener) {
        emptySpaceClickListener = listener;
        
        Iterator builderIter = builderPositions.keySet().iterator();
        while (builderIter.hasNext()) {
            DetailViewBuilder b = (DetailViewBuilder) builderIter.next();
            b.setTopSpaceClickListener(emptySpaceClickListener);
        }
    }
    
    /**
     * Only pages built afterwards get this listener.
     */
    public void setOnLyftItemClickListener(LyftSegment.OnLyftItemClickListener onLyftItemClickListener) {
        lyftItemClickListener = onLyftItemClickListener;
    }
    
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        pageChangeListener = onPageChangeListener;
    }
    
    /**
     * Only pages built afterwards get this listener.
     */
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }
    
    /**
     * Only pages built afterwards get this listener. Movie pages get it wrapped so their theater
     * results are cached.
     */
    public void setSearchListener(SearchListener listener) {
        searchListener = listener;
    }
    
    /**
     * Applies to pages already built and is stored for pages built later.
     */
    @Override
    public void setTopEmptySpace(int emptySpace) {
        topEmptySpace = emptySpace;
        
        Iterator builderIter = builderPositions.keySet().iterator();
        while (builderIter.hasNext()) {
            DetailViewBuilder b = (DetailViewBuilder) builderIter.next();
            b.setTopEmptySpace(emptySpace);
        }
    }
    
    /**
     * Sets whether detail pages built afterwards let the background behind this view show instead of a solid one.
     */
    public void setUseTransparentBackground(boolean transparent) {
        useTransparentBackground = transparent;
    }
    
    @Override
    public void setViewlEventsListener(DetailViewlEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }
}
