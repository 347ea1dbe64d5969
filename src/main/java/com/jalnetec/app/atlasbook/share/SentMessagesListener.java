package com.jalnetec.app.atlasbook.share;

import java.util.ArrayList;

import com.jalnetec.app.atlasbook.core.ActivityCallback;

/** The messages of the sent box for the message detail: it pages through them from the one opened. */
class SentMessagesListener implements ActivityCallback {
    private final MsgDetailActivity detail;

    SentMessagesListener(MsgDetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onResult(int requestId, final Object result) {
        detail.runOnUiThread(new Runnable() {
            public void run() {
                detail.messages = result instanceof ArrayList ? (ArrayList) result : new ArrayList();
                if (detail.messages.isEmpty()) {
                    detail.finish();
                    return;
                }
                if (detail.position >= detail.messages.size()) {
                    detail.position = detail.messages.size() - 1;
                }
                detail.setupViews(detail.messages.size());
            }
        });
    }

    @Override
    public void onError(int requestId, Exception error) {
        detail.runOnUiThread(new Runnable() {
            public void run() {
                detail.finish();
            }
        });
    }
}
