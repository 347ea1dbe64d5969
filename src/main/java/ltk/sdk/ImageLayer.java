package ltk.sdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A map control drawn as one image from the resource pack (a map button): its type, title and
 * description, where it is drawn and its state (1 to 3 drawn, others hidden).
 */
public class ImageLayer {
    private final int type;
    private final String title;
    private final String description;
    private final Bitmap bitmap;
    private int state = 1;
    private float x;
    private float y;

    public ImageLayer(ResourceManager resources, int type, String title, String imageName, String description) {
        this.type = type;
        this.title = title;
        this.description = description;
        this.bitmap = resources.getBitmap(imageName);
    }

    public void draw(Canvas canvas) {
        if (canvas != null && bitmap != null && state >= 1 && state <= 3) {
            canvas.drawBitmap(bitmap, x, y, null);
        }
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** Where the image's top left corner is drawn, in screen pixels. */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
