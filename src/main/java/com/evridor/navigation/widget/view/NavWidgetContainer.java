/*
 * Inflates a single navigation layout into this FrameLayout, keeps a typed reference to each
 * widget found in it, and hands those widgets out by WidgetID through getWidget. Every constructor
 * calls initView, so all lookups finish before any outside code can ask for a widget. Three
 * widgets (nav retry, detour retry, error handle) are built directly with the context rather than
 * found in the layout. The container also holds a NavigationController that is set from outside,
 * and a list of listeners. Each listener gets a CONFIGURATION_CHANGED PresenterEvent when the
 * view's configuration changes.
 */
package com.evridor.navigation.widget.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.NavigationController;
import com.evridor.navigation.widget.event.EventListener;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.alert.AlertWidget;
import com.evridor.navigation.widget.view.arrivalheader.ArrivalHeaderWidget;
import com.evridor.navigation.widget.view.currentroad.CurrentRoadWidget;
import com.evridor.navigation.widget.view.currentspeed.CurrentSpeedWidget;
import com.evridor.navigation.widget.view.detourretry.DetourRetryWidget;
import com.evridor.navigation.widget.view.errorhandle.ErrorHandleWidget;
import com.evridor.navigation.widget.view.footer.arrival.ArrivalFooterWidget;
import com.evridor.navigation.widget.view.footer.nav2.NavFooterWidget2;
import com.evridor.navigation.widget.view.footer.navloading.NavLoadingFooterWidget1;
import com.evridor.navigation.widget.view.footer.planroute2.PlanRouteFooterWidget;
import com.evridor.navigation.widget.view.footer.request.RequestFooterWidget1;
import com.evridor.navigation.widget.view.footer.rts.detour2.DetourRTSFooterWidget;
import com.evridor.navigation.widget.view.footer.rts2.RouteSelectionFooterWidget;
import com.evridor.navigation.widget.view.footer.startingnav.StartingNavFooterWidget1;
import com.evridor.navigation.widget.view.footer.startingnav.detour.DetourStartingFooterWidget1;
import com.evridor.navigation.widget.view.laneguidance.LaneGuidanceWidget;
import com.evridor.navigation.widget.view.map.BubbleLayerWidget;
import com.evridor.navigation.widget.view.minimap.locateme.LocateMeMiniMapWidget;
import com.evridor.navigation.widget.view.minimap.nav.NavMiniMapWidget;
import com.evridor.navigation.widget.view.minimap.overview.OverviewMiniMapWidget;
import com.evridor.navigation.widget.view.minimap.ped.PedMiniMapWidget;
import com.evridor.navigation.widget.view.minimap.rts.RTSMiniMapWidget;
import com.evridor.navigation.widget.view.minimap.unlocked.UnlockedMiniMapWidget;
import com.evridor.navigation.widget.view.navigationlist2.NavigationListWidget2;
import com.evridor.navigation.widget.view.navretry.NavRetryWidget;
import com.evridor.navigation.widget.view.nextmaneuver.NextManeuverWidget2;
import com.evridor.navigation.widget.view.nogps.NoGpsWidget;
import com.evridor.navigation.widget.view.pedrecalc.PedRecalcWidget;
import com.evridor.navigation.widget.view.recalconcall.RecalcOnCallTextWidget;
import com.evridor.navigation.widget.view.routedetailslist.RouteDetailsListWidget2;
import com.evridor.navigation.widget.view.routedetailslist.detour.DetourDetailsListWidget2;
import com.evridor.navigation.widget.view.routeselectheader.RouteSelectionTableHeaderWidget;
import com.evridor.navigation.widget.view.routeselectheader.detour.DetourRTSTableHeaderWidget;
import com.evridor.navigation.widget.view.sar.SARWidget;
import com.evridor.navigation.widget.view.speedlimits.SpeedLimitsWidget;
import com.evridor.navigation.widget.view.stackedmaneuver.StackedManeuverWidget;
import com.evridor.navigation.widget.view.tooltips.RTSTooltipsWidget;
import com.evridor.navigation.widget.view.tooltips.TBTTooltipsWidget;
import com.evridor.navigation.widget.view.tovheader.TripOverviewHeaderWidget1;
import com.evridor.navigation.widget.view.tovheader.pedestrian.PedestrianTripOverviewHeaderWidget1;
import com.evridor.navigation.widget.view.uncertainmapheader.UncertainMapHeaderWidget;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Each widget field is assigned once in initView and is only read afterwards, mainly by getWidget.
 * A field whose id is missing from the layout stays null, and getWidget then returns null for that
 * ID.
 */
