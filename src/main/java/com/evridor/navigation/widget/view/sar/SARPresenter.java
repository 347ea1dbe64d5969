/*
 * Drives the road-sign (SAR) header: while active it listens for road-sign updates from
 * navigation, loads and shows each accepted sign on the SARView, and hides it on a tap, when a
 * list opens, or on deactivation. Showing a sign sends SAR_SHOW. Every hide path reports a header
 * height of 0, and the tap and disable paths also send SAR_HIDE. Three flags track whether a sign
 * is shown, whether the user tapped it away, and whether a list is open; an open list suppresses
 * new signs. setWidget must run before any update, because the view is used directly.
 */
package com.evridor.navigation.widget.view.sar;

import com.evridor.navigation.data.RoadSignInformation;
import com.evridor.navigation.event.listeners.RoadSignListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.EventID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

public class SARPresenter extends PresenterBase implements RoadSignListener {
    private boolean listOpened = false;

    private RoadSignInformation roadSignInfo;

    private boolean roadSignShown = false;

    /**
     * Set when the user taps the sign; while it is set, an update whose sign information equals
     * the stored sign's is ignored.
     */
    private boolean userDismissed = false;

    private SARView view;

    @Override
    public void deactivate() {
        if (isActived) {
            onDeactivate();
            isActived = false;
        }
    }

    @Override
    public void disableRoadSign() {
        // Acts only when a sign is currently shown, so a repeated call or a call after a tap sends
        // no second SAR_HIDE.
        if (isActived && roadSignShown) {
            roadSignShown = false;
            userDismissed = false;
            roadSignInfo = null;
            view.hide();
            sendEvent(EventID.SAR_HIDE, null);
            headerHeightChanged(0);
        }
    }

    @Override
    public WidgetID getWidgetID() {
        return WidgetID.SAR;
    }

    void headerHeightChanged(int height) {
        sendEvent(EventID.HEADER_HEIGHT_CHANGED, new Object[] { height });
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
        switch (event.getEventID()) {
        case UIVISIBLERANGE_CHANGED:
            // Reloads the stored sign so the widget rescales it to the new visible area; nothing
            // is reloaded when no sign is shown.
            if (roadSignShown) {
                view.loadSAR(roadSignInfo);
            }
            break;
		case LIST_OPENED:
			listOpened = true;
			// Opening a list also clears any shown sign, and until LIST_CLOSED arrives, roadSign
			// drops updates.
			disableRoadSign();
			break;
		case LIST_CLOSED:
			listOpened = false;
			break;
        default:
            break;
        }
    }

    @Override
    protected void onActivate(NavuiContext context) {
        navuiContext = context;
        context.getNavigation().addRoadSignListener(this);
    }

    @Override
    protected void onDeactivate() {
        navuiContext.getNavigation().removeRoadSignListener(this);
        view.hide();
        roadSignShown = false;
        headerHeightChanged(0);
    }

    public void onSarTapped() {
        userDismissed = true;
        roadSignShown = false;
        view.hide();
        sendEvent(EventID.SAR_HIDE, null);
        headerHeightChanged(0);
    }

    @Override
    public void roadSign(RoadSignInformation information) {
        // Accepts the update unless the user dismissed a sign and the new sign information equals
        // the stored one. For example, after a tap, a repeat of the same sign stays hidden, but a
        // different sign shows again and userDismissed stays set.
        if (isActived
                && ((roadSignInfo == null) || !userDismissed || !roadSignInfo
                        .signInformation().equals(
                                information.signInformation()))) {
            // While a list is open the sign is dropped without being stored, so it will not
            // reappear on a visible-range change.
            if (listOpened) {
                return;
            }

            roadSignInfo = information;
            view.loadSAR(roadSignInfo);
            view.show();
            roadSignShown = true;
            sendEvent(EventID.SAR_SHOW, null);
        }
    }

    @Override
    public void setWidget(Widget widget) {
        view = (SARView) widget;
        view.setSARPresenter(this);
    }
}
