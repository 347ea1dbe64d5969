/*
 * Three values passed through ItemActionListener.onItemSelected to name the chosen action.
 */
package com.jalnetec.app.nexgen.views;

public enum ItemAction {
    ITEM_SHARE_DESTINATION,
    ITEM_SHOW_POI,
    ITEM_ADD_FAVORITE
}