public class NavWidgetContainer extends FrameLayout {

  private NextManeuverWidget2 nextManeuverWidget;

  private RouteSelectionTableHeaderWidget routeSelectionTableHeaderWidget;

  private RouteSelectionFooterWidget routeSelectionFooterWidget;

  private UncertainMapHeaderWidget uncertainMapHeaderWidget;

  private LaneGuidanceWidget laneGuidanceWidget;

  private SARWidget sarWidget;

  private SpeedLimitsWidget speedLimitsWidget;

  private NoGpsWidget noGpsWidget;

  private PedRecalcWidget pedRecalcWidget;

  private AlertWidget alertWidget;

  private NavMiniMapWidget navMiniMapWidget;

  private LocateMeMiniMapWidget locateMeMiniMapWidget;

  private UnlockedMiniMapWidget unlockedMiniMapWidget;

  private PedMiniMapWidget pedMiniMapWidget;

  private CurrentRoadWidget currentRoadWidget;

  private NavRetryWidget navRetryWidget;

  private DetourRetryWidget detourRetryWidget;

  private ErrorHandleWidget errorHandleWidget;

  private RequestFooterWidget1 requestFooterWidget;

  private StartingNavFooterWidget1 startingNavFooterWidget;

  private NavFooterWidget2 navFooterWidget;

  private NavLoadingFooterWidget1 navLoadingFooterWidget;

  /**
   * This field is typed only as Widget, unlike the others, so the menu view is cast to the base
   * type and nothing more specific is assumed about it.
   */
  private Widget overflowMenuWidget;

  private StackedManeuverWidget stackedManeuverWidget;

  private TripOverviewHeaderWidget1 tripOverviewHeaderWidget;

  private BubbleLayerWidget bubbleLayerWidget;

  /**
   * Stays null until setController is called, so getController returns null before that point.
   */
  private NavigationController controller;

  /**
   * Found inside routeSelectionFooterWidget rather than in the whole layout; see initView for why
   * the search is scoped.
   */
  private RouteDetailsListWidget2 routeDetailsListWidget;

  private NavigationListWidget2 navigationListWidget;

  private ArrivalFooterWidget arrivalFooterWidget;

  private ArrivalHeaderWidget arrivalHeaderWidget;

  private RTSMiniMapWidget rtsMiniMapWidget;

  private OverviewMiniMapWidget overviewMiniMapWidget;

  private PlanRouteFooterWidget planRouteFooterWidget;

  /**
   * Same class and same layout id as routeDetailsListWidget, but found inside
   * planRouteFooterWidget, so it is a separate instance.
   */
  private RouteDetailsListWidget2 planRouteDetailsListWidget;

  private RTSTooltipsWidget rtsTooltipsWidget;

  private TBTTooltipsWidget tbtTooltipsWidget;

  private DetourRTSFooterWidget detourRTSFooterWidget;

  private DetourRTSTableHeaderWidget detourRTSTableHeaderWidget;

  private DetourDetailsListWidget2 detourDetailsListWidget;

  private DetourStartingFooterWidget1 detourStartingFooterWidget;

  private RecalcOnCallTextWidget recalcOnCallTextWidget;

  private PedestrianTripOverviewHeaderWidget1 pedestrianTripOverviewHeaderWidget;

  private CurrentSpeedWidget currentSpeedWidget;

  /**
   * A raw list of EventListener objects. ArrayList keeps duplicates, so a listener registered
   * twice is notified twice per configuration change.
   */
  private final List viewEventListeners = new ArrayList();

  /**
   * Each of the three constructors first calls the matching FrameLayout constructor and then
   * initView. The context is therefore available when the layout is inflated.
   */
  public NavWidgetContainer(final Context context) {
    super(context);
    initView();
  }

  public NavWidgetContainer(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public NavWidgetContainer(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);
    initView();
  }

