/*
 * Drives the route mini map identified as MINI_MAP_RTS: a tap becomes a TAP_RTS_MINIMAP event with
 * no data, and the view is shown while the zooming camera is changed and hidden once it is
 * restored. setWidget stores the view and links it back, so it must run before notifyEvent.
 */
package com.evridor.navigation.widget.view.minimap.rts;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;
import com.evridor.navigation.widget.view.minimap.MiniMapPresenter;

public class RTSMiniMapPresenter extends MiniMapPresenter {

    private RTSMiniMapPresenterView rtsWidget;

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.MINI_MAP_RTS;
    }

    @Override
    public void handleTap() {
        sendEvent(EventID.TAP_RTS_MINIMAP, null);
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
        case ZOOMING_CAMERA_CHANGED:
            rtsWidget.show();
            break;
        case ZOOMING_CAMERA_RESTORED:
            rtsWidget.hide();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivate(NavuiContext context) {
    }

    @Override
    public void setWidget(Widget widget) {
        super.setWidget(widget);
        // The cast throws ClassCastException for any widget that does not implement
        // RTSMiniMapPresenterView.
        rtsWidget = (RTSMiniMapPresenterView)widget;
        rtsWidget.setRTSMiniMapPresenter(this);
    }

}
