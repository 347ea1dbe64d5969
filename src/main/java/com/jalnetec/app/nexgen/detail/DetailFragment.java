/*
 * Hosts a DetailView that shows place cards, movie listings or theater listings, and sizes the
 * empty space above it to match. Callers pass a content object and an event object to showContent.
 * It stores them, rebuilds the favourite route rows and computes the top space through
 * updateTopEmptySpace. It then picks a page mode and a view method from the runtime types of the
 * two objects. Scroll position, current page, page mode and the page-changing flag are package
 * fields shared with the listener classes, and onStop and onResume together refresh a bookmarked
 * card whose place changed while the fragment was stopped.
 */
package com.jalnetec.app.nexgen.detail;

import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evridor.common.data.EventContent;
import com.evridor.common.data.FavoritePlace;
import com.evridor.common.data.Location;
import com.evridor.common.data.Place;
import com.evridor.common.data.ProxMatchContent;
import com.evridor.common.data.StaticPOI;
import com.evridor.common.route.RouteInformation;
import com.evridor.search.ui.common.SearchListener;
import com.evridor.search.ui.model.Card;
import com.evridor.search.ui.model.RouteInfo;
import com.evridor.search.ui.widget.detail.DetailView;
import com.jalnetec.app.nexgen.logging.NetworkUtils;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.search.control.SearchController;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.vznavigator.Tablet.R;

import java.util.Date;