  /**
   * Instantiates all the widgets needed for the navigation view.
   */
  private void initView() {
    // The layout is inflated with a null root, so its top element's own layout parameters are not
    // applied. The explicit MATCH_PARENT params passed to addView next make it fill this container
    // instead.
    View view = LayoutInflater.from(getContext()).inflate(
        R.layout.com_evridor_navui_navigation_view, null);

    // Add view to layout
    addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    // Instantiating the different widgets
    nextManeuverWidget =
        (NextManeuverWidget2) view.findViewById(R.id.com_evridor_navui_nextmaneuver);
    // Each lookup casts the result of findViewById. If the layout holds a view of another class
    // under that id, the cast throws ClassCastException during construction. If the id is absent,
    // the field is left null.
    routeSelectionTableHeaderWidget =
        (RouteSelectionTableHeaderWidget) view
            .findViewById(R.id.com_evridor_navui_routeselectheader);
    uncertainMapHeaderWidget =
        (UncertainMapHeaderWidget) view
            .findViewById(R.id.com_evridor_navui_uncertainmapheader);
    sarWidget = (SARWidget) view.findViewById(R.id.com_evridor_navui_sar);
    routeSelectionFooterWidget =
        (RouteSelectionFooterWidget) view
            .findViewById(R.id.com_evridor_navui_rtsfooter);
    laneGuidanceWidget =
        (LaneGuidanceWidget) view.findViewById(R.id.com_evridor_navui_laneguidance);
    speedLimitsWidget =
        (SpeedLimitsWidget) view.findViewById(R.id.com_evridor_navui_speedlimits);
    noGpsWidget = (NoGpsWidget) view.findViewById(R.id.com_evridor_navui_nogps);
    pedRecalcWidget =
        (PedRecalcWidget) view.findViewById(R.id.com_evridor_navui_pedrecalc);
    alertWidget = (AlertWidget) view.findViewById(R.id.com_evridor_navui_alert);
    navMiniMapWidget =
        (NavMiniMapWidget) view.findViewById(R.id.com_evridor_navui_minimap_nav);
    locateMeMiniMapWidget =
        (LocateMeMiniMapWidget) view.findViewById(R.id.com_evridor_navui_minimap_locateme);
    unlockedMiniMapWidget =
        (UnlockedMiniMapWidget) view.findViewById(R.id.com_evridor_navui_minimap_unlocked);
    pedMiniMapWidget = (PedMiniMapWidget) view.findViewById(R.id.com_evridor_navui_minimap_ped);
    currentRoadWidget =
        (CurrentRoadWidget) view.findViewById(R.id.com_evridor_navui_currentroad);
    // These three widgets are created with new and the container's context instead of being looked
    // up, so they are not children of the inflated view at this point.
    navRetryWidget = new NavRetryWidget(getContext());
    detourRetryWidget = new DetourRetryWidget(getContext());
    errorHandleWidget = new ErrorHandleWidget(getContext());
    // The request footer is looked up from the inflated root like most widgets here. Its reference
    // is later returned by getWidget for REQUEST_FOOTER.
    requestFooterWidget =
        (RequestFooterWidget1) view.findViewById(R.id.com_evridor_navui_requestfooter);
    navFooterWidget = (NavFooterWidget2) view.findViewById(R.id.com_evridor_navui_navfooter);
    navLoadingFooterWidget =
        (NavLoadingFooterWidget1) view.findViewById(R.id.com_evridor_navui_recalculatingfooter);
    stackedManeuverWidget =
        (StackedManeuverWidget) view.findViewById(R.id.com_evridor_navui_stackedmaneuver);
    tripOverviewHeaderWidget =
        (TripOverviewHeaderWidget1) view.findViewById(R.id.com_evridor_navui_tripoverviewheader);
    pedestrianTripOverviewHeaderWidget =
        (PedestrianTripOverviewHeaderWidget1) view.findViewById(R.id.com_evridor_navui_pedestrian_tripoverviewheader);
    bubbleLayerWidget =
        (BubbleLayerWidget) view.findViewById(R.id.com_evridor_navui_bubblelayer);
    overflowMenuWidget = (Widget) view.findViewById(R.id.com_evridor_navui_menu);
    startingNavFooterWidget =
        (StartingNavFooterWidget1) view.findViewById(R.id.com_evridor_navui_startingnavfooter);

    // The search starts at routeSelectionFooterWidget because the same id is also used inside
    // planRouteFooterWidget. A search from the root could return either copy. This lookup must
    // stay after routeSelectionFooterWidget is assigned above, or it would dereference null.
    routeDetailsListWidget =
        (RouteDetailsListWidget2) routeSelectionFooterWidget
            .findViewById(R.id.com_evridor_navui_widget_routedetailslist);
    navigationListWidget =
        (NavigationListWidget2) view.findViewById(R.id.com_evridor_navui_widget_navigationlist);
    arrivalFooterWidget =
        (ArrivalFooterWidget) view.findViewById(R.id.com_evridor_navui_arrivalfooter);
    arrivalHeaderWidget =
        (ArrivalHeaderWidget) view.findViewById(R.id.com_evridor_navui_arrivalheader);
    rtsMiniMapWidget =
        (RTSMiniMapWidget) view.findViewById(R.id.com_evridor_navui_minimap_rts);
    overviewMiniMapWidget =
        (OverviewMiniMapWidget) view.findViewById(R.id.com_evridor_navui_minimap_overview);
    planRouteFooterWidget =
        (PlanRouteFooterWidget) view.findViewById(R.id.com_evridor_navui_planroutefooter);
    // The same scoped search as for routeDetailsListWidget, this time under planRouteFooterWidget,
    // which is assigned just above. For example, getWidget(PLAN_ROUTE_DETAILS_LIST) returns this
    // nested list, while ROUTE_DETAILS_LIST returns the one nested in the route selection footer.
    planRouteDetailsListWidget =
        (RouteDetailsListWidget2) planRouteFooterWidget
            .findViewById(R.id.com_evridor_navui_widget_routedetailslist);
    detourRTSFooterWidget =
        (DetourRTSFooterWidget) view.findViewById(R.id.com_evridor_navui_detourrtsfooter);
    detourRTSTableHeaderWidget =
        (DetourRTSTableHeaderWidget) view.findViewById(R.id.com_evridor_navui_detourrtsheader);
    // The detour list uses its own id, so it is found from the root without scoping.
    detourDetailsListWidget =
        (DetourDetailsListWidget2) view.findViewById(R.id.com_evridor_navui_widget_detour_routedetailslist);
    detourStartingFooterWidget =
        (DetourStartingFooterWidget1) view.findViewById(R.id.com_evridor_navui_detourstartingfooter);
    recalcOnCallTextWidget =
        (RecalcOnCallTextWidget) view.findViewById(R.id.com_evridor_navui_recalc_on_call);
    currentSpeedWidget =
        (CurrentSpeedWidget) view.findViewById(R.id.com_evridor_navui_currentspeed);
    rtsTooltipsWidget =
        (RTSTooltipsWidget) view.findViewById(R.id.com_evridor_navui_rts_tooltips);
    tbtTooltipsWidget =
        (TBTTooltipsWidget) view.findViewById(R.id.com_evridor_navui_tbt_tooltips);
  }

