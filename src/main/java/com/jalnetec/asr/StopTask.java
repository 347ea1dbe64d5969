/*
 * Task queued by SpeechDetector.scheduleStop that, when run, resets the detector's task processor.
 */
package com.jalnetec.asr;

import ltk.sdk.Task;

class StopTask extends Task {

    final SpeechDetector detector;

    StopTask(SpeechDetector detector) {
        this.detector = detector;
    }

    /**
     * @see Task#execute()
     */
    @Override
    public void execute() {
        this.detector.processor.reset();
    }
}
