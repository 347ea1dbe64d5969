package com.evridor.map3d.internal.nbui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.evridor.map3d.internal.jni.NativeMapController;

/**
 * The overlay of a MapView that holds the Doppler toolbar and the debug view; the map's
 * callbacks reach it through NativeMapSurfaceController.
 */
public abstract class MapToolBar extends FrameLayout {

    public MapToolBar(Context context) {
        super(context);
    }

    public MapToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapToolBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public abstract void enableDebugView(boolean enabled);

    public abstract DopplerToolBar getDopplerToolBar();

    public abstract void hideDopplerToolBar();

    public abstract void onDopplerButtonStateUpdate(boolean playPause);

    public abstract void onDopplerTimestampUpdate(int gpsTime);

    public abstract void setNativeMapController(NativeMapController nativeMapController);

    /**
     * Margins of the toolbar, in pixels.
     */
    public abstract void setToolbarLayout(int left, int top, int right, int bottom);

    public abstract void showDopplerToolBar(MapLegendInfo legendInfo);

    public abstract void toggleDebugInfo();

    public abstract void updateDebugInfo(String debugInfo);
}
