package com.jalnetec.app.atlasbook.asr;

/**
 * Where a voice row is: waiting, recording the user, waiting for the server's recognition, or holding
 * a result.
 */
enum RecorderState {
    idle,
    recording,
    recognizing,
    done
}
