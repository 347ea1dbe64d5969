/*
 * Shows search results in a drawer, choosing among a plain search list, a category list used when
 * PlaceUtil flags a local-deal search, and a movie/theater view, from the shape of the array
 * handleSearchResults receives. The constructor inflates the layout once for initial lists, and
 * onCreateView inflates it again and replaces them; without location and phone permissions
 * onCreateView wires nothing, leaving drawer null and viewsCreated false. Package-private fields
 * are shared with the listener classes, which write scroll positions and content type and read the
 * drawer and callbacks. Selection calls set pendingSelection so the next scroll update reports the
 * requested index.
 */
package com.jalnetec.app.nexgen.detail;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evridor.common.LTKRequest;
import com.evridor.common.data.EventSummary;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.search.singlesearch.SingleSearchInformation;
import com.evridor.search.ui.internal.utils.PlaceUtil;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.widget.categorylist.CategoryListView;
import com.evridor.search.ui.widget.movie.MovieTheaterListView;
import com.evridor.search.ui.widget.searchlist2.SearchListView;
import com.jalnetec.app.nexgen.NexgenApplication;
import com.jalnetec.app.nexgen.listener.BaseSearchListener;
import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.permission.PermissionChecker;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.views.SlidingDrawerLayout;
import com.vznavigator.Tablet.R;

import java.util.Date;