public class DetailFragment
  extends Fragment
{
  /**
   * Static and set by updateTopEmptySpace, so it stays 0 until the first layout pass;
   * computeScrollFraction depends on it.
   */
  public static int headerHeightPx;
  /**
   * pageMode takes these values as literals in showContent: 0 for cards, 1 for movies, 2 for
   * theaters.
   */
  public static final int MODE_CARDS = 0;
  public static final int MODE_MOVIES = 1;
  public static final int MODE_THEATERS = 2;
  private static final String FRAGMENT_TAG = "DetailFragment";
  private View detailsPanel;
  DetailView detailView;
  boolean hasPendingUpdate;
  /**
   * Snapshot of the selected bookmarked place, taken in onStop and consumed in onResume.
   */
  private Place lastPlace;
  private Object currentContent = null;
  private Date[] eventDates = null;
  private int dateIndex = 0;
  private boolean viewCreated = false;
  private int scrollPosition = 0;
  /**
   * Pixel height of the space above the details, recomputed by updateTopEmptySpace and collapsed
   * to the header height in movie and theater modes.
   */
  private int panelHeight = 0;
  int currentPage = 0;
  private boolean expanded = false;
  boolean pageChanging = false;
  /**
   * While true, setScrollPosition ignores updates.
   */
  boolean scrollLocked = false;
  int pendingIndex;
  int pageMode;
  private boolean hasHeader = false;
  AbsListView.OnScrollListener scrollListener = new ScrollTrackingListener(this);
  
  /**
   * Builds the text from the formatted travel time, the localized via string, a space and the
   * route description. It maps traffic code G, R or Y to the matching color; any other code, such
   * as X, falls back to Green.
   */
  private RouteInfo buildRouteInfo(RouteInformation information)
  {
    String trafficColor = information.getTrafficColor();
    NetworkUtils.formatDuration(getActivity(), (long) information.getTime(), 3, false, true);
    StringBuffer routeText = new StringBuffer()
      .append(NetworkUtils.formatDuration(getActivity(), (long) information.getTime(), 3, false, false))
      .append(getActivity().getString(R.string.IDS_VIA)).append(" ").append(information.getRouteDescription());
    RouteInfo.TrafficColor color = RouteInfo.TrafficColor.Green;
    if (trafficColor.equals("G")) {
      color = RouteInfo.TrafficColor.Green;
    } else if (trafficColor.equals("R")) {
      color = RouteInfo.TrafficColor.Red;
    } else if (trafficColor.equals("Y")) {
      color = RouteInfo.TrafficColor.Yellow;
    }
    return new RouteInfo(color, routeText.toString());
  }
  
  static boolean hasTelephony(Context context)
  {
    // getPhoneType returns 0 (TelephonyManager.PHONE_TYPE_NONE) on devices without a phone radio,
    // which yields false.
    TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
    int type = tm.getPhoneType();
    if (type == 0) {
      return false;
    }
    return true;
  }
  
  /**
   * Rebuilds every super-favourite row from scratch. For each favourite it prefers live
   * RouteInformation, then the controller's stored RouteInfo, and otherwise adds a Spinner-colored
   * placeholder with empty text. It needs detailView, so it only works after onCreateView.
   */
  private void refreshFavoriteRoutes()
  {
    detailView.getControl().clearSuperFavoriteRouteInfo();
    for (FavoritePlace fp : AppNavigator.getInstance().getNavigationController().getSuperFavorites())
    {
      RouteInformation info = AppNavigator.getInstance().getNavigationController().getFavoriteRouteInformation((Place) fp);
      if (info != null)
      {
        Object rinfo = buildRouteInfo(info);
        detailView.getControl().addSuperFavoriteRouteInfo(fp, (RouteInfo)rinfo);
      }
      else
      {
        RouteInfo fakeInfo = AppNavigator.getInstance().getNavigationController().getFavoriteRouteInfo((Place) fp);
        if (fakeInfo != null) {
          detailView.getControl().addSuperFavoriteRouteInfo(fp, fakeInfo);
        } else {
          detailView.getControl().addSuperFavoriteRouteInfo(fp, new RouteInfo(RouteInfo.TrafficColor.Spinner, ""));
        }
      }
    }
  }
  
  public int getScrollPosition()
  {
    return scrollPosition;
  }
  
  public void setScrollPosition(int scrollPosition)
  {
    if (!scrollLocked) {
      this.scrollPosition = scrollPosition;
    }
  }
  
  /**
   * Adds the route only when the place equals one of the current super favourites; a null place
   * never matches, so nothing is added.
   */
  public void addFavoriteRouteFromInfo(FavoritePlace favoritePlace, RouteInformation information)
  {
    boolean hasFavorite = false;
    for (FavoritePlace fp : AppNavigator.getInstance().getNavigationController().getSuperFavorites())
    {
      if ((favoritePlace != null) && (favoritePlace.equals(fp))) {
        hasFavorite = true;
      }
    }
    if (hasFavorite) {
      detailView.getControl().addSuperFavoriteRouteInfo(favoritePlace, buildRouteInfo(information));
    }
  }
  
  /**
   * Same membership check as addFavoriteRouteFromInfo, but takes a RouteInfo that is already
   * built.
   */
  public void addFavoriteRouteInfo(FavoritePlace fp, RouteInfo routeInfo)
  {
    boolean hasFavorite = false;
    for (FavoritePlace favoritePlace : AppNavigator.getInstance().getNavigationController().getSuperFavorites())
    {
      if ((fp != null) && (fp.equals(favoritePlace))) {
        hasFavorite = true;
      }
    }
    if (hasFavorite) {
      detailView.getControl().addSuperFavoriteRouteInfo(fp, routeInfo);
    }
  }
  
  public void showLocationDetail(Location location, SearchListener listener)
  {
    // Before onCreateView or after onDestroyView detailView is null and the request is skipped.
    if (detailView != null) {
      detailView.getControl().requestLocationDetail(location, listener);
    }
  }
  
  public void showStaticPoiDetail(StaticPOI poi, SearchListener listener)
  {
    if (detailView != null) {
      detailView.getControl().requestStaticPOIDetail(poi, listener);
    }
  }
  
  /**
   * The card is always stored, but the controller hears onCardShown only once the view exists; a
   * null card fails the instanceof test and is not reported.
   */
  public void showCard(Card card)
  {
    currentContent = card;
    if ((viewCreated) && ((currentContent instanceof Card))) {
      AppNavigator.getInstance().getNavigationController().onCardShown((Card)currentContent);
    }
  }
  
  public void showPlaceDetail(Card card, SearchListener listener)
  {
    if (detailView != null) {
      detailView.getControl().requestPlaceDetail(card, listener);
    }
  }
  
  /**
   * Computes panelHeight as screen height minus a detail-space dimension and the header height,
   * then applies it to the view by content and event type. For example, a 1920 px screen with
   * detail_space 600 and a header of 100 gives 1220. With a header shown, the applied space is
   * 1120.
   */
  public void updateTopEmptySpace(Object content, Object event)
  {
    DisplayMetrics metrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int height = metrics.heightPixels;
    // Landscape always uses detail_space_land, whatever the content.
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      panelHeight = (height - (getResources().getDimensionPixelSize(R.dimen.detail_space_land) + getResources().getDimensionPixelSize(R.dimen.screen_header_height)));
    } else if ((content != null) && ((((content instanceof Card[])) && (((Card[]) content)[0].getPoi().getExtendedPlaceData() != null) && (((Card[]) content)[0].getPoi().getExtendedPlaceData().getDataPairCount() > 0))
        || (((content instanceof Card)) && (((Card) content).getPoi().getExtendedPlaceData() != null) && (((Card) content).getPoi().getExtendedPlaceData().getDataPairCount() > 0)))) {
      // Extended place data needs more room below the map
      panelHeight = (height - (getResources().getDimensionPixelSize(R.dimen.detail_space_extend) + getResources().getDimensionPixelSize(R.dimen.screen_header_height)));
    } else {
      panelHeight = (height - (getResources().getDimensionPixelSize(R.dimen.detail_space) + getResources().getDimensionPixelSize(R.dimen.screen_header_height)));
    }
    // The header height is subtracted from the applied space only when showContent reported a
    // header.
    headerHeightPx = getResources().getDimensionPixelSize(R.dimen.screen_header_height);
    int eh = panelHeight;
    if (hasHeader) {
      eh -= headerHeightPx;
    }
    if (viewCreated)
    {
      // Tests currentContent, which showContent has already set to content, so it matches content
      // in that path.
      if (((currentContent instanceof Card[])) && (event == null))
      {
        detailView.setTopEmptySpace(eh);
      }
      else if ((content == null) && ((event instanceof ProxMatchContent[])))
      {
        // Movie and theater combinations collapse the space to the header height, so the list
        // starts right under the header.
        panelHeight = headerHeightPx;
        detailView.setTopEmptySpace(panelHeight);
      }
      else if (((content instanceof Card[])) && ((event instanceof ProxMatchContent[])))
      {
        panelHeight = headerHeightPx;
        detailView.setTopEmptySpace(panelHeight);
      }
      else if (((content instanceof Card)) && ((event instanceof EventContent[])))
      {
        detailView.setTopEmptySpace(eh);
      }
      else if (((content instanceof Card[])) && ((event instanceof EventContent)))
      {
        panelHeight = headerHeightPx;
        detailView.setTopEmptySpace(panelHeight);
      }
      else if ((content == null) && (event == null))
      {
        // Combinations not listed here, such as a single Card with no event, leave the view's top
        // space as it was, though panelHeight has still been recomputed.
        detailView.setTopEmptySpace(eh);
      }
    }
  }
  
  /**
   * hasHeader must be set before updateTopEmptySpace because that call subtracts the header. The
   * header view is looked up from detailsPanel's root, so onCreateView must already have run.
   */
  public void showContent(Object content, Object event, int dateIndex, Date[] events, boolean hasHeader)
  {
    currentContent = content;
    this.dateIndex = dateIndex;
    eventDates = events;
    refreshFavoriteRoutes();
    this.hasHeader = hasHeader;
    View header = detailsPanel.getRootView().findViewById(R.id.fade_header_layout);
    
    updateTopEmptySpace(content, event);
    if (viewCreated)
    {
      // Card list alone: card pager mode with a transparent background and no header.
      if (((currentContent instanceof Card[])) && (event == null))
      {
        pageMode = 0;
        detailsPanel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent_bg));
        header.setVisibility(View.GONE);
        detailView.getControl().setData((Card[])currentContent, dateIndex);
      }
      else if ((content == null) && ((event instanceof ProxMatchContent[])))
      {
        pageMode = 1;
        detailsPanel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_white));
        header.setVisibility(View.VISIBLE);
        detailView.getControl().setMovie((ProxMatchContent[])event, dateIndex, eventDates);
      }
      else if (((content instanceof Card[])) && ((event instanceof ProxMatchContent[])))
      {
        pageMode = 1;
        // When cards come with a movie array, only the first movie is shown alongside them.
        ProxMatchContent movieItem = ((ProxMatchContent[])event)[0];
        detailsPanel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_white));
        header.setVisibility(View.VISIBLE);
        detailView.getControl().setMovie(movieItem, (Card[])currentContent, null);
      }
      else if (((currentContent instanceof Card)) && ((event instanceof EventContent[])))
      {
        pageMode = 2;
        detailsPanel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent_bg));
        header.setVisibility(View.VISIBLE);
        // The theater modes index eventDates with dateIndex, so events must be non-null and
        // dateIndex must be in range for them.
        detailView.getControl().setTheater((Card)currentContent, (EventContent[])event, eventDates[dateIndex]);
      }
      else if (((currentContent instanceof Card[])) && ((event instanceof EventContent)))
      {
        pageMode = 2;
        detailsPanel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.bg_white));
        header.setVisibility(View.VISIBLE);
        detailView.getControl().setMovie((EventContent)event, (Card[])currentContent, eventDates[dateIndex]);
      }
      else if ((content == null) && (event == null))
      {
        pageMode = 0;
        detailsPanel.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent_bg));
        header.setVisibility(View.GONE);
      }
    }
    // The scroll reset ignores scrollLocked, unlike setScrollPosition.
    scrollPosition = 0;
  }
  
  /**
   * Returns scroll progress through the collapsible part of the panel. It clamps scrollY to
   * panelHeight minus header. With panelHeight 1220 and header 100, scrollY 560 gives 0.5, and
   * scrollY 2000 clamps to 1120 and gives 1.0. When panelHeight is no larger than the header, as
   * in the collapsed movie and theater modes, it returns 1.
   */
  public float computeScrollFraction(int scrollY)
  {
    if (scrollY > panelHeight - headerHeightPx) {
      scrollY = panelHeight - headerHeightPx;
    }
    float fraction = 0.0F;
    if (panelHeight > headerHeightPx) {
      fraction = (float) scrollY / (panelHeight - headerHeightPx);
    }else{
      fraction = 1.0F;
    }
    return fraction;
  }

  public float getPanelHeight()
  {
    return panelHeight;
  }
  
  public void clearControl()
  {
    detailView.getControl().clear();
  }
  
  public DetailView getDetailView()
  {
    return detailView;
  }
  
  public boolean isExpanded()
  {
    return expanded;
  }
  
  /**
   * The view's top moves negative as the list scrolls up, so its absolute value is the scroll
   * offset. That offset is stored only when unlocked but is returned either way.
   */
  public int syncScrollPosition()
  {
    int scrollY = Math.abs(detailView.getCurrentDetailViewTop());
    setScrollPosition(scrollY);
    return scrollY;
  }
  
  public void setScrollLocked(boolean locked)
  {
    scrollLocked = locked;
  }
  
  public void setDatePickerVisible(boolean isDatePickerVisible)
  {
    if (isDatePickerVisible) {
      // INVISIBLE keeps the picker's layout space.
      detailView.setDatePickerVisibility(View.VISIBLE);
    } else {
      detailView.setDatePickerVisibility(View.INVISIBLE);
    }
  }
  
  public void refreshDistances()
  {
    detailView.refreshDistance();
  }
  
  public void setExpanded(boolean isExpanded)
  {
    expanded = isExpanded;
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Retaining the instance keeps content, lastPlace and scroll state across configuration
    // changes while the view is rebuilt.
    setRetainInstance(true);
  }
  
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View mainView = inflater.inflate(R.layout.detail, container, false);
    detailView = ((DetailView)mainView.findViewById(R.id.detail_view));
    detailsPanel = mainView.findViewById(R.id.details_panel);
    detailView.initialize(AppContext.getInstance().getLtkContext(), AppContext.getInstance().getLocationProvider());
    detailView.setOnPageChangeListener(new PageChangeListener(this));
    detailView.setSearchListener(new SearchListener2(this));
    detailView.setViewlEventsListener(new DetailEventsListener(this));
    detailView.setOnEmptySpaceClickListener(new ButtonClickListener(this));
    detailView.setOnScrollListener(new EmptyScrollListener(this));
    
    detailView.setOnScrollListener(scrollListener);
    
    // Methods that check viewCreated feed the view only after this point.
    viewCreated = true;
    return mainView;
  }
  
  public void onDestroyView()
  {
    // Nulling the view makes the null-checked request methods and onResume skip their work until
    // the view is recreated.
    detailView = null;
    super.onDestroyView();
  }
  
  public void onResume()
  {
    super.onResume();
    if ((detailView != null) && (detailView.getControl() != null) && (detailView.getControl().getSelectedCard() != null) && (detailView.getControl().getSelectedCard().getPlace() != null))
    {
      Card updatedCard = detailView.getControl().getSelectedCard();
      // A refresh happens only when onStop took a snapshot and the selected card's place no longer
      // equals it. The snapshot is cleared first so it is used only once.
      if ((lastPlace != null) && (!lastPlace.equals(updatedCard.getPlace())))
      {
        lastPlace = null;
        SearchController controller = AppNavigator.getInstance().getNavigationController();
        controller.resetDetail();
        controller.updateCard(updatedCard);
        controller.refreshCard(updatedCard);
      }
    }
  }
  
  public void onStop()
  {
    super.onStop();
    // The snapshot is taken only for a selected card that is bookmarked and has a place.
    if ((detailView != null) && (detailView.getControl() != null) && (detailView.getControl().getSelectedCard() != null) && (detailView.getControl().getSelectedCard().getPlace() != null) && (detailView.getControl().getSelectedCard().isBookmarked()))
    {
      Card selectedCard = detailView.getControl().getSelectedCard();
      try
      {
        // Copies into a new Place rather than keeping the card's own object, so onResume compares
        // against the state at stop time.
        lastPlace = new Place();
        lastPlace.copy(selectedCard.getPlace());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }
}
