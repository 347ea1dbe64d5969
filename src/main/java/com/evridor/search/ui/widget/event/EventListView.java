package com.evridor.search.ui.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;

/**
 * An implementation of {@link EventListWidget}.
 *
 */
public class EventListView extends FrameLayout implements EventListWidget {

    /**
     * Stays null until initialize is called, so getControl returns null before then.
     */
    private EventListControl control;
    private Context mContext;

    /**
     * Public constructor.
     *
     * @param context android context
     */
    public EventListView(Context context) {
        super(context);
        init();
    }
    /**
     * Public constructor.
     *
     * @param context android context
     * @param attrs android attributes
     */
    public EventListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Public constructor.
     *
     * @param context android context
     * @param attrs android attributes
     * @param defStyle android style
     */
    public EventListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Caches the context of this view.
     */
    private void init() {
        // The context is cached here so that initialize can build the control without another
        // lookup.
        mContext = getContext();
    }


    /**
     * Get the instance of {@link EventListControl}.
     *
     * @return Provide event list control.
     */
    @Override
    public EventListControl getControl() {
        return control;
    }

    @Override
    public void initialize(LTKContext ltkContext, LocationProvider locationProvider) {
        // Each call replaces the control, so listeners set on an earlier control no longer receive
        // events.
        control = new EventListControl(mContext, ltkContext, locationProvider);
    }

}
