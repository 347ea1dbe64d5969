package com.evridor.navigation.widget.map;

import android.graphics.Bitmap;

public class NavPinParameters$NavPinImageInfo {

    /**
     * Both anchors start at (0.5, 0.5) on every new instance.
     */
    private static final float DEFAULT_ANCHOR_X = 0.5f;

    private static final float DEFAULT_ANCHOR_Y = 0.5f;

    private Bitmap bitmap;

    /**
     * Anchors are fixed two-element [x, y] arrays. The setters overwrite entries, and the getters
     * return the arrays themselves, so writes through them change this object.
     */
    private final float[] pinAnchor = new float[2];

    private final float[] bubbleAnchor = new float[2];

    /**
     * The bitmap stays null until bitmap(...) is called.
     */
    public NavPinParameters$NavPinImageInfo() {
        super();
        this.pinAnchor[0] = DEFAULT_ANCHOR_X;
        this.pinAnchor[1] = DEFAULT_ANCHOR_Y;
        this.bubbleAnchor[0] = DEFAULT_ANCHOR_X;
        this.bubbleAnchor[1] = DEFAULT_ANCHOR_Y;
    }

    /**
     * @param bitmap the pin image bitmap to set details image info.
     * @return The instance of this class.
     */
    public NavPinParameters$NavPinImageInfo bitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    /**
     * @param normalizeX the anchor X bubble to set details image info.
     * @param normalizeY the anchor Y bubble to set details image info.
     * @return The instance of this class.
     */
    public NavPinParameters$NavPinImageInfo bubbleAnchor(float normalizeX, float normalizeY) {
        this.bubbleAnchor[0] = normalizeX;
        this.bubbleAnchor[1] = normalizeY;
        return this;
    }

    /**
     * @return the bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * @return the bubbleAnchor
     */
    public float[] getBubbleAnchor() {
        return bubbleAnchor;
    }

    /**
     * @return the pinAnchor
     */
    public float[] getPinAnchor() {
        return pinAnchor;
    }

    /**
     * @param pinX the anchor X pin to set details image info.
     * @param pinY the anchor Y pin to set details image info.
     * @return The instance of this class.
     */
    public NavPinParameters$NavPinImageInfo pinAnchor(float pinX, float pinY) {
        this.pinAnchor[0] = pinX;
        this.pinAnchor[1] = pinY;
        return this;
    }

   
}
