package com.evridor.search.ui.widget.gallery;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;

/**
 * The control of a {@link ImageSwitcherWidget}: holds what the widget was initialized with.
 */
public class ImageSwitcherControl {

    private final LTKContext ltkContext;
    private final LocationProvider locationProvider;
    private final ImageSwitcherWidget widget;

    ImageSwitcherControl(LTKContext ltkContext, LocationProvider locationProvider, ImageSwitcherWidget widget) {
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
        this.widget = widget;
    }
}
