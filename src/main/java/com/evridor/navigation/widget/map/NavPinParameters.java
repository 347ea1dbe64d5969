package com.evridor.navigation.widget.map;

import com.evridor.common.data.Place;

/**
 * The no-arg constructor leaves place and both images null and visible false. A place must be set
 * through position before the pin is valid.
 */
public class NavPinParameters {

    private Place place;

    private boolean visible;

    private NavPinParameters$NavPinImageInfo unselectedImage;

    private NavPinParameters$NavPinImageInfo selectedImage;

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
    public void setSelectedImage(NavPinParameters$NavPinImageInfo selectedImage) {
        this.selectedImage = selectedImage;
    }

    /**
     * @param unselectedImage the unselectedImage to set
     */
    public void setUnselectedImage(NavPinParameters$NavPinImageInfo unselectedImage) {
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
    public NavPinParameters$NavPinImageInfo getSelectedImage() {
        return selectedImage;
    }

    /**
     * @return the unselectedImage
     */
    
    public NavPinParameters$NavPinImageInfo getUnselectedImage() {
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
    public NavPinParameters(Place place, NavPinParameters$NavPinImageInfo selectedImage,
            NavPinParameters$NavPinImageInfo unselectedImage, boolean visible) {
        super();
        // Image infos are held by reference, so later changes to their anchors or bitmap show
        // through here.
        this.place = place;
        this.selectedImage = selectedImage;
        this.unselectedImage = unselectedImage;
        this.visible = visible;
    }

 
 
}
