package com.jalnetec.app.nexgen.preference;

import android.content.DialogInterface;

/**
 * Listener registered on the "Yes" button of the delete-all-favorites confirmation dialog.
 * When the user confirms the deletion, this listener delegates to
 * {@link PreferenceController#deleteFavorites()} to remove all favorites.
 */
class FavoritesDeleteListener implements DialogInterface.OnClickListener {
    /**
     * Kept for the dialog's lifetime so the Yes click can call back into the controller.
     */
    final PreferenceController controller;

    /**
     * Creates a new instance bound to the given {@link PreferenceController}
     * which will be used to perform the actual "delete all favorites" action
     * when the user confirms the dialog.
     *
     * @param controller the controller responsible for deleting favorites
     */
    FavoritesDeleteListener(PreferenceController controller) {
        this.controller = controller;
    }

    /**
     * Handles the positive button click of the delete-all-favorites confirmation dialog.
     * Simply delegates to {@link PreferenceController#deleteFavorites()} to perform
     * the actual deletion of all favorites via the {@code FavoriteList}.
     *
     * @param dialog the dialog that received the click (unused)
     * @param which  the button that was clicked, typically {@link DialogInterface#BUTTON_POSITIVE}
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored. The listener is registered only on the positive button, so any call
        // means the user confirmed.
        controller.deleteFavorites();
    }
}
