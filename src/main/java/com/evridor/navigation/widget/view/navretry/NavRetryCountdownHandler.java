/*
 * Runs the retry popup's countdown by handling delayed messages, each of which updates the
 * widget's remaining seconds and text.
 */
package com.evridor.navigation.widget.view.navretry;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for processing countdown while navigation retry dialog is on-screen
 */
class NavRetryCountdownHandler extends Handler{
    final NavRetryWidget widget;
    NavRetryCountdownHandler(NavRetryWidget widget) {
        super();
        this.widget = widget;        
    }
    @Override
    public void handleMessage(Message msg) {
        // A tick that arrives after the popup has closed is dropped, which also ends the chain of
        // rescheduled ticks.
        if(widget.isShowing()){
        widget.remainingSeconds--;
        if(widget.remainingSeconds == 0){
            widget.retryNow();
        }else{
            widget.contentView.setText(widget.buildCountdownText());
            sleep(1000L);
        }
        }
    }

    public void sleep(long delayInMillis) {
        this.sendMessageDelayed(this.obtainMessage(0), delayInMillis);
    }
}
