package com.evridor.map3d.model;

import android.graphics.Bitmap;

import com.evridor.common.data.Coordinates;

/**
 *
 * This class represents a pin, which indicates a location on a map. 
 * A pin must have an image for normal and selected state, which shows the location of the pin.
 * Optionally, a pin can have an image on the left and right of the pin (a banner image), which are the Pin Left Banner Image and Pin Right Banner Image. 
 * A balloon object can display a heading and left icon and right icon to give an informative information to users.
 * 
 *
 */
public class PinParameters {

    /**
     * Image of a pin together with its pin anchor and bubble anchor.
     */
    public static class PinImageInfo {

        // Default values of icon anchor
        private static final float defaultAnchorX = 0.5f;  // Center
        /**
         * Pin images are anchored at the middle of the bitmap in both axes, unlike Marker, which
         * defaults to the middle of the bottom edge.
         */
        private static final float defaultAnchorY = 0.5f;  // Center

        private Bitmap bitmap;
        /**
         * Both anchor arrays always have length 2. Index 0 is x and index 1 is y, as fractions of
         * the bitmap size.
         */
        private float[] pinAnchor;
        private float[] bubbleAnchor;

        public PinImageInfo() {
            // Both arrays are allocated here, and later only their elements are replaced, so the
            // array identity stays the same for the life of the instance.
            pinAnchor = new float[2];
            pinAnchor[0] = defaultAnchorX;
            pinAnchor[1] = defaultAnchorY;
            
            bubbleAnchor = new float[2];
            bubbleAnchor[0] = defaultAnchorX;
            bubbleAnchor[1] = defaultAnchorY;
        }

        /**
         * Sets the image.
         * 
         * @param bitmap the image.
         * @return this instance.
         * @category Set
         */
        public PinImageInfo bitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }
        
        /**
         * Sets the bubble anchor.
         * 
         * @param x the x of bubble anchor.
         * @param y the y of bubble anchor.
         * @return this instance.
         * @category Set
         */
        public PinImageInfo bubbleAnchor(float x, float y){
            // Writes into the existing array, so a caller still holding the array from
            // getBubbleAnchor() sees the new values.
            bubbleAnchor[0] = x;
            bubbleAnchor[1] = y;
            return this;
        }
        
        /**
         * Gets the image.
         * 
         * @return the image.
         * @category Get
         */
        public Bitmap getBitmap() {
            return bitmap;
        }
        
        /**
         * Gets the bubble's anchor.
         * 
         * @return the bubble's anchor.
         * @category Get
         */
        public float[] getBubbleAnchor() {
            // Returns the live array, not a copy, so writing to it changes this PinImageInfo
            // directly.
            return bubbleAnchor;
        }
        
        /**
         * Gets the anchor value of the bitmap for the pin.
         * 
         * @return the anchor value of the bitmap for the pin.
         * @category Get
         */
        public float[] getPinAnchor() {
            return pinAnchor;
        }
        
