/*
 * Web frame view listener that reacts only to load errors, showing a short toast on the
 * application context; page start and finish are ignored.
 */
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

    @Override
    public void onReceivedError() {
        Toast.makeText(this.activity.getApplicationContext(), "loading  error", Toast.LENGTH_SHORT).show();
    }
}
