/*
 * Presents a traffic incident in a sliding detail panel and ties its opening and closing to the
 * map. showIncident loads the incident into the fragment and records whether the panel is a full
 * view. show() makes the views visible, slides the panel open, and disables map controls and the
 * traffic layer. hide() slides the panel closed, re-enables both, and reports the stored incident
 * to the navigation controller.
 */
package com.jalnetec.app.nexgen.widget;

import android.view.View;

import com.evridor.map3d.model.TrafficIncident;
import com.jalnetec.app.nexgen.detail.TrafficDetailFragment;
import com.jalnetec.app.nexgen.resources.ui.base.DetailPanelBase;
import com.jalnetec.app.nexgen.search.AppNavigator;
import com.jalnetec.app.nexgen.views.DetailViewSlidingLayout;
import com.vznavigator.Tablet.R;

public class TrafficDetailPanel extends DetailPanelBase {

    /**
     * Package-private so HideAnimationListener can set these views GONE once the close animation
     * ends.
     */
    View container;
    DetailViewSlidingLayout slidingLayout;
    private TrafficDetailFragment detailModel;
    private boolean expanded = false;
    TrafficIncident incident;
    /**
     * Set from isOffRoute in showIncident and reset in hide; DetailPanelListener uses it to choose
     * between closing through the controller and a local hide.
     */
    boolean fullView = false;

    public TrafficDetailPanel(final View view, final DetailViewSlidingLayout slidingView, final TrafficDetailFragment fragment) {
        container = view;
        slidingLayout = slidingView;
        detailModel = fragment;

        slidingLayout.setSlidingEnabled(true);
        // Closed until show(), as its container starts hidden; isShowing() follows it.
        slidingLayout.setOpen(false);
        slidingLayout.setTrafficDetail(detailModel);
        slidingLayout.setOnSlideListener(new DetailPanelListener(this));
        container.findViewById(R.id.traffic_detail_close).setOnClickListener(new DetailCloseListener(this));
    }

    @Override
    public void show() {
        setExpanded(true);
        container.setVisibility(View.VISIBLE);
        slidingLayout.setVisibility(View.VISIBLE);
        slidingLayout.open(true, new ShowAnimationListener(this));
        AppNavigator.getInstance().getNavigationController().setMapControlsEnabled(false);
        AppNavigator.getInstance().getNavigationController().setTrafficLayerEnabled(false);

    }

    @Override
    public void showIncident(final TrafficIncident inc, final boolean isOffRoute) {
        incident = inc;
        fullView = isOffRoute;
        detailModel.showIncident(inc);
    }

    @Override
    public void setExpanded(final boolean state) {
        expanded = state;
    }

    @Override
    public void hide() {
        fullView = false;
        setExpanded(false);
        // The views stay visible during the close animation, and HideAnimationListener sets them
        // GONE at its end.
        slidingLayout.close(true, new HideAnimationListener(this));
        AppNavigator.getInstance().getNavigationController().setMapControlsEnabled(true);
        AppNavigator.getInstance().getNavigationController().setTrafficLayerEnabled(true);
        // The incident reported is the one from the last showIncident, or null if no incident was
        // ever shown.
        AppNavigator.getInstance().getNavigationController().onIncidentHidden(incident);

    }

    @Override
    public boolean isOpen() {
        return slidingLayout.isOpen();
    }

    @Override
    public TrafficIncident getIncident() {
        return incident;
    }

    @Override
    public int getAvailableHeight() {
        return detailModel.getAvailableHeight();
    }

    /**
     * This flag changes at the start of show() and hide(), independent of the sliding layout's own
     * state that isOpen() reports.
     */
    @Override
    public boolean isExpanded() {
        return expanded;
    }

}
