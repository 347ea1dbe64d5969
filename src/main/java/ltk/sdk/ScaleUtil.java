/*
 * Scales sizes and points by the map's current scale. Points are scaled about the focus, so with
 * scale 2 and focus 100, the value 150 becomes 100 + 2*50 = 200.
 */
package ltk.sdk;

public class ScaleUtil {
    
    public static int scaleValue(LayerManager3 ltkMap, int value) {
        return (int) (value * ltkMap.getScale());
    }
    
    public static void scalePoint(LayerManager3 ltkMap, int[] point) {
        float scale = ltkMap.getScale();
        float hFocus = ltkMap.getFocusX();
        float vFocus = ltkMap.getFocusY();
        point[0] = (int) (hFocus + scale * (point[0] - hFocus));
        point[1] = (int) (vFocus + scale * (point[1] - vFocus));
        return;
    }

}