        /**
         * Sets the relative offset of the pivotal point in the bitmap (measured in fractions of the bitmap size).
         * 
         * @param anchorX  the horizontal position of the bitmap with respect to the specified entry point.
         * @param anchorY  the vertical position of the bitmap with respect to the specified entry point.
         * @return this instance.
         * @category Set
         */
        public PinImageInfo pinAnchor(float anchorX, float anchorY){
            // Writes into the existing array, so an array obtained earlier from getPinAnchor()
            // reflects the change.
            pinAnchor[0] = anchorX;
            pinAnchor[1] = anchorY;
            return this;
        }
        
    }

    /**
     * A pin made with the no-argument constructor has every reference field null, bannerPriority 0
     * and visible false.
     */
    private Coordinates position;
    /**
     * Image objects are held by reference. Passing the same PinImageInfo for both the selected and
     * unselected images makes an anchor change apply to both states.
     */
    private PinImageInfo selectedImage;
    private PinImageInfo unselectedImage;
    private PinImageInfo leftBannerImage;
    private PinImageInfo rightBannerImage;
    /**
     * Always within 0 to 255 when set by the full constructor. There is no setter, so only that
     * constructor can give it a non-zero value.
     */
    private int bannerPriority;
    private RadiusParameters radiusParameters;
    private String title;
    private String subtitle;
    private Bubble bubble;
    private boolean visible;

    /**
     * Creates a PinParameters instance with default parameters.
     */
    public PinParameters() {
        
    }

    /**
     * Creates a PinParameters instance by providing raw parameters.
     * 
     * @param position the position of the pin.
     * @param selectedImage the parameters for the pin when the pin is selected.
     * @param unselectedImage the parameters for the pin when the pin is not selected.
     * @param leftBannerImage the parameters for the image displayed on the left of the pin.
     * @param rightBannerImage the parameters for the image displayed on the right of the pin.
     * @param bannerPriority the banner priority of the pin, clamped to the range 0 to 255.
     * @param radiusParameters the radius information of the pin.
     * @param title the title of the pin.
     * @param subtitle the subtitle of the pin.
     * @param bubble the bubble information of the pin.
     * @param visible the visibility of the pin.
     */
    public PinParameters(Coordinates position,
            PinImageInfo selectedImage,
            PinImageInfo unselectedImage,
            PinImageInfo leftBannerImage, PinImageInfo rightBannerImage,
            int bannerPriority,
            RadiusParameters radiusParameters,
            String title, String subtitle, Bubble bubble,
            boolean visible) {
        // Title, subtitle and all objects are stored as given, with no null checks. Only
        // bannerPriority is adjusted.
        this.position = position;
        this.selectedImage = selectedImage;
        this.unselectedImage = unselectedImage;
        this.leftBannerImage = leftBannerImage;
        this.rightBannerImage = rightBannerImage;
        // The upper bound is applied first, then the lower: 300 becomes 255, -4 becomes 0, and 128
        // stays 128. The two checks cannot conflict because 0 is below 255, so their order does
        // not change the result.
        bannerPriority = bannerPriority > 255 ? 255 : bannerPriority;
        bannerPriority = bannerPriority < 0 ? 0 : bannerPriority;
        this.bannerPriority = bannerPriority;
        this.radiusParameters = radiusParameters;
        this.title = title;
        this.subtitle = subtitle;
        this.bubble = bubble;
        this.visible = visible;
    }

    /**
     * Creates a PinParameters instance by providing raw parameters.
     * 
     * @param position the position of the pin.
     * @param selectedImage the parameters for the pin when the pin is selected.
     * @param unselectedImage the parameters for the pin when the pin is not selected.
     * @param radiusParameters the radius information of the pin.
     * @param title the title of the pin.
     * @param subtitle the subtitle of the pin.
     * @param bubble the bubble information of the pin.
     * @param visible the visibility of the pin.
     */
    public PinParameters(Coordinates position,
            PinImageInfo selectedImage,
            PinImageInfo unselectedImage,
            RadiusParameters radiusParameters, String title, String subtitle,
            Bubble bubble, boolean visible) {
        this.position = position;
        this.selectedImage = selectedImage;
        this.unselectedImage = unselectedImage;
        // Banner images can only be set through the full constructor. This one leaves them null
        // and the priority at 0.
        leftBannerImage = null;
        rightBannerImage = null;
        bannerPriority = 0;
        this.radiusParameters = radiusParameters;
        this.title = title;
        this.subtitle = subtitle;
        this.bubble = bubble;
        this.visible = visible;
    }

    /**
     * Sets the bubble parameters.
     * 
     * @param bubble the parameters for the bubble object of the pin.
     * @return this instance.
     * @category Set
     */
    public PinParameters bubble(Bubble bubble) {
        this.bubble = bubble;
        return this;
    }

    /**
     * Gets the banner priority of the pin.
     * 
     * @return the banner priority of the pin.
     * @category Get
     */
    public int getBannerPriority() {
        return bannerPriority;
    }

    /**
     * Gets the parameters for the bubble object of the pin.
     * 
     * @return the parameters for the bubble object of the pin.
     * @category Get
     */
    public Bubble getBubble() {
        return bubble;
    }

    /**
     * Gets the parameters for the image displayed on the left of the pin.
     * 
     * @return the parameters for the image displayed on the left of the pin.
     * @category Get
     */
    public PinImageInfo getLeftBannerImage() {
        return leftBannerImage;
    }

    /**
     * Gets the ID of the pin. The ID is not stored, so this always returns 0.
     * 
     * @return the ID of the pin.
     * @category Get
     */
    public int getPinId() {
        return 0;
    }

    /**
     * Gets the position of the pin.
     * 
     * @return the position of the pin.
     * @category Get
     */
    public Coordinates getPosition() {
        return position;
    }

    /**
     * Gets the radius information of the pin.
     * 
     * @return the radius information of the pin.
     * @category Get
     */
    public RadiusParameters getRadiusParameters() {
        return radiusParameters;
    }

    /**
     * Gets the parameters for the image displayed on the right of the pin.
     * 
     * @return the parameters for the image displayed on the right of the pin.
     * @category Get
     */
    public PinImageInfo getRightBannerImage() {
        return rightBannerImage;
    }

    /**
     * Gets the parameters for the pin when the pin is selected.
     * 
     * @return the parameters for the pin when the pin is selected.
     * @category Get
     */
    public PinImageInfo getSelectedImage() {
        return selectedImage;
    }

    /**
     * Gets the subtitle of the pin.
     * 
     * @return  the subtitle of the pin.
     * @category Get
     */
    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Gets the title of the pin.
     * 
     * @return the title of the pin.
     * @category Get
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the parameters for the pin when the pin is not selected.
     * 
     * @return the parameters for the pin when the pin is not selected.
     * @category Get
     */
    public PinImageInfo getUnselectedImage() {
        return unselectedImage;
    }

    /**
     * Gets the visibility of the pin.
     * 
     * @return the visibility of the pin.
     * @category Get
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * Sets the ID of the pin. The ID is not stored, so this has no effect.
     * 
     * @param pinId the ID of the pin.
     * @return this instance.
     * @category Set
     */
    public PinParameters pinId(int pinId) {
        return this;
    }

    /**
     * Sets the position of the pin.
     * 
     * @param position the position of the pin.
     * @return this instance.
     * @category Set
     */
    public PinParameters position(Coordinates position) {
        this.position = position;
        return this;
    }

    /**
     * Sets the radius information of the pin.
     * 
     * @param radiusParameters the new radius information of the pin.
     * @category Set
     */
    public void setRadiusParameters(RadiusParameters radiusParameters) {
        // Unlike chained setters such as title(String), this and the other set methods return
        // void, so they cannot be chained.
        this.radiusParameters = radiusParameters;
    }

    /**
     * Sets the parameters for the pin when the pin is selected.
     * 
     * @param selectedImage the parameters for the pin when the pin is selected.
     * @category Set
     */
    public void setSelectedImage(PinImageInfo selectedImage) {
        this.selectedImage = selectedImage;
    }

    /**
     * Sets the parameters for the pin when the pin is not selected.
     * 
     * @param unselectedImage the parameters for the pin when the pin is not selected.
     * @category Set
     */
    public void setUnselectedImage(PinImageInfo unselectedImage) {
        this.unselectedImage = unselectedImage;
    }

    /**
     * Sets the visibility of the pin.
     * 
     * @param visible the visibility to pin.
     * @category Set
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Sets the subtitle of the pin.
     * 
     * @param subtitle the subtitle of the pin.
     * @return this instance.
     * @category Set
     */
    public PinParameters subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Sets the title of the pin.
     * 
     * @param title the title of the pin.
     * @return this instance.
     * @category Set
     */
    public PinParameters title(String title) {
        this.title = title;
        return this;
    }
}
