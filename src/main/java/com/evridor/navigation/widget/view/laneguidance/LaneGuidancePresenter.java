/*
 * Passes lane information from the navigation lane guidance listener to the lane guidance view and
 * keeps two flags: whether lanes are on screen and whether SAR is showing, as set by SAR_SHOW and
 * SAR_HIDE. Whenever lanes are shown, or the SAR state changes while they are on screen, it sends
 * LANE_GUIDANCE_SHOW_IN_SAR or LANE_GUIDANCE_SHOW_IN_NO_SAR and calls view.show again. The widget
 * then picks its layout through isSarShow. Deactivation unregisters the listener, hides the widget
 * and clears both flags.
 */
package com.evridor.navigation.widget.view.laneguidance;

import com.evridor.navigation.data.LaneInformation;
import com.evridor.navigation.event.listeners.LaneGuidanceListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * Lane Guidance Presenter
 */
public class LaneGuidancePresenter extends PresenterBase implements LaneGuidanceListener {

    private LaneGuidanceView view;

    /**
     * Changed only by SAR_SHOW, SAR_HIDE and deactivation; the widget reads it through isSarShow
     * to choose its top or bottom layout.
     */
    private boolean sarShown = false;
    
    private boolean laneShown = false;

    @Override
    protected void onActivate(NavuiContext context) {
        context.getNavigation().addLaneGuidanceListener(this);
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeLaneGuidanceListener(this);
        view.setVisible(false);
        laneShown = false;
        sarShown = false;
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.LANE_GUIDANCE;
    }

    @Override
    public void setWidget(Widget widget) {
        view = (LaneGuidanceView) widget;
        view.setLaneGuidancePresenter(this);
    }

    @Override
    public void disableLaneInformation() {
        // Listener callbacks that arrive while the presenter is inactive change no view and send
        // no event.
        if (isActived) {
            view.hide();
            laneShown = false;
            sendEvent(EventID.LANE_GUIDANCE_HIDE, null);
        }
    }

    @Override
    public void laneInformation(LaneInformation laneInformation) {
        if (isActived) {
            // Makes the whole widget visible again after onDeactivate set it invisible, so that
            // show can then animate the right layout in.
            view.setVisible(true);
            view.loadLaneGuidanceTTF(laneInformation);
            view.show();
            laneShown = true;
            if (sarShown) {
                sendEvent(EventID.LANE_GUIDANCE_SHOW_IN_SAR, null);
            } else {
                sendEvent(EventID.LANE_GUIDANCE_SHOW_IN_NO_SAR, null);
            }
        }
    }

    public boolean isSarShow() {
        return sarShown;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
        case SAR_SHOW:
            sarShown = true;
            // Only when lanes are on screen is the event re-sent and the layout switched;
            // otherwise the flag is just stored for the next laneInformation call.
            if (laneShown){
                sendEvent(EventID.LANE_GUIDANCE_SHOW_IN_SAR, null);
                view.show();
            }
            break;
        case SAR_HIDE:
            sarShown = false;
            if(laneShown){
                sendEvent(EventID.LANE_GUIDANCE_SHOW_IN_NO_SAR, null);
                view.show();
            }
            break;
        default:
            break;
        }
    }
}
