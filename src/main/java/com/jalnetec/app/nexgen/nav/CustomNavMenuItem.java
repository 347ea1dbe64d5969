/*
 * Menu item for the navigation widget that picks its icon from an array of image ids according to
 * its state. When more than one image is given, a click toggles between the first two images and
 * then notifies the listener. A disabled item ignores clicks and shows the third image if there is
 * one.
 */
package com.jalnetec.app.nexgen.nav;

import com.evridor.navigation.widget.MenuItem;

public class CustomNavMenuItem implements MenuItem {
    public static final int STATE_DISABLED = 2;
    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    private static final String TAG = "CustomNavMenu";
    private Boolean enabled;
    private int[] imageIds;
    private ActionListener listener;
    private String name;
    private int position;
    private int type;
    private int id;
    /**
     * Index into imageIds: 0 for off, 1 for selected. It is set by the constructor, setSelected
     * and onClick.
     */
    private int selectedIndex = 0;

    /**
     * Single-image item: selectedIndex stays 0 and clicks never toggle it, so getImageId returns
     * image1 whether the item is enabled or not.
     */
    public CustomNavMenuItem(int id, int position, String name, int type, int image1, ActionListener listener) {
        this.enabled = true;
        this.id = id;
        this.name = name;
        this.position = position;
        this.type = type;
        this.imageIds = new int[]{image1};
        this.listener = listener;
        this.enabled = true;
    }

    public CustomNavMenuItem(int id, int position, String name, int type, boolean isSelected, int[] image, ActionListener listener) {
        this.enabled = true;
        this.id = id;
        this.name = name;
        this.position = position;
        this.type = type;
        this.imageIds = image;
        this.selectedIndex = isSelected ? 1 : 0;
        this.listener = listener;
        this.enabled = true;
    }

    public int getId() {
        return this.id;
    }

    public void setSelected(boolean selected) {
        this.selectedIndex = selected ? 1 : 0;
    }

    public Boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean pEnabled) {
        this.enabled = pEnabled;
    }

    @Override
    public int getImageId() {
        // A disabled item uses index 2, as in {off, on, disabled}; with fewer than three ids it
        // falls through to the selected image.
        if (!isEnabled().booleanValue() && this.imageIds != null && this.imageIds.length > 2) {
            return this.imageIds[2];
        }
        if (this.imageIds != null && this.imageIds.length > this.selectedIndex) {
            return this.imageIds[this.selectedIndex];
        }
        // Returns 0 when imageIds is null or too short for selectedIndex.
        return 0;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public int getPosition() {
        return this.position;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public void onClick() {
        if (isEnabled().booleanValue()) {
            if (this.imageIds != null && this.imageIds.length > 1) {
                if (this.selectedIndex == 1) {
                    this.selectedIndex = 0;
                } else {
                    this.selectedIndex = 1;
                }
            }
            if (this.listener != null) {
                this.listener.onMenuItemSelected(this);
            }
        }
    }
}
