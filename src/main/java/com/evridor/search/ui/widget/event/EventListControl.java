package com.evridor.search.ui.widget.event;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;

/** The control of an event list view: the context it searches in and where the user is. */
public class EventListControl {
    final Context context;
    final LTKContext ltkContext;
    final LocationProvider locationProvider;

    public EventListControl(Context context, LTKContext ltkContext, LocationProvider locationProvider) {
        this.context = context;
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
    }
}
