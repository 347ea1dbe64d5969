package com.jalnetec.app.atlasbook.navigation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Turns the footer's switcher text over when the refresh interval has passed. */
class RefreshHandler extends Handler {

    /** The footer's MSG_REFRESH. */
    static final int MSG_REFRESH = 1;

    private final NavigatorFooterView footer;

    RefreshHandler(NavigatorFooterView footer) {
        super(Looper.getMainLooper());
        this.footer = footer;
    }

    void scheduleRefresh(int delayMs) {
        removeMessages(MSG_REFRESH);
        sendEmptyMessageDelayed(MSG_REFRESH, delayMs);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_REFRESH) {
            footer.rotateSwitcherText();
        }
    }
}
