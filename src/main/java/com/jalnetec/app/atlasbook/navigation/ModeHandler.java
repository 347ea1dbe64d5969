package com.jalnetec.app.atlasbook.navigation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Hears the 3D view's GL thread: once a frame is drawn (its snapshot taken), a slide waiting to
 * start (PENDING) begins with capturing that frame.
 */
class ModeHandler extends Handler {

    /** GLThread.MSG_FRAME_DRAWN. */
    static final int MSG_FRAME_DRAWN = 1;
    /** Navigation3DLayer's slide states PENDING and CAPTURE. */
    static final byte STATE_PENDING = 7;
    static final byte STATE_CAPTURE = 1;

    private final Navigation3DLayer layer;

    ModeHandler(Navigation3DLayer layer) {
        super(Looper.getMainLooper());
        this.layer = layer;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_FRAME_DRAWN && layer.animState == STATE_PENDING) {
            layer.animState = STATE_CAPTURE;
            layer.advanceSlideState();
        }
    }
}
