/*
 * Runs one audio chunk through its SpeechDetector's threshold or energy test. It then updates the
 * detector's shared begin-of-speech, end-of-speech and silent-chunk state and tells its listener
 * of a speech begin, a speech end or a no-speech stop. Tasks for successive chunks change the same
 * detector fields, so the outcome depends on the order in which they run.
 */
package com.jalnetec.asr;

import com.jalnetec.pal.audio.AudioFrame;

import ltk.sdk.Task;

/**
 * Analyze an audio chunk asynchronously and notify the listener of a speech event
 * as necessary.
 */
class ChunkTask extends Task {

    final SpeechDetector detector;
    private AudioFrame chunk;

    /**
     * Initializes a new instance of ChunkTask.
     */
    public ChunkTask(SpeechDetector detector, AudioFrame chunk) {
        this.detector = detector;
        this.chunk = chunk;
    }

    @Override
    public void execute() {
        SpeechDetector.LOG.debug("Chunk processing Started: " + this.chunk.getIndex() + " " + System.currentTimeMillis());

        // The config chooses the test; either test also updates the detector's own running
        // statistics.
        boolean currentChunkContent =
                this.detector.config.isThresholdDetection() ? this.detector
                        .detectByThreshold(this.chunk) : this.detector
                        .detectByEnergy(this.chunk);

        SpeechDetector.LOG.debug("Chunk processing Ended: " + this.chunk.getIndex() + " "
                + System.currentTimeMillis());
        // update BOS
        boolean onSpeechBegin = false;
        if (currentChunkContent) {
            if (!this.detector.bosDetected) {
                this.detector.bosDetected = true;
                SpeechDetector.LOG.debug("BOS is detected: " + this.chunk.getIndex());
                onSpeechBegin = true;
            }
            // Reset possible EOS count in case it is not an EOS detection.
            this.detector.possibleEosCount = 0;
        }
        else if (this.detector.bosDetected) {
            // EOS needs getChunkSize silent chunks counted first: with an end-of-speech length of
            // 1000 and a chunk length of 100, ten silent chunks raise the count to 10 and the
            // eleventh sets eosDetected.
            if (this.detector.possibleEosCount < this.detector.getChunkSize()) {
                SpeechDetector.LOG.debug("Possible end of speech: "
                        + this.detector.possibleEosCount + " (" + this.detector.getChunkSize() + ")");
                this.detector.possibleEosCount++;
            }
            else {
                this.detector.eosDetected = true;
                SpeechDetector.LOG.debug("EOS is detected: " + this.chunk.getIndex());
            }
        }
        // This check runs whatever the chunk holds, so reaching the max chunk index always ends
        // the recording.
        if (this.chunk.getIndex() >= this.detector.getMaxChunks()) {
            // Detect EOS forcibly because the max length is reached.
            this.detector.eosDetected = true;
            SpeechDetector.LOG.debug("EOS is detected due to MAX chunk number: " + this.chunk.getIndex());
        }

        // check if we should cancel the reco (check on client no speech input)
        if (this.detector.eosDetected) {
            this.detector.scheduleStop();
            this.detector.listener.onSpeechEnd(this.chunk.getIndex());
        }
        else if (this.detector.bosDetected) {
            if (onSpeechBegin && this.detector.config.isWaitForSpeech()) {
                // The begin is reported one chunk early, clamped at 0 for chunk 0.
                this.detector.listener.onSpeechBegin(Math.max(0, this.chunk.getIndex() - 1));
            }
        }
        else {
            // When not waiting for speech and chunk 0 holds none, begin is reported at 0 right
            // away.
            if (!this.detector.config.isWaitForSpeech() && this.chunk.getIndex() == 0) {
                this.detector.listener.onSpeechBegin(0);
            }
            else {
                if (this.detector.config.isWaitForSpeech()) {
                    // Gives up when no BOS arrives in time: with a window of 5 chunks and 20
                    // pre-speech chunks, index 26 is the first chunk to trigger the stop.
                    if (this.detector.getPreSpeechChunks() < this.chunk.getIndex() - this.detector.getWindowSize()) {
                        this.detector.scheduleStop();
                        this.detector.listener.onStop();
                    }
                }
            }
        }
    }
}
