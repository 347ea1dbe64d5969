package com.jalnetec.app.nexgen;

/**
 * The main thread's handler of uncaught exceptions while an activity of the app is up: the
 * activity saves the crash report and the app exits.
 */
class ExceptionReporter implements Thread.UncaughtExceptionHandler {

    final BaseActivity activity;

    ExceptionReporter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        activity.handleUncaughtException(thread, throwable);
    }
}
