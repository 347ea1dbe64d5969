package com.jalnetec.app.atlasbook.share;

import com.jalnetec.app.atlasbook.core.ActivityCallback;
import com.jalnetec.nb.NBException;
import com.vznavigator.Tablet.R;

/**
 * The answer of sending a message from the new message screen: sent, the screen closes; failed, the
 * error dialog lists the recipients the screen kept when it sent the message.
 */
class SendCallback implements ActivityCallback {
    private final PlaceMsgNewActivity screen;

    SendCallback(PlaceMsgNewActivity screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(int requestId, Object result) {
        screen.handler.sendEmptyMessage(MessageHandler.SENT);
    }

    @Override
    public void onError(int requestId, Exception error) {
        screen.sendException = error instanceof NBException ? (NBException) error : null;
        screen.errorMessageResId = R.string.IDS_MESSAGES_COULD_NOT_BE_DELIVERED;
        screen.showErrorDialog = true;
        screen.handler.sendEmptyMessage(MessageHandler.FAILED);
    }
}
