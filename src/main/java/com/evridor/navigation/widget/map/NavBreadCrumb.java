package com.evridor.navigation.widget.map;

/**
 * One crumb of the trail drawn behind the avatar.
 */
public interface NavBreadCrumb {
    void remove();

    NavBreadCrumb setVisible(boolean visible);
}
