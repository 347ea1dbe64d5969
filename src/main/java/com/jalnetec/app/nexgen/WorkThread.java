/*
 * Runs a Looper on its own thread and installs in AppContext a HandlerScheduler bound to that
 * looper, so tasks handed to the scheduler run on this thread.
 */
package com.jalnetec.app.nexgen;

import android.os.Handler;
import android.os.Looper;

import com.evridor.billing.util.Nimlog;
import com.jalnetec.app.nexgen.resources.AppContext;
import com.jalnetec.app.nexgen.task.HandlerScheduler;

/**
 * The thread object which will host our worker queue.
 */
class WorkThread extends Thread {
    final NexgenApplication application;

    WorkThread(NexgenApplication application, String name) {
        super(name);
        this.application = application;
    }

    @Override
    public void run() {
        Nimlog.i("Work Thread", "Begins");

        // prepare must come before the Handler is made, and the scheduler is set before loop,
        // which blocks until the looper quits.
        Looper.prepare();
        AppContext.getInstance().setScheduler(
                new HandlerScheduler(new Handler(Looper.myLooper())));

        Looper.loop();
    }
}