public class ResultListFragment
        extends Fragment
        implements View.OnClickListener
{

    private static final String TAG = "ResultListFragment";

    /**
     * Codes stored in contentType; the drag gate and selectTheaterItem switch on the search, movie
     * and theater values.
     */
    public static final int TYPE_SEARCH = 0;

    public static final int TYPE_MOVIE = 1;

    public static final int TYPE_THEATER = 2;

    public static final int TYPE_RECENTS = 3;

    /**
     * Values for listState, which this class sets to SCROLL_IDLE when the search list is shown and
     * to SCROLL_TOUCH when the movie/theater view is shown, not from touch input.
     */
    public static final int SCROLL_IDLE = 0;

    public static final int SCROLL_TOUCH = 1;

    public static final int SCROLL_FLING = 2;

    public static final int DRAWER_CLOSED = 0;

    public static final int DRAWER_OPEN = 1;

    private SearchListView resultList;

    private CategoryListView categoryList;

    /**
     * The list now showing search results, either resultList or the category list's inner
     * SearchListView; ScrollGateListener checks it and selectResultItem scrolls it.
     */
    SearchListView activeList;

    private ImageView listButton;

    private ImageView headerIndicator;

    private TextView headerTitle;

    private View header;

    private View resultListContainer;

    /**
     * Built in code rather than taken from the layout, and placed into the drawer by
     * showHeaderIndicator in place of the result container.
     */
    MovieTheaterListView theaterView;

    private View spacerView;

    /**
     * Last search or theater cards; showSearchResults hands them to the list control and
     * selectResultItem bounds-checks against them.
     */
    private Card[] cards;

    private int listState = SCROLL_IDLE;

    /**
     * 0 shows headerText or the default results string, 1 shows Recents, 3 hides the title, and
     * any other value also leaves it hidden.
     */
    private int headerMode = 0;

    /**
     * Set at the end of onCreateView when permitted; until then search results are stored but not
     * shown, and header mode changes wait for the updateHeaderTitle call in onCreateView.
     */
    private boolean viewsCreated = false;

    private String headerText = "";

    SlidingDrawerLayout drawer;

    /**
     * Index asked for by selectResultItem or selectTheaterItem; the next scroll callback whose
     * first visible row changes reports it in place of the real row, then clears it.
     */
    Integer pendingSelection = null;

    /**
     * Last first visible row seen by each scroll listener, -1 before any scroll, so onScroll acts
     * only when the row changes.
     */
    int listFirstVisible = -1;

    int theaterFirstVisible = -1;

    /**
     * Shared by both scroll listeners and sent to navigation at scroll idle with the two counts
     * below.
     */
    int firstVisibleIndex = -1;

    /**
     * Starts at 0, which is TYPE_SEARCH, and is set by handleSearchResults and the tab listeners.
     */
    int contentType;

    DrawerStateCallback drawerCallback;

    TrayClosedCallback trayClosedCallback;

    int totalItemCount = -1;

    int visibleItemCount = -1;

    /**
     * Read once in the constructor; it gates list initialization here and all view wiring in
     * onCreateView.
     */
    private boolean permitted = false;

    /**
     * Checks location and phone permissions and inflates result_list with the application context
     * to create the initial lists, which are initialized with the search engine and location
     * provider only if permitted.
     */
    public ResultListFragment()
    {

        PermissionChecker mPermissionChecker;

        mPermissionChecker = new PermissionChecker(NexgenApplication.getInstance().getApplicationContext());
        if (mPermissionChecker != null) {
            permitted = mPermissionChecker.hasLocationPhonePermissions();
        }
        View view = LayoutInflater.from(NexgenApplication.getInstance().getApplicationContext()).inflate(R.layout.result_list, null);

        resultList = (SearchListView)view.findViewById(R.id.result_list);
        if (permitted) resultList.initialize(AppNavigator.getInstance().getNavigationController().getSearchEngine(), AppNavigator
                .getInstance().getNavigationController().getLocationProvider());
        categoryList = (CategoryListView)view.findViewById(R.id.result_category);
        if (permitted) categoryList.initialize(AppNavigator.getInstance().getNavigationController().getSearchEngine(), AppNavigator.getInstance()
                .getNavigationController().getLocationProvider());
        // activeList points at this resultList until onCreateView assigns its own.
        activeList = resultList;
    }

    /**
     * The chosen list's control gets the request, response and cards and is bound to navigation,
     * so later events come from the list that is on screen.
     */
    private void showSearchResults(LTKRequest request, SingleSearchInformation response) {
        if (PlaceUtil.isLocalDealSearched()) {
            categoryList.setVisibility(View.VISIBLE);
            resultList.setVisibility(View.GONE);
            activeList = categoryList.getSearchListView();
            // The category control is reset before its inner list gets new data.
            categoryList.getControl().reset();
            categoryList.getSearchListView().getControl().setData(request, response, cards);
            AppNavigator.getInstance().getNavigationController().bindControl(categoryList.getSearchListView().getControl());
            Nimlog.info(TAG, TAG + ", switchToResultList(), [SearchProfile:], " + "Updating Result List [TS] : " + System.currentTimeMillis());
        } else {
            resultList.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.GONE);
            activeList = resultList;
            resultList.getControl().setData(request, response, cards);
            AppNavigator.getInstance().getNavigationController().bindControl(resultList.getControl());
            Nimlog.info(TAG, TAG + ", switchToResultList(), [SearchProfile:], " + "Updating Result List [TS] : " + System.currentTimeMillis());
        }
        // Puts the result container back as drawer content, undoing showHeaderIndicator's switch
        // to the theater view.
        drawer.setContent(resultListContainer, header);
        listState = SCROLL_IDLE;
    }

    /**
     * Called for both the plain list and the category list's inner list, so whichever is active
     * reports swipes, taps, scrolls and data updates; each gets a scroll listener bound to it for
     * header-row correction.
     */
    private void attachListeners(SearchListView listView) {
        listView.getControl().setOnViewEventListener(new ResultListEventListener(this));
        listView.getControl().setOnCardSelectedListener(new CardSelectedListener(this));
        listView.setOnScrollListener(new ResultListScrollListener(this, listView));
        listView.getControl().setOnDataUpdatedListener(new ResultDataUpdatedListener(this));
    }

    private void notifyCardSelected(Card[] mCards, int index) {
        AppNavigator.getInstance().getNavigationController().selectCards(mCards, index, null);
    }

    private void updateHeaderTitle() {
        headerTitle.setVisibility(View.GONE);
        switch (headerMode)
        {
            case 1:
                headerTitle.setText("Recents");
                headerTitle.setVisibility(View.VISIBLE);
                break;
            case 0:
                // An empty headerText falls back to the IDS_RESULTS_LIST string resource.
                if (headerText.equals("")) {
                    headerTitle.setText(R.string.IDS_RESULTS_LIST);
                } else {
                    headerTitle.setText(headerText);
                }
                headerTitle.setVisibility(View.VISIBLE);
                break;
            case 3:
                headerTitle.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Swaps the drawer content to the movie/theater view with its header indicator as the drag
     * handle, and routes taps on the indicator to onClick, which goes back. Needs drawer and
     * theaterView from onCreateView.
     */
    public void showHeaderIndicator()
    {

        listState = SCROLL_TOUCH;
        drawer.removeAllViews();
        drawer.setContent(theaterView,theaterView.findViewById(R.id.ltk_suk_header_indicator));
        headerIndicator = (ImageView)theaterView.findViewById(R.id.ltk_suk_header_indicator);
        headerIndicator.setOnClickListener(this);
    }

    public void setHeaderMode(int mode)
    {
        headerMode = mode;
        if (viewsCreated) {
            updateHeaderTitle();
        }
    }

    /**
     * Clears theaters before setting movies; unlike showTheaterResults, cards is left as it was,
     * so selectResultItem still checks against the earlier cards.
     */
    public void showMovieResults(LTKRequest request, SingleSearchInformation response,
            EventSummary[] events, ProxMatchContent[] movies) {
        theaterView.getControl().clearTheaters();

        theaterView.getControl().setMovies(request, response, events, movies);
        showHeaderIndicator();

    }

    public void showTheaterResults(LTKRequest request, SingleSearchInformation response,
            EventSummary[] events, Card[] theaters) {
        cards = theaters;
        theaterView.getControl().setTheaters(request, response, events, theaters);
        showHeaderIndicator();
    }

    /**
     * Slot 0 holds the main array and slot 1 the event summaries. A Card[] with no events is a
     * plain search; when slot 1 is set, ProxMatchContent[] means movies and Card[] means theaters.
     * For example new Object[2], as clearResults passes, matches neither branch and changes
     * nothing.
     */
    public void handleSearchResults(LTKRequest request, SingleSearchInformation response, Object[] results)
    {
        if (results[1] == null && results[0] != null && results[0] instanceof Card[]) {
            cards = (Card[]) results[0];
            // Without views the cards are stored but neither shown nor marked TYPE_SEARCH.
            if (viewsCreated) {
                showSearchResults(request, response);
                contentType = TYPE_SEARCH;
            }
        }
        else
        if (results[0] != null) {
            // The movie and theater branches do not check viewsCreated and need theaterView and
            // drawer from onCreateView.
            if (results[0] instanceof ProxMatchContent[]) {
                showMovieResults(request, response, (EventSummary[]) results[1],
                        (ProxMatchContent[]) results[0]);
                contentType = TYPE_MOVIE;
            } else
            if (results[0] instanceof Card[]) {
                showTheaterResults(request, response, (EventSummary[]) results[1], (Card[]) results[0]);
                contentType = TYPE_THEATER;
            }
        }
    }

    public void setDrawerCallback(DrawerStateCallback callback) {
        drawerCallback = callback;
    }

    public void setTrayClosedCallback(TrayClosedCallback callback) {
        trayClosedCallback = callback;
    }

    public void setHeaderText(String text) {
        headerText = text;
    }

    public void setDrawerOpen(boolean open)
    {
        if (open) {
            drawer.open();
        } else {
            drawer.close();
        }
    }

    /**
     * Focused with expand expands the drawer, focused without expand peeks it, and unfocused
     * collapses it.
     */
    public void setDrawerState(boolean focused, boolean expand)
    {
        if (focused) {
            if (expand) {
                drawer.expand();
            } else {
                drawer.peek();
            }
        } else {
            drawer.collapse();
        }
    }

    public void selectMovie(ProxMatchContent[] pmc, int index, Date[] dates) {
        AppNavigator.getInstance().getNavigationController().selectMovie(pmc, index, dates);
    }

    /**
     * Refreshes stored cards without reloading the lists. In search mode a Card[] resets the
     * drawer content to the result container; otherwise a non-null slot 0 shows the theater view,
     * updating cards only for a Card[] and not for ProxMatchContent[].
     */
    public void handleCardUpdate(Object[] results, int mode) {
        if (mode == TYPE_SEARCH && results[0] != null && results[0] instanceof Card[]) {

            cards = (Card[]) results[0];
            drawer.setContent(resultListContainer, header);
            listState = SCROLL_IDLE;
        } else
        if (results[0] != null) {
            if (!(results[0] instanceof ProxMatchContent[]))
                if (results[0] instanceof Card[]) {
                    cards = (Card[]) results[0];
                }
            showHeaderIndicator();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment object keeps its stored cards and positions across activity
        // recreation, while its views are rebuilt by onCreateView.
        setRetainInstance(true); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.result_list, null);

        // Without permission the inflated root is returned bare, so drawer and other view fields
        // stay null and the drawer and selection methods must not be called.
        if (permitted) {
            header = rootView.findViewById(R.id.header);
            drawer = (SlidingDrawerLayout)rootView.findViewById(R.id.sliding_drawer);
            resultListContainer = rootView.findViewById(R.id.result_list_container);
            drawer.setDrawerListener(new ResultDrawerListener(this));
            drawer.setInterceptScrollLinester(new ScrollGateListener(this));

            headerTitle = (TextView)rootView.findViewById(R.id.header_title);
            spacerView = new View(getActivity());
            spacerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            resultList = (SearchListView)rootView.findViewById(R.id.result_list);

            if (permitted)  resultList.initialize(AppNavigator.getInstance().getNavigationController().getSearchEngine(), AppNavigator
                    .getInstance().getNavigationController().getLocationProvider());
            categoryList = (CategoryListView)rootView.findViewById(R.id.result_category);
            if (permitted) categoryList.initialize(AppNavigator.getInstance().getNavigationController().getSearchEngine(), AppNavigator.getInstance()
                    .getNavigationController().getLocationProvider());

            // A 1-pixel header row on each list shifts list positions by getHeaderViewsCount; with
            // one header, result index 2 is list position 3.
            resultList.addHeaderView(spacerView);
            View categorySpacerView = new View(getActivity());
            categorySpacerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            categoryList.getSearchListView().addHeaderView(categorySpacerView);

            // The category list's control receives its own enabled BaseSearchListener.
            BaseSearchListener mSearchListener = new BaseSearchListener(getActivity());
            mSearchListener.setEnabled(true);
            categoryList.getControl().setSearchListner(mSearchListener);
            activeList = resultList;

            // Binds the plain list's control to navigation; showSearchResults rebinds whichever
            // list becomes active.
            AppNavigator.getInstance().getNavigationController().bindControl(activeList.getControl());

            attachListeners(resultList);
            attachListeners(categoryList.getSearchListView());

            // The movie/theater view is built with the application context and is not part of the
            // layout; showHeaderIndicator puts it into the drawer.
            theaterView = new MovieTheaterListView(NexgenApplication.getInstance().getApplicationContext());
            if (permitted)  theaterView.initialize(AppNavigator.getInstance().getNavigationController().getSearchEngine(),
                                              AppNavigator.getInstance().getNavigationController().getLocationProvider());

            theaterView.getControl().setOnTheaterClickListener(new TheaterClickListener(this));
            theaterView.getControl().setOnMovieClickListener(new MovieClickListener(this));
            theaterView.getControl().setOnDataUpdatedListener(new MovieTheaterDataUpdatedListener(this));
            theaterView.setOnTheaterListScrollListener(new TheaterListScrollListener(this));

            theaterView.setOnMovieTabClickListener(new MovieTabClickListener(this));
            theaterView.setOnTheaterTabClickListener(new TheaterTabClickListener(this));
            theaterView.getControl().setOnViewEventListener(new MovieTheaterViewEventsListener(this));

            theaterView.getControl().setSearchListener(new ResultSearchListener(this));

            updateHeaderTitle();

            listButton = (ImageView)rootView.findViewById(R.id.list_button);
            listButton.setOnClickListener(this);
            // setHeaderMode and handleSearchResults check this flag before touching views.
            viewsCreated = true;
        }
        return rootView;
    }

    public int getListState() {
        return listState; }

    public void setDrawerEnabled(boolean allow)
    {
        if (allow) {
            drawer.enable();
        } else
            drawer.disable();
    }

    /**
     * Stores the index as pending, then scrolls the active list past its header rows when the
     * index is below the cards length. For example index 2 with one header row selects list
     * position 3, and the scroll listener then reports 2. The index is stored even when cards is
     * null.
     */
    public void selectResultItem(int index)
    {
        pendingSelection=index;
        if (cards!=null && cards instanceof Card[] && index<cards.length){
            activeList.setSelection(activeList.getHeaderViewsCount()+index);
        }
    }

    public void clearResults() {
        handleSearchResults(null, null, new Object[2]);
        // Resetting the local-deal flag makes the next showSearchResults use the plain list
        // instead of the category list.
        PlaceUtil.setLocalDealSearched(false);
    }

    /**
     * Works like selectResultItem for the movie or theater list chosen by contentType, checking
     * the index against the list count minus its header rows; in TYPE_SEARCH nothing is stored.
     */
    public void selectTheaterItem(int index) {
        if (contentType==TYPE_MOVIE){
            pendingSelection=index;
            if (index<theaterView.getMovieListView().getCount()-theaterView.getMovieListView().getHeaderViewsCount())
            theaterView.setSelection(theaterView.getMovieListView().getHeaderViewsCount()+index);
        }
        else if (contentType==TYPE_THEATER){
            pendingSelection=index;
            if (index<theaterView.getTheaterListView().getCount()-theaterView.getTheaterListView().getHeaderViewsCount())
            theaterView.setSelection(theaterView.getTheaterListView().getHeaderViewsCount()+index);
        }
    }

    /**
     * After this, methods that reach the title, lists or theater view dereference null fields.
     */
    public void releaseViews() {
        headerTitle = null;
        resultList = null;
        theaterView = null;
        categoryList = null;

    }

    @Override
    public void onDestroy()
    {
        // With cards null, selectResultItem only stores the pending index.
        cards = null;
        super.onDestroy();
    }

    public void clearHeaderText()
    {
        headerText = "";
    }

    /**
     * Only DRAWER_EXPANDED counts as open, and a drawer that was never set up, as without
     * permissions, gives false.
     */
    public boolean isDrawerOpen() {
        return (drawer != null) && (drawer.getDrawerState() == SlidingDrawerLayout.DRAWER_EXPANDED);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public int getContentType() {
        return contentType; }

    /**
     * Both the list button and the movie/theater header indicator act as a back press on the host
     * activity.
     */
    @Override
    public void onClick(View v)
    {
        if (v == listButton) {
            getActivity().onBackPressed();
        }
        else if (v == headerIndicator) {
            getActivity().onBackPressed();
          }
    }
}
