package ltk.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * The bitmap the map tiles are drawn into, with the canvas that draws on it.
 */
public interface TileSurface {
    /** The tile bitmap, or null while there is none. */
    Bitmap getBitmap();

    /** The canvas drawing on that bitmap, or null while there is none. */
    Canvas getCanvas();
}
