package com.jalnetec.app.nexgen.preference;

import android.content.DialogInterface;

/**
 * Listener registered on the "Yes" button of the delete-all-recents confirmation dialog.
 * When the user confirms the deletion, this listener delegates to
 * {@link PreferenceController#deleteRecents()} to remove all recent search locations.
 */
class RecentsDeleteListener implements DialogInterface.OnClickListener {
    /**
     * Kept for the dialog's lifetime so the Yes click can call back into the controller.
     */
    final PreferenceController controller;

    /**
     * Creates a new instance bound to the given {@link PreferenceController}
     * which will be used to perform the actual "delete all recents" action
     * when the user confirms the dialog.
     *
     * @param controller the controller responsible for deleting recents
     */
    RecentsDeleteListener(PreferenceController controller) {
        this.controller = controller;
    }

    /**
     * Handles the positive button click of the delete-all-recents confirmation dialog.
     * Simply delegates to {@link PreferenceController#deleteRecents()} to perform
     * the actual deletion of all recent search locations via the {@code PlaceList}.
     *
     * @param dialog the dialog that received the click (unused)
     * @param which  the button that was clicked, typically {@link DialogInterface#BUTTON_POSITIVE}
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is ignored. The listener is registered only on the positive button, so any call
        // means the user confirmed.
        controller.deleteRecents();
    }
}
