/*
 * Zoom in and zoom out buttons, inflated from zoom_button, that work with a TileMapView. The
 * widget keeps a list of zoom levels, the current level and that level's index in the list. An
 * attach call sets the renderer's zoom level and creates a MapZoomUpdater as zoomController, which
 * updateButtonStates uses to enable or disable each direction. Until a level array is supplied,
 * the list is empty and button states are left alone. Clicks go to ZoomInClickListener and
 * ZoomOutClickListener, each built with this widget.
 */
package com.jalnetec.app.atlasbook.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalnetec.ui.tilemap.android.MapZoomListener;
import com.jalnetec.ui.tilemap.android.TileMapView;
import com.vznavigator.Tablet.R;

public class ZoomButtonWidget extends LinearLayout {
    private Context context;

    /**
     * Used as the level list until attachToMapWithLevels receives a non-null array. zoomIndex into
     * it is always -1.
     */
    private static final int[] EMPTY_ZOOM_LEVELS = {
    };

    private int[] zoomLevels;

    /**
     * Current zoom level; 9 until an attach call sets it.
     */
    private int zoomLevel;

    /**
     * True until a non-null level array is given; while it is true, updateButtonStates does
     * nothing.
     */
    private boolean usingDefaultLevels;

    ImageView zoomInButton;

    ImageView zoomOutButton;

    /**
     * Index of zoomLevel in zoomLevels, or -1 when the level is not in the list.
     */
    int zoomIndex;

    MapZoomListener zoomController;

    /**
     * Linear search that returns the first match, so duplicate levels resolve to the lowest index.
     * Returns -1 if the level is absent.
     */
    private int indexOfLevel(int levels[], int level) {
        for (int i = 0; i < levels.length; i++) {
            if (levels[i] == level) {
                return i;
            }
        }
        return -1;
    }

    public ZoomButtonWidget(final Context context) {
        super(context);
        zoomLevels = EMPTY_ZOOM_LEVELS;
        zoomLevel = 9; //Default value
        usingDefaultLevels = true;
        zoomIndex = indexOfLevel(zoomLevels, zoomLevel);
        this.context = context;
        initButtons();
    }

    public ZoomButtonWidget(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        zoomLevels = EMPTY_ZOOM_LEVELS;
        zoomLevel = 9; //Default value
        usingDefaultLevels = true;
        zoomIndex = indexOfLevel(zoomLevels, zoomLevel);
        this.context = context;
        initButtons();
    }

    private void initButtons() {
        // The layout is inflated without a parent and then added as a wrap-content child, so
        // findViewById on this widget reaches the buttons inside it.
        View layout = inflate(this.context, R.layout.zoom_button, null);
        addView(layout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        zoomInButton = (ImageView) findViewById(R.id.zoom_in_button);
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));
        zoomOutButton = (ImageView) findViewById(R.id.zoom_out_button);
        zoomOutButton.setOnClickListener(new ZoomOutClickListener(this));
    }

    final void updateButtonStates() {
        if (!usingDefaultLevels) {
            // An index of 0 or below, including -1 for an unlisted level, disables zoom out only.
            // With levels {5, 9, 13}, level 9 gives index 1 and both directions stay enabled, and
            // so does index 2. Zoom in is disabled only when zoomIndex is at or past
            // zoomLevels.length.
            if (zoomIndex <= 0) {
                zoomController.setZoomOutEnabled(false);
                zoomController.setZoomInEnabled(true);
            } else if (zoomIndex > 0 && zoomIndex <= zoomLevels.length - 1) {
                zoomController.setZoomOutEnabled(true);
                zoomController.setZoomInEnabled(true);
            } else {
                zoomController.setZoomOutEnabled(true);
                zoomController.setZoomInEnabled(false);
            }
        }

    }

    public void attachToMap(TileMapView map) {
        // Attaches with the current list and level.
        attachToMapWithLevels(map, zoomLevels, zoomLevel);
    }

    public void attachToMapAtZoom(TileMapView map, int zoom) {
        attachToMapWithLevels(map, zoomLevels, zoom);
    }

    public void attachToMapWithLevels(TileMapView map, int[] levels, int initialZoom) {

        zoomLevel = initialZoom;
        // A null array keeps the current list, and keeps default mode if no list was given before.
        if (levels != null) {
            usingDefaultLevels = false;
            zoomLevels = levels;
        }

        zoomIndex = indexOfLevel(zoomLevels, zoomLevel);

        // Level and index are updated even when map is null, but the renderer, the controller and
        // the button states are touched only when a map is given. updateButtonStates runs last
        // because it needs the new zoomController.
        if (map != null) {
            map.getRenderer().setZoomLevel(zoomLevel);
            zoomController = new MapZoomUpdater(this, map);
            updateButtonStates();
        }
    }

}