  /**
   * @return The navigation controller.
   */
  public NavigationController getController() {
    // Returns whatever was last passed to setController, or null if nothing has been set yet.
    return this.controller;
  }

  /**
   * Returns a widget according to the widgetID.
   * 
   * @param widgetID The widget's ID.
   * @return The widget's object
   */
  public Widget getWidget(WidgetID widgetID) {
    // Maps each WidgetID to the matching cached field through the switch below. The result is null
    // for an ID with no case, or when the matching field was never found. Switching on a null
    // WidgetID throws NullPointerException before any case is reached.
    Widget w = null;
    switch (widgetID) {
      case REQUEST_FOOTER:
        w = requestFooterWidget;
        break;
      case STARTINGNAV_FOOTER:
        w = startingNavFooterWidget;
        break;
      case ROUTE_SELECT_FOOTER:
        w = routeSelectionFooterWidget;
        break;
      case NEXT_MANEUVER:
        w = nextManeuverWidget;
        break;
      case ROUTE_SELECT_HEADER:
        w = routeSelectionTableHeaderWidget;
        break;
      case UNCERTAINMAP_HEADER:
        w = uncertainMapHeaderWidget;
        break;
      case NAV_FOOTER:
        w = navFooterWidget;
        break;
      case NAV_LOADING_FOOTER:
        w = navLoadingFooterWidget;
        break;
      case OVERFLOW_MENU:
        w = overflowMenuWidget;
        break;
      case CURRENTROAD:
        w = currentRoadWidget;
        break;
      case NAV_RETRY:
        w = navRetryWidget;
        break;
      case DETOUR_RETRY:
        w = detourRetryWidget;
        break;
      case ERROR_HANDLE:
        w = errorHandleWidget;
        break;
      case STACKED_MANEUVER:
        w = stackedManeuverWidget;
        break;
      case MINI_MAP_NAV:
        w = navMiniMapWidget;
        break;
      case MINI_MAP_LOCATEME:
        w = locateMeMiniMapWidget;
        break;
      case MINI_MAP_UNLOCKED:
        w = unlockedMiniMapWidget;
        break;
      case MINI_MAP_PED:
        w = pedMiniMapWidget;
        break;
      case TRIP_OVERVIEW_HEADER:
        w = tripOverviewHeaderWidget;
        break;
      case PEDESTRIAN_TRIP_OVERVIEW_HEADER:
        w = pedestrianTripOverviewHeaderWidget;
        break;
      // The MAP ID resolves to the bubble layer widget rather than to a dedicated map field.
      case MAP:
        w = bubbleLayerWidget;
        break;
      // ROUTE_DETAILS_LIST and PLAN_ROUTE_DETAILS_LIST return two different
      // RouteDetailsListWidget2 instances. Each is nested under its own footer.
      case ROUTE_DETAILS_LIST:
        w = routeDetailsListWidget;
        break;
      case NAVIGATION_LIST:
        w = navigationListWidget;
        break;
      case SAR:
        w = sarWidget;
        break;
      case LANE_GUIDANCE:
        w = laneGuidanceWidget;
        break;
      case SPEED_LIMITS:
        w = speedLimitsWidget;
        break;
      case NO_GPS:
        w = noGpsWidget;
        break;
      case PED_RECALC:
        w = pedRecalcWidget;
        break;
      case ALERT:
        w = alertWidget;
        break;

      case ARRIVAL_FOOTER:
        w = arrivalFooterWidget;
        break;
      case ARRIVAL_HEADER:
        w = arrivalHeaderWidget;
        break;

      // Each mini map variant (nav, locate-me, unlocked, pedestrian, route selection, overview)
      // has its own ID and its own instance.
      case MINI_MAP_RTS:
        w = rtsMiniMapWidget;
        break;

      case MINI_MAP_OVERVIEW:
        w = overviewMiniMapWidget;
        break;

      case PLAN_ROUTE_FOOTER:
        w = planRouteFooterWidget;
        break;

      case PLAN_ROUTE_DETAILS_LIST:
        w = planRouteDetailsListWidget;
        break;

      // The detour variants of the list, footer, header and starting footer map to their own
      // widget classes, separate from the non-detour ones.
      case DETOUR_ROUTE_DETAILS_LIST:
        w = detourDetailsListWidget;
        break;

      case DETOUR_ROUTE_SELECT_FOOTER:
        w = detourRTSFooterWidget;
        break;

      case DETOUR_ROUTE_SELECT_HEADER:
        w = detourRTSTableHeaderWidget;
        break;

      case DETOUR_STARTING_FOOTER:
        w = detourStartingFooterWidget;
        break;

      case RECALC_ON_CALL_TEXT:
        w = recalcOnCallTextWidget;
        break;
      case CURRENT_SPEED:
        w = currentSpeedWidget;
        break;

      case RTS_TOOLTIPS:
        w = rtsTooltipsWidget;
        break;
        
      case TBT_TOOLTIPS:
        w = tbtTooltipsWidget;
        break;

      // Any WidgetID without a case above falls through to here, so the caller must handle a null
      // result.
      default:
        w = null;
        break;
    }
    return w;
  }

