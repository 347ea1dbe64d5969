package com.evridor.navigation.widget.view.routeselectheader.detour;

import android.content.Context;
import android.util.AttributeSet;

import com.evridor.navigation.widget.view.routeselectheader.RouteSelectionTableHeaderWidget;

/**
 * The table of detour routes shown over the map while a detour is chosen.
 */
public class DetourRTSTableHeaderWidget extends RouteSelectionTableHeaderWidget {

    public DetourRTSTableHeaderWidget(Context context) {
        super(context);
    }

    public DetourRTSTableHeaderWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetourRTSTableHeaderWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
