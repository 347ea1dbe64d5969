package com.evridor.navigation.widget.view;

/**
 * A view of the navigation screen that its presenter shows and hides.
 */
public interface Widget {
    void show();

    void hide();
}
