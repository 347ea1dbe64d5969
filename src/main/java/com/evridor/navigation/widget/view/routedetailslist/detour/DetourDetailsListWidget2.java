/*
 * Shows the detour maneuver list through the shared maneuver list view, with a header that reads
 * starting on or driving on before the road name. Presenter calls fill the header, distance and
 * maneuvers. The widget reports to the presenter when scrolling reaches or leaves the top edge.
 * Route loading, selection, selectability, show and hide have no effect here.
 */
package com.evridor.navigation.widget.view.routedetailslist.detour;

import com.evridor.navigation.ui.R;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;

import com.evridor.common.data.ManeuverList;
import com.evridor.common.route.RouteInformation;
import com.evridor.navigation.widget.view.utils.ManeuverListView2;
import com.evridor.navigation.widget.view.utils.ScrollExpandableListView;

public class DetourDetailsListWidget2 extends ManeuverListView2 implements DetourDetailsListView {
	DetourDetailsListPresenter presenter;
    /**
     * Last reported top-edge state; it starts false, so the first scroll event at position 0
     * reports true.
     */
    boolean scrolledToTop;

    public DetourDetailsListWidget2(Context context) {
        super(context);
        initView();
    }

    public DetourDetailsListWidget2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DetourDetailsListWidget2(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        initView();
    }

    private void initView() {
        // Replaces only the header's top padding with a dimension resource and keeps the other
        // three sides. findViewById must find the header once the superclass constructor returns,
        // or setPadding fails on null.
        int marginTop = getResources().getDimensionPixelSize(R.dimen.com_evridor_navui_maneuver_list_item_headertext_padding_top_2);
        View view = findViewById(R.id.com_evridor_navui_widget_maneuver_list_header_content);
        view.setPadding(view.getPaddingLeft(), marginTop, view.getPaddingRight(), view.getPaddingBottom());
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void setDetourDetailsListPresenter(DetourDetailsListPresenter presenter) {
        this.presenter = presenter;
        setPreference(presenter.getNavuiContext().getPreference());
        this.setOnScrollChangedListener(new ScrollExpandableListView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY) {
                // Notifies only on transitions: from the start, scrollY 0, 40, 80, 0 sends true,
                // false, then true again, and the second nonzero value sends nothing.
                boolean scrolledToTop=false;
                if(scrollY==0)
                    scrolledToTop=true;
                if(DetourDetailsListWidget2.this.scrolledToTop != scrolledToTop){
                    DetourDetailsListWidget2.this.scrolledToTop = scrolledToTop;
                    if(DetourDetailsListWidget2.this.scrolledToTop)
                    DetourDetailsListWidget2.this.presenter.notifyScrolledToTopEdge(true);
                    else
                        DetourDetailsListWidget2.this.presenter.notifyScrolledToTopEdge(false);

                }

            }
        });

    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void loadRoutes(RouteInformation[] routes, int chosenRouteIndex, int activeRouteIndex) {
    }

    @Override
    public void refreshRoutes() {
    }

    @Override
    public void onRouteSelected(int position) {
    }

    @Override
    public void onCurrentRoadNameUpdated(String primaryName, String secondaryName, boolean plannedRoad) {
        // Only the primary name is shown. true, sent for a planned route, picks the starting-on
        // label, and false, sent for live updates, picks the driving-on label.
        headerRoadText.setText(primaryName);
        if (plannedRoad) {
            headerText.setText(R.string.com_evridor_navui_starting_on);
        } else {
            headerText.setText(R.string.com_evridor_navui_driving_on);
        }
    }

    @Override
    public void onManeuverRemainingDistanceUpdated(double maneuverRemainingDistance) {
        updateDistance(maneuverRemainingDistance);
    }

    @Override
    public void onManeuverListUpdated(ManeuverList maneuvList) {
        // Needs the presenter set first, since the destination comes from its context.
        updateManeuvers(maneuvList, presenter.getNavuiContext().getDestination());
    }

    @Override
    public void setSelectable(boolean isSelectable) {
    }
}
