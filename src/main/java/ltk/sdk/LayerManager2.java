/*
 * Composite layer that forwards lifecycle, drawing and visibility calls to the layers in its
 * LayerCollection. It pushes interaction and visibility state up to its parent, which it casts to
 * LayerHost. Draw, release, destroy and attach reach all layers in collection order, while drag
 * checks and visibility changes reach only the visible ones. The layers field is not assigned by
 * the constructor, so it has to be set before any of these calls.
 */
package ltk.sdk;

import android.graphics.Canvas;

import com.evridor.common.LTKContext;
import com.evridor.common.data.Rectangle;

import java.util.Vector;

/**
* The <code>LayerManager</code> class forwards calls to the
* <code>Layer</code>s it holds.
*/
public class LayerManager2 extends Layer2 {

   protected LayerCollection layers;

   protected String logTag = "LayerManager";

    protected LayerManager2(LTKContext ltkContext, String name, TileLayer parent,
            SearchOptions mapState) {
        super(ltkContext, name, parent, mapState);

    }

    /**
     * True if at least one visible layer is draggable, and false when none is visible. The
     * non-short-circuit OR calls isDraggable on every visible layer, which matters because
     * TileLayer's isDraggable schedules a reload.
     */
    @Override
    public boolean isDraggable() {
        boolean draged = false;
        Vector visibleLayers = layers.getVisibleLayers();
        for (int draglayerIndex = 0; draglayerIndex < visibleLayers.size(); draglayerIndex++) {
            draged |= ((Layer2) visibleLayers.elementAt(draglayerIndex)).isDraggable();
        }
        return draged;
    }

    @Override
    public void release() {
        Vector allLayers = layers.getLayers();
        for (int index = 0; index < allLayers.size(); index++) {
            ((Layer2) allLayers.elementAt(index)).release();
        }
        // Child layers are released before this layer's own state.
        super.release();
    }

    @Override
    public void draw(Canvas canvas, Rectangle windowBoundry, boolean zIdx) {
        Vector allLayers = layers.getLayers();

        for (int index = 0; index < allLayers.size(); index++) {
            Layer2 layer = (Layer2) allLayers.elementAt(index);
            layer.draw(canvas, windowBoundry, zIdx);
        }
    }

    /**
     * Disabling an OverlayLayer also removes its overlays, and its controller, if any, follows the
     * enabled flag either way. The host is then told which layer changed.
     */
    public void setLayerEnabled(Layer2 layer, boolean enabled) {
        layer.setVisible(enabled);

        // remove all overlay items as well
        if (layer instanceof OverlayLayer)
        {
            OverlayLayer overlayLayer = ((OverlayLayer) layer);
            if (!enabled)
            {
                overlayLayer.removeOverlays();
            }

            OverlayController controller = overlayLayer.getOverlayController();
            if (controller != null)
            {
                controller.setVisible(enabled);
            }
        }

        ((LayerHost) getParent()).notifyLayerChanged(layer);
       // Both pannable and swipe are reset to false after every enable or disable, whatever the
       // new state.
       setInteractive(false, false);
    }

    @Override
    public void setInteractive(boolean isPannable, boolean isMapSwipe) {
        LayerHost host = (LayerHost) getParent();
        host.setInteractive(isPannable, isMapSwipe);
    }

    public boolean isLayerEnabled(Layer2 layer) {
        return layer.isVisible();
    }

    /**
     * Logs "onLowMemory" and cascades the call down to all the layers.
     */
    @Override
    public void onDestroy() {
        TileLog.logMessage(logTag, "onLowMemory");
        // Every layer is told, visible or not.
        Vector allLayers = layers.getLayers();
        for (int index = 0; index < allLayers.size(); index++) {
            ((Layer2) allLayers.elementAt(index)).onDestroy();
        }
    }

    /**
     * Cascade down to all visible layers telling each layer that the
     * visibility has changed.
     * 
     * @param visible
     */
    @Override
    protected void onVisibilityChanged(boolean visible) {
        // Only layers visible at the time of the call get the notification.
        Vector visibleLayers = layers.getVisibleLayers();
        for (int index = 0; index < visibleLayers.size(); index++) {
            Layer2 layer = (Layer2) visibleLayers.elementAt(index);
            layer.onVisibilityChanged(visible);
        }
    }

    public void setHostVisible(boolean isVisible) {
        LayerHost lh = (LayerHost) getParent();
        lh.setVisibleState(isVisible);
    }

    @Override
    protected void onAttached() {
        Vector allLayers = layers.getLayers();
        for (int index = 0; index < allLayers.size(); index++) {
            ((Layer2) allLayers.elementAt(index)).onAttached();
        }
    }

}
