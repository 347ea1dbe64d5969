package com.evridor.navigation.widget;

/**
 * An entry that the application adds to the navigation overflow menu.
 */
public interface MenuItem {
    int getPosition();

    int getType();

    int getImageId();

    String getName();

    void onClick();
}
