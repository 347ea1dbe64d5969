/*
 * Runs the recording thread. It starts the AudioRecord, then, while the owner's recording flag
 * stays set, reads one PCM frame at a time. It hands a copy of each frame to the listener as a raw
 * frame, pushes it through a RingBufferInputStream into an AmrInputStream, and delivers the
 * encoded bytes as an encoded frame. Once the flag is cleared, it stops and releases the recorder
 * and closes the encoder stream. All buffers and sizes come from the owner's fields set in
 * initialize.
 */
package ltk.sdk;

import android.media.AmrInputStream;

import com.jalnetec.pal.audio.AudioError;
import com.jalnetec.pal.audio.AudioFrame;

import java.io.IOException;

class RecordingLoop implements Runnable {

	final AudioRecorderImpl owner;

	RecordingLoop(AudioRecorderImpl owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Logger.debug(this.getClass().getSimpleName() + ": ASRRecorder thread started...");
		try {
			// If starting fails, error 2 is reported, the flag is cleared and the thread ends
			// without calling stop or release.
			owner.recorder.startRecording();
		} catch (Exception e) {
			owner.listener.onError(new AudioError(2));
			owner.recording = false;
			return;
		}

		// Frame numbering restarts at 0 for each recording.
		owner.frameCount = 0;
		// The queue holds two PCM frames, for example 640 bytes for a 320-byte frame.
		RingBufferInputStream ringBuffer = new RingBufferInputStream(owner.frameSize * 2);
		AmrInputStream aiStream = new AmrInputStream(ringBuffer);
		int pcmFrameSize;
		int amrFrameSize;

		while (owner.recording) {
			int readSize = owner.recorder.read(owner.pcmBuffer, 0, owner.frameSize);
			Logger.debug(this.getClass().getSimpleName() + ": readSize is = " + readSize);
			// only reads whose size is a power of two are passed on and encoded
			if ((owner.listener != null) && (readSize > 0) && (((readSize - 1) & readSize) == 0)) {
				pcmFrameSize = readSize;
				// The frame is copied because pcmBuffer is overwritten by the next read.
				AudioFrame pcm = new AudioFrame(java.util.Arrays.copyOf(owner.pcmBuffer, pcmFrameSize), pcmFrameSize, owner.frameCount);
				owner.listener.onRawFrame(pcm);
				ringBuffer.feed(owner.pcmBuffer, pcmFrameSize);
				amrFrameSize = 0;
				try {
					// Drains the encoder into amrBuffer until read returns 0 or -1, accumulating
					// the total in amrFrameSize.
					do {
						readSize = aiStream.read(owner.amrBuffer, amrFrameSize, owner.amrFrameSize);
						if (readSize > 0) {
							amrFrameSize += readSize;
						}
					} while (readSize > 0);
					// The raw and encoded frames from one read share the same number; the counter
					// advances only here.
					AudioFrame amr = new AudioFrame(java.util.Arrays.copyOf(owner.amrBuffer, amrFrameSize), amrFrameSize, owner.frameCount++);
					owner.listener.onEncodedFrame(amr);
				} catch (Exception e) {
					// An encoding failure is reported as error 1, and the loop continues with the
					// next read.
					owner.listener.onError(new AudioError(1));
				}
			}
		}
		try {
			owner.recorder.stop();
			owner.recorder.release();
		} catch (Exception ex) {
			// Failures to stop or release are only logged, so the encoder stream is still closed
			// below.
			Logger.debug(this.getClass().getSimpleName() + ": Audio Recorder stop failed!!!");
		}
		try {
			aiStream.close();
		} catch (IOException ex) {
			Logger.debug(this.getClass().getSimpleName() + ex);
		}
		Logger.debug(this.getClass().getSimpleName() + ": ASRRecorder thread finished...");
	}
}
