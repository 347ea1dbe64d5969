/*
 * Adds an active state, 4, to an ImageLayer. States 1 to 3 draw through the base layer, state 4
 * draws a bitmap loaded separately at the layer's position, and the toggle methods switch between
 * 4 and 1.
 */
package ltk.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * An ImageLayer that can be toggled between normal and active states.
 */
public class ToggleImageLayer extends ImageLayer {

    public static final int ACTIVE_STATE = 4;

    private Bitmap activeBitmap;

    public ToggleImageLayer(ResourceManager resources, int type, String title, String activeImageName, String imageName, String description) {
        super(resources, type, title, imageName, description);

        this.activeBitmap = resources.getBitmap(activeImageName);
    }

    @Override
    public void draw(Canvas canvas) {

        if (canvas != null) {
            Bitmap bitmap = null;
            // A state outside 1 to 4 leaves bitmap null, so nothing is drawn.
            switch (super.getState()) {
                // states 1 to 3 are drawn by the base layer
                case 1:
                case 2:
                case 3:
                    super.draw(canvas);
                    break;
                case ACTIVE_STATE:
                    bitmap = activeBitmap;
                    break;
            }

            if (bitmap != null)
                canvas.drawBitmap(bitmap, super.getX(), super.getY(), null);
        }
    }

    public void setActive(boolean active) {

        // Deactivating always sets state 1, so a prior state of 2 or 3 is not restored; toggle
        // does the same when leaving state 4.
        setState(active ? ACTIVE_STATE : 1);
    }

    public boolean isActive() {

        return (getState() == ACTIVE_STATE);
    }

    public void toggle() {
        if (isActive())
            setState(1);
        else
            setState(ACTIVE_STATE);
    }
}
