package com.evridor.map3d;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evridor.common.LTKContext;
import com.evridor.map3d.internal.MapSurfaceView;
import com.evridor.map3d.internal.jni.NativeMapController;
import com.evridor.map3d.internal.nbui.BubbleViewMgr;
import com.evridor.map3d.internal.nbui.MapToolBar;
import com.evridor.map3d.internal.nbui.MapToolBarImpl;
import com.evridor.map3d.internal.nbui.NativeMapSurfaceController;

/**
 * A view that shows a map. After initialize it holds the map's surface and, over it, the bubbles
 * and the toolbar; the map is made when the surface first comes up, and MapStatusListener is told
 * then. getController gives the MapController that drives it.
 */
public class MapView extends FrameLayout {

    private NativeMapController nativeMapController;
    private MapController controller;
    private MapToolBarImpl mapToolBar;
    private MapSurfaceView surfaceView;

    public MapView(Context context) {
        super(context);
    }

    /**
     * Builds the map's parts with the given options and SDK context. Call once, before the view
     * is shown.
     */
    protected void initialize(MapOptions options, LTKContext ltkContext) {
        Context context = getContext();
        nativeMapController = new NativeMapController(context, ltkContext, options);
        controller = new MapController(context, nativeMapController);
        mapToolBar = new MapToolBarImpl(context);
        NativeMapSurfaceController surfaceController = new NativeMapSurfaceController(context, mapToolBar);
        surfaceView = new MapSurfaceView(context, nativeMapController, surfaceController, controller);
        nativeMapController.setMapSurfaceView(surfaceView);
        nativeMapController.setMapToolBar(mapToolBar);
        mapToolBar.setNativeMapController(nativeMapController);
        addView(surfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mapToolBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // bubbles go into this view, over the surface
        BubbleViewMgr.getBubbleManager(context, this);
    }

    /**
     * The controller of this view's map, or null before initialize.
     */
    public MapController getController() {
        return controller;
    }

    public MapToolBar getMapToolBar() {
        return mapToolBar;
    }

    /**
     * Adds a listener for the map's creation; listeners added after it are not called.
     */
    public void setMapStatusListener(MapStatusListener listener) {
        nativeMapController.setMapStatusListener(listener);
    }

    public void onPause() {
        nativeMapController.pauseSurface();
    }

    public void onResume() {
        surfaceView.onResume();
    }

    public void onDestroy() {
        nativeMapController.destroySurface();
    }
}
