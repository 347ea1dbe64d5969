package com.evridor.navigation.widget.presenters;

import com.evridor.navigation.widget.event.EventListener;
import com.evridor.navigation.widget.internal.NavuiContext;
import com.evridor.navigation.widget.view.Widget;

import java.util.ArrayList;
import java.util.List;

/**
 * The abstract class for the all presenters, it gives a default implementation for the main interface, and some
 * convenient methods for the sub-classes
 * 
 */
public abstract class PresenterBase implements Presenter {

    /**
     * Guards activate and deactivate so onActivate and onDeactivate run once per transition;
     * repeated calls in the same state do nothing.
     */
    protected boolean isActived = false;

    public NavuiContext navuiContext;

    private final List<EventListener> listeners = new ArrayList<EventListener>();

    @Override
    public void activate(NavuiContext context) {
        if (!isActived) {
            isActived = true;
            // The context is stored before onActivate so subclasses can read navuiContext inside
            // it; deactivate leaves it set.
            navuiContext = context;
            onActivate(context);
        }
    }

    @Override
    public void deactivate() {
        if (isActived) {
            isActived = false;
            onDeactivate();
        }
    }

    public NavuiContext getNavuiContext() {
        return navuiContext;
    }

    public boolean isActived() {
        return isActived;
    }

    @Override
    public void notifyEvent(PresenterEvent event) {
    }

    /**
     * When the presenter is activated, call this method.
     * 
     * @param context
     *            the NavuiContext of the SDK
     */
    protected abstract void onActivate(NavuiContext context);

    /**
     * When the presenter is deactivated, this method will be called.
     */
    protected abstract void onDeactivate();

    @Override
    public void registerEventListener(EventListener eventListener) {
        // Duplicates are allowed: a listener added twice gets each event twice, and one remove
        // drops only one copy.
        listeners.add(eventListener);
    }

    /**
     * Send the event to the event listeners.
     * 
     * @param eventID
     *            The event id.
     * @param data
     *            The data which is related to the event.
     * 
     */
    public void sendEvent(EventID eventID, Object[] data) {
        // Events sent while inactive are dropped. Each listener gets its own PresenterEvent, but
        // all share the same data array. The walk is over a copy: a listener may unregister
        // listeners while it handles the event (END_TRIP shuts the presenters down).
        if (isActived) {
            for (EventListener listener : new ArrayList<EventListener>(listeners)) {
                listener.notifyEvent(new PresenterEvent(eventID, this, data));
            }
        }
    }

    @Override
    public void setWidget(Widget widget) {
    }

    @Override
    public void unregisterEventListener(EventListener eventListener) {
        listeners.remove(eventListener);
    }
}
