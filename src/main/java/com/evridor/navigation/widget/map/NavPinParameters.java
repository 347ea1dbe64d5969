package com.evridor.navigation.widget.map;

import com.evridor.common.data.Place;
import android.graphics.Bitmap;

/**
 * The no-arg constructor leaves place and both images null and visible false. A place must be set
 * through position before the pin is valid.
 */
public class NavPinParameters {

    private Place place;

    private boolean visible;

    private NavPinParameters.NavPinImageInfo unselectedImage;

    private NavPinParameters.NavPinImageInfo selectedImage;

    /**
     * Sets the position. for a valid pin, the position must be set.
     * 
     * @param place The position of the pin.
     * @return The instance of this class.
     */
    public NavPinParameters position(final Place place) {
        // Only position chains. The image and visibility setters return void.
        this.place = place;
        return this;
    }

    /**
     * @return the place
     */
    public Place getPlace() {
        return place;
    }

    /**
     * @param selectedImage the selectedImage to set
     */
    public void setSelectedImage(NavPinParameters.NavPinImageInfo selectedImage) {
        this.selectedImage = selectedImage;
    }

    /**
     * @param unselectedImage the unselectedImage to set
     */
    public void setUnselectedImage(NavPinParameters.NavPinImageInfo unselectedImage) {
        this.unselectedImage = unselectedImage;
    }

    /**
     * @return the visible
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * @param visible the visible to set
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * @return the selectedImage
     */
    public NavPinParameters.NavPinImageInfo getSelectedImage() {
        return selectedImage;
    }

    /**
     * @return the unselectedImage
     */
    
    public NavPinParameters.NavPinImageInfo getUnselectedImage() {
        return unselectedImage;
    }

    /**
     * Creates a new instance of this class.
     */
    public NavPinParameters() {
        super();
    }

    /**
     * @param place the place
     * @param selectedImage the image of the selected pin
     * @param unselectedImage the image of the unselected pin
     * @param visible if the pin is visible
     */
    public NavPinParameters(Place place, NavPinParameters.NavPinImageInfo selectedImage,
            NavPinParameters.NavPinImageInfo unselectedImage, boolean visible) {
        super();
        // Image infos are held by reference, so later changes to their anchors or bitmap show
        // through here.
        this.place = place;
        this.selectedImage = selectedImage;
        this.unselectedImage = unselectedImage;
        this.visible = visible;
    }

 
 

    public static class NavPinImageInfo {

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
        public NavPinImageInfo() {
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
        public NavPinImageInfo bitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /**
         * @param normalizeX the anchor X bubble to set details image info.
         * @param normalizeY the anchor Y bubble to set details image info.
         * @return The instance of this class.
         */
        public NavPinImageInfo bubbleAnchor(float normalizeX, float normalizeY) {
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
        public NavPinImageInfo pinAnchor(float pinX, float pinY) {
            this.pinAnchor[0] = pinX;
            this.pinAnchor[1] = pinY;
            return this;
        }


    }
}
