package com.jalnetec.app.nexgen.search;

import android.widget.Toast;

import com.evridor.search.ui.widget.framedweb.FramedWebControl.OnWebViewListener;

class WebFrameErrorListener implements OnWebViewListener {
    final WebFrameActivity activity;

    WebFrameErrorListener(WebFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted() {
    }

    @Override
    public void onPageFinished() {
    }

    /**
     * Only load errors are shown. Page start and finish need no action.
     */
    @Override
    public void onReceivedError() {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity.getApplicationContext(), "loading  error", 0).show();
    }
}
