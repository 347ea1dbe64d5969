package com.evridor.map3d.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the map's debug text over the map while the debug view is on.
 */
public class MapDebugView extends TextView {

    public MapDebugView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(String debugInfo) {
        setText(debugInfo);
    }
}
