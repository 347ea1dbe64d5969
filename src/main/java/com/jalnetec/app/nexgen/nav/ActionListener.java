package com.jalnetec.app.nexgen.nav;

/**
 * Told when an enabled navigation menu item is clicked, after the item toggled its state.
 */
interface ActionListener {
    void onMenuItemSelected(CustomNavMenuItem item);
}
