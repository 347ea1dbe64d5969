package com.jalnetec.app.nexgen.views;

/**
 * Receives the ItemAction that the panel click handlers send.
 */
public interface ItemActionListener {
    void onItemSelected(ItemAction itemAction);
}
