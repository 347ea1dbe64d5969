package com.evridor.navigation.widget.view.alert;

import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.presenters.PresenterBase;
import com.evridor.navigation.widget.presenters.PresenterEvent;
import com.evridor.navigation.widget.view.Widget;

/**
 * The AlertPresenter shows and hides alert messages
 * given by {@link PresenterEvent}s.
 */
public class AlertPresenter extends PresenterBase {

    private AlertView view;

    /**
     * Gets the widget id of this presenter.
     *
     * @return the widget id
     */
    @Override
    public WidgetID getWidgetID() {
        return WidgetID.ALERT;
    }

    /**
     * On a SHOW_ALERT event, the view shows the message given as the first event data item.
     * On a HIDE_ALERT event, the view hides the message.
     *
     * @param event the event
     */
    @Override
    public void notifyEvent(PresenterEvent event) {

        switch (event.getEventID()) {
            case SHOW_ALERT:
                // A SHOW_ALERT with null or empty data is ignored and the view stays as it is. The
                // first item must be a String, or the cast throws ClassCastException.
                if (event.getData() != null && event.getData().length > 0) {
                    String message = (String) event.getData()[0];
                    view.loadText(message);
                    view.show();
                }
                break;
            case HIDE_ALERT:
                view.hide();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivate(NavuiContext context) {
    }

    @Override
    protected void onDeactivate() {
        // Deactivation always hides the alert, so a shown message does not outlive the presenter.
        view.hide();
    }

    @Override
    public void setWidget(Widget widget) {
        // The widget must implement AlertView, or this cast throws. The view is then given this
        // presenter.
        view = (AlertView) widget;
        view.setAlertPresenter(this);
    }
}
