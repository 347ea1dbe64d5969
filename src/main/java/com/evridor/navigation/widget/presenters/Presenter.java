package com.evridor.navigation.widget.presenters;

import com.evridor.navigation.widget.event.EventListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.internal.WidgetID;
import com.evridor.navigation.widget.view.Widget;

/**
 * Drives one widget: the controller activates it while the current state shows the widget and
 * forwards events to it.
 */
public interface Presenter extends EventListener {
    void activate(NavuiContext context);

    void deactivate();

    void registerEventListener(EventListener eventListener);

    void unregisterEventListener(EventListener eventListener);

    void setWidget(Widget widget);

    WidgetID getWidgetID();
}
