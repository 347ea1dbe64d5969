/*
 * Shows the turn-by-turn maneuver list and a header line for one of the routes handed over by the
 * presenter, built on an inherited scrollable maneuver list. loadRoutes keeps the route array and
 * renders the chosen index, and onRouteSelected renders another index from the same array. Setting
 * the presenter also installs a scroll listener that reports, only on change, whether the list
 * sits at its top edge. The presenter must be set and routes loaded before any route is shown,
 * since showRoute reads both.
 */
package com.evridor.navigation.widget.view.routedetailslist;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.utils.ManeuverListView2;
import com.evridor.navigation.widget.view.utils.ScrollExpandableListView;

/**
 * This class shows the turn by turn maneuver list of a route
 */
public class RouteDetailsListWidget2 extends ManeuverListView2 implements RouteDetailsListView
{
    RouteDetailsListPresenter2 presenter;

    /**
     * Last non-empty array passed to loadRoutes; showRoute indexes into it without a range check,
     * so indexes must come from this array.
     */
    private RouteInformation[] routes;
    /**
     * Starts false, so the first scroll event at the top reports true.
     */
    boolean atTopEdge;
    
    public RouteDetailsListWidget2(Context context)
    {
        super(context);
        initView();
    }

    public RouteDetailsListWidget2(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        initView();
    }

    public RouteDetailsListWidget2(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        initView();
    }

    @Override
    public void loadRoutes(RouteInformation[] routeInformations, int chosenRouteIndex)
    {
        // Null or empty input is ignored and the earlier routes stay shown.
        if (routeInformations == null || routeInformations.length <= 0)
        {
            return;
        }

        this.routes = routeInformations;
        showRoute(chosenRouteIndex);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onRouteSelected(int routeIndex)
    {
        showRoute(routeIndex);
    }

    @Override
    public void refreshRoutes() {

    }

    @Override
    public void setTransportationMode(int transportationMode) {

    }

    @Override
    public void setSelectable(boolean b) {
    }

    @Override
    public void show() {

    }

    @Override
    public void hide() {
    }

    @Override
    public void setRouteDetailsListPresenter(RouteDetailsListPresenter2 presenter)
    {
        this.presenter = presenter;
        // The display preference is read from the presenter's context, which the presenter sets at
        // construction.
        setPreference(presenter.getNavuiContext().getPreference());
        
        setOnScrollChangedListener(new ScrollExpandableListView.OnScrollChangedListener() {
            
            @Override
            public void onScrollChanged(int l, int t) {
               
                // A vertical offset of zero means the list is at its top; events are sent only
                // when this flips, so scrolling from 120 to 0 sends true once and further events
                // at 0 send nothing.
                boolean intoTop = (t == 0);
                if (atTopEdge != intoTop) {
                    atTopEdge = intoTop;
                    
                    if (atTopEdge) {
                        presenter.notifyScrolledToTopEdge(atTopEdge);
                    } else {
                        presenter.notifyScrolledToTopEdge(atTopEdge);
                    }
                }
            }
        });
    }

    private void showRoute(int routeIndex) {
        RouteInformation routeInfo = routes[routeIndex];

        updateManeuvers(routeInfo.getUpcomingManeuverList(Integer.MAX_VALUE),
                presenter.getNavuiContext().getDestination());

        updateHeader(routeInfo);
    }
    
    private void updateHeader(RouteInformation route) {
        String primaryName = "";
        
        // Guard for maneuver list is not healthy
        if (route.getManeuverList() == null || route.getManeuverList().getNumberOfManeuvers() <= 0) {
            // With no maneuvers the road text is cleared and the label keeps whatever it showed
            // before.
            headerRoadText.setText(primaryName);
            return;
        }
        
        // With a precise location the header reads 'starting on' the first maneuver's secondary
        // street; otherwise 'head toward' the first major road, falling back to that street when
        // its name is empty.
        if (presenter.getNavuiContext().isPreciseLocation()) {
            headerText.setText(R.string.com_evridor_navui_starting_on);
            primaryName = route.getManeuverList().getManeuver(0).getSecondaryStreet();
        } else {
            headerText.setText(R.string.com_evridor_navui_head_toward);
            primaryName = route.getFirstMajorRoadPrimaryName();
            if (primaryName.isEmpty()) {
                primaryName = route.getManeuverList().getManeuver(0).getSecondaryStreet();
            }
        }
        headerRoadText.setText(primaryName);
    }
    
    private void initView() {
        headerText.setText(R.string.com_evridor_navui_starting_on);
        final Resources res = getResources();
        int topPadding = res.getDimensionPixelSize(
                R.dimen.com_evridor_navui_maneuver_list_item_headertext_padding_top_2);
        // This local view is the header content found by id, not the headerText field set above;
        // only its top padding changes.
        View headerText = findViewById(R.id.com_evridor_navui_widget_maneuver_list_header_content);
        headerText.setPadding(headerText.getPaddingLeft(), topPadding,
                headerText.getPaddingRight(), headerText.getPaddingBottom());
    }
}
