/*
 * A factory from a WidgetID to a newly built presenter for that widget. Each call constructs a new
 * presenter; nothing is cached or shared between calls. Every widget listed by the states'
 * getActiveWidget lists has a case here. An ID with no case throws rather than returning null.
 */
package com.evridor.navigation.widget.view;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.Presenter;

/**
 * Makes the presenter that drives a widget.
 */
public class WidgetHelper {

    /**
     * Only the four list presenters (detour details, navigation, plan route details and route
     * details) receive the context in their constructor. The rest take none, and they get a
     * context only when activated.
     */
    public static Presenter getPresenter(WidgetID widgetID, NavuiContext context) {
        // Switching on a null widgetID throws NullPointerException before any case is tried.
        switch (widgetID) {
            case ALERT:
                return new com.evridor.navigation.widget.view.alert.AlertPresenter();
            case ANNOUNCER:
                return new com.evridor.navigation.widget.view.announcement.AnnouncementPresenter();
            case ARRIVAL_FOOTER:
                return new com.evridor.navigation.widget.view.footer.arrival.ArrivalFooterPresenter();
            case ARRIVAL_HEADER:
                return new com.evridor.navigation.widget.view.arrivalheader.ArrivalHeaderPresenter();
            case BACKGROUND_HANDLE:
                return new com.evridor.navigation.widget.view.background.BackGroundPresenter();
            case CURRENTROAD:
                return new com.evridor.navigation.widget.view.currentroad.CurrentRoadPresenter();
            case CURRENT_SPEED:
                return new com.evridor.navigation.widget.view.currentspeed.CurrentSpeedPresenter();
            case DETOUR_RETRY:
                return new com.evridor.navigation.widget.view.detourretry.DetourRetryPresenter();
            case DETOUR_ROUTE_DETAILS_LIST:
                return new com.evridor.navigation.widget.view.routedetailslist.detour.DetourDetailsListPresenter(context);
            case DETOUR_ROUTE_SELECT_FOOTER:
                // A detour has its own footer, header and details list presenters, kept apart from
                // the ordinary route selection ones.
                return new com.evridor.navigation.widget.view.footer.rts.detour2.DetourRTSFooterPresenter();
            case DETOUR_ROUTE_SELECT_HEADER:
                return new com.evridor.navigation.widget.view.routeselectheader.detour.DetourRTSTableHeaderPresenter();
            case DETOUR_STARTING_FOOTER:
                // DetourStartingFooterPresenter extends StartingNavFooterPresenter and reports
                // DETOUR_STARTING_FOOTER as its widget ID.
                return new com.evridor.navigation.widget.view.footer.startingnav.detour.DetourStartingFooterPresenter();
            case ERROR_HANDLE:
                return new com.evridor.navigation.widget.view.errorhandle.ErrorHandlePresenter();
            case LANE_GUIDANCE:
                return new com.evridor.navigation.widget.view.laneguidance.LaneGuidancePresenter();
            case MAP:
                return new com.evridor.navigation.widget.view.map.MapPresenter();
            case MINI_MAP_LOCATEME:
                return new com.evridor.navigation.widget.view.minimap.locateme.LocateMeMiniMapPresenter();
            case MINI_MAP_NAV:
                return new com.evridor.navigation.widget.view.minimap.nav.NavMiniMapPresenter();
            case MINI_MAP_OVERVIEW:
                return new com.evridor.navigation.widget.view.minimap.overview.OverviewMiniMapPresenter();
            case MINI_MAP_PED:
                return new com.evridor.navigation.widget.view.minimap.ped.PedMiniMapPresenter();
            case MINI_MAP_RTS:
                return new com.evridor.navigation.widget.view.minimap.rts.RTSMiniMapPresenter();
            case MINI_MAP_UNLOCKED:
                return new com.evridor.navigation.widget.view.minimap.unlocked.UnlockedMiniMapPresenter();
            case NAVIGATION_LIST:
                return new com.evridor.navigation.widget.view.navigationlist2.NavigationListPresenter2(context);
            case NAV_FOOTER:
                return new com.evridor.navigation.widget.view.footer.nav2.NavFooterPresenter2();
            case NAV_LOADING_FOOTER:
                return new com.evridor.navigation.widget.view.footer.navloading.NavLoadingFooterPresenter();
            case NAV_RETRY:
                return new com.evridor.navigation.widget.view.navretry.NavRetryPresenter();
            case NEXT_MANEUVER:
                return new com.evridor.navigation.widget.view.nextmaneuver.NextManeuverPresenter();
            case NO_GPS:
                return new com.evridor.navigation.widget.view.nogps.NoGpsPresenter();
            case NO_GPS_TIME_OUT:
                return new com.evridor.navigation.widget.view.nogps.timeout.NoGpsTimeOutPresenter();
            case OVERFLOW_MENU:
                // OVERFLOW_MENU is driven by the grid menu presenter.
                return new com.evridor.navigation.widget.view.menu2.GridMenuPresenter();
            case PEDESTRIAN_TRIP_OVERVIEW_HEADER:
                return new com.evridor.navigation.widget.view.tovheader.pedestrian.PedestrianTripOverviewHeaderPresenter();
            case PED_RECALC:
                return new com.evridor.navigation.widget.view.pedrecalc.PedRecalcPresenter();
            case PLAN_ROUTE_DETAILS_LIST:
                return new com.evridor.navigation.widget.view.routedetailslist.PlanRouteDetailsListPresenter(context);
            case PLAN_ROUTE_FOOTER:
                // PlanRouteFooterPresenter is a RouteSelectionFooterPresenter that only reports a
                // different widget ID, so both footers share the same behaviour.
                return new com.evridor.navigation.widget.view.footer.planroute2.PlanRouteFooterPresenter();
            case PREFETCH:
                return new com.evridor.navigation.widget.view.prefetch.MapPrefetchPresenter();
            case RECALC_ON_CALL_TEXT:
                return new com.evridor.navigation.widget.view.recalconcall.RecalcOnCallTextPresenter();
            case REQUEST_FOOTER:
                // RequestFooterPresenter needs setWidget before it is activated, since onActivate
                // writes to the view at once.
                return new com.evridor.navigation.widget.view.footer.request.RequestFooterPresenter();
            case ROUTE_DETAILS_LIST:
                return new com.evridor.navigation.widget.view.routedetailslist.RouteDetailsListPresenter2(context);
            case ROUTE_SELECT_FOOTER:
                return new com.evridor.navigation.widget.view.footer.rts2.RouteSelectionFooterPresenter();
            case ROUTE_SELECT_HEADER:
                return new com.evridor.navigation.widget.view.routeselectheader.RouteSelectionHeaderPresenter();
            case RTS_TOOLTIPS:
                return new com.evridor.navigation.widget.view.tooltips.RTSTooltipsPresenter();
            case SAR:
                return new com.evridor.navigation.widget.view.sar.SARPresenter();
            case SPEED_LIMITS:
                return new com.evridor.navigation.widget.view.speedlimits.SpeedLimitsPresenter();
            case STACKED_MANEUVER:
                return new com.evridor.navigation.widget.view.stackedmaneuver.StackedManeuverPresenter();
            case STARTINGNAV_FOOTER:
                return new com.evridor.navigation.widget.view.footer.startingnav.StartingNavFooterPresenter();
            case TBT_TOOLTIPS:
                return new com.evridor.navigation.widget.view.tooltips.TBTTooltipsPresenter();
            case TRIP_OVERVIEW_HEADER:
                return new com.evridor.navigation.widget.view.tovheader.TripOverviewHeaderPresenter1();
            case UNCERTAINMAP_HEADER:
                return new com.evridor.navigation.widget.view.uncertainmapheader.UncertainMapHeaderPresenter();
            default:
                // An ID with no presenter fails here, and the message names the ID.
                throw new IllegalArgumentException("No presenter for widget " + widgetID);
        }
    }
}