  /**
   * Notifies the registered view event listeners of configuration changes.
   */
  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    // The superclass is called first. Listeners are then notified once the view has processed the
    // new configuration.
    super.onConfigurationChanged(newConfig);

    // The loop body is empty; all the work is in the update clause, which fetches the next
    // listener and calls notifyEvent. Each listener gets a new PresenterEvent with this container
    // as the source and null as the extra data. If a listener changes the list during
    // notification, the ArrayList iterator throws ConcurrentModificationException on the next call
    // to next().
    for (Iterator i = viewEventListeners.iterator(); i.hasNext(); ((EventListener) i.next())
        .notifyEvent(new PresenterEvent(EventID.CONFIGURATION_CHANGED, this, null)))
      ;
  }

  /**
   * The listener is appended without a null or duplicate check. Listeners are notified in the
   * order they were registered.
   */
  public void registerViewEventListener(EventListener eventListener) {
    viewEventListeners.add(eventListener);
  }

  /**
   * Sets the navigationController.
   * 
   * @param controller The navigation controller.
   */
  public void setController(NavigationController controller) {
    // Replaces any earlier controller. Nothing is notified and no widget is updated here; the
    // value is only returned by getController.
    this.controller = controller;
  }

  /**
   * Removes the first matching occurrence only. A listener registered twice still receives events
   * once after one call, and removing an unregistered listener does nothing.
   */
  public void unregisterViewEventListener(EventListener eventListener) {
    viewEventListeners.remove(eventListener);
  }
}
