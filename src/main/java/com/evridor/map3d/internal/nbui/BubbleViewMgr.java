/*
 * Keeps one shared map layer and the latest manager in static fields, so bubble views can attach
 * and detach themselves and read the map size without holding a reference. A manager must be
 * created through getBubbleManager first; until then, adding and removing return false.
 */
package com.evridor.map3d.internal.nbui;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class BubbleViewMgr extends FrameLayout {
    /**
     * Set by every constructor call and read by the map size getters.
     */
    private static FrameLayout mapLayer;
    private static BubbleViewMgr instance;

    public BubbleViewMgr(Context context, FrameLayout mapLayer) {
        super(context);

        BubbleViewMgr.mapLayer = mapLayer;
        setVisibility(View.GONE);
    }

    public static boolean addBubbleView(BubbleViewImpl bubbleView) {
        boolean result = false;
        if (instance == null) {
            return result;
        }
        try {
            // Index 1 places the bubble just above the layer's first child; any exception from
            // addView, such as a bad index or a view that already has a parent, gives false.
            mapLayer.addView(bubbleView, 1);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public static BubbleViewMgr getBubbleManager(Context context, FrameLayout mapLayer) {
        if (instance != null) {
            // The previous manager is emptied and hidden before it is replaced.
            instance.removeAllViews();
            instance.setVisibility(View.GONE);
        }
        instance = new BubbleViewMgr(context, mapLayer);
        return instance;
    }

    public static Context getBubbleViewMgrContext() {
        return instance == null ? null : mapLayer.getContext();
    }

    public static int getMapHeight() {
        return mapLayer.getHeight();
    }

    public static int getMapWidth() {
        return mapLayer.getWidth();
    }

    public static boolean removeBubbleView(BubbleViewImpl bubbleView) {
        boolean result = false;
        if (instance == null) {
            return result;
        }
        try {
            mapLayer.removeView(bubbleView);
            result = true;
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

}
