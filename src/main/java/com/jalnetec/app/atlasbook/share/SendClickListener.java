package com.jalnetec.app.atlasbook.share;

import android.view.View;

import com.jalnetec.ab.share.PlaceMessage;
import com.jalnetec.nb.data.Place;

/**
 * Send on the new message screen: rejected recipients show why; otherwise the text goes with the
 * chosen place, or alone when no place is chosen.
 */
class SendClickListener implements View.OnClickListener {
    private final PlaceMsgNewActivity screen;

    SendClickListener(PlaceMsgNewActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        if (screen.validateRecipients()) {
            screen.showDialog(2);
            return;
        }
        Place place = screen.dropDownButton.getPlace();
        if (place == null) {
            screen.sendMessageToRecipients();
        } else {
            screen.sendMessage(new PlaceMessage(place, screen.messageEdit.getText().toString()));
        }
    }
}
