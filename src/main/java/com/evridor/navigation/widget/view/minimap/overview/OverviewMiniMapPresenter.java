/*
 * Drives the overview mini map: a tap becomes a TAP_OVERVIEW_MINIMAP event with no data, and the
 * view is shown or hidden as the zooming camera changes or is restored. setWidget stores the view
 * and links it back to this presenter, so it must run before notifyEvent.
 */
package com.evridor.navigation.widget.view.minimap.overview;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.minimap.MiniMapPresenter;

public class OverviewMiniMapPresenter extends MiniMapPresenter {

    private OverviewMiniMapPresenterView overviewWidget;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.MINI_MAP_OVERVIEW;
    }

    @Override
    public void handleTap() {
        sendEvent(EventID.TAP_OVERVIEW_MINIMAP, null);
    }

    @Override
    protected void onActivate(NavuiContext context) {
    }

    @Override
    public void setWidget(Widget widget) {
        super.setWidget(widget);
        // The cast throws ClassCastException for any widget that does not implement
        // OverviewMiniMapPresenterView.
        overviewWidget = (OverviewMiniMapPresenterView)widget;
        overviewWidget.setOverviewMiniMapPresenter(this);
    }
    
    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
        case ZOOMING_CAMERA_CHANGED:
            overviewWidget.show();
            break;
        case ZOOMING_CAMERA_RESTORED:
            overviewWidget.hide();
            break;
        default:
            break;
        }
    }
}
