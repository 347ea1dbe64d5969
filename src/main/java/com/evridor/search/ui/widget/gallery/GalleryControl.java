package com.evridor.search.ui.widget.gallery;

import com.evridor.common.LTKContext;
import com.evridor.search.ui.common.LocationProvider;

/**
 * The control of a {@link GalleryWidget}: holds what the widget was initialized with.
 */
public class GalleryControl {

    private final LTKContext ltkContext;
    private final LocationProvider locationProvider;
    private final GalleryWidget widget;

    GalleryControl(LTKContext ltkContext, LocationProvider locationProvider, GalleryWidget widget) {
        this.ltkContext = ltkContext;
        this.locationProvider = locationProvider;
        this.widget = widget;
    }
}
