/*
 * Captures 8 kHz mono 16-bit PCM audio on a background thread and reports both raw frames and
 * AMR-encoded frames to an AudioRecorderListener. initialize must succeed before startRecording:
 * it sizes the PCM and AMR buffers from a frame length in milliseconds and creates the
 * AudioRecord. startRecording starts a RecordingLoop thread that reads these package-visible
 * fields directly, and stopRecording clears the recording flag that the loop polls. getHeader,
 * getEncodedFormat and getRawFormat describe the two output formats to callers.
 */
package ltk.sdk;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.jalnetec.pal.audio.AudioError;
import com.jalnetec.pal.audio.AudioRecorder;
import com.jalnetec.pal.audio.AudioRecorderListener;
import com.jalnetec.pal.audio.RecordingFormat;

public class AudioRecorderImpl implements AudioRecorder {
	private boolean initialized;
	private Thread recordingThread;
	private static final int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	private static final int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	private static final int sampleRate = 8000;

	AudioRecord recorder;
	byte[] pcmBuffer;
	int frameSize;
	byte[] amrBuffer;
	int amrFrameSize;
	AudioRecorderListener listener;
	boolean recording;
	int frameCount;

	@Override
	public synchronized void startRecording() {
		Runnable r = new RecordingLoop(this);
		recordingThread = new Thread(r);
		// The flag is set before the thread starts, so the loop's while condition is already true
		// on its first check.
		recording = true;
		recordingThread.setUncaughtExceptionHandler(new RecordingErrorHandler(this));
		recordingThread.start();
	}

	@Override
	public void initialize(AudioRecorderListener recorderListener, int millis) {
		// Calls after a successful initialize are ignored; a failed attempt leaves initialized
		// false, so a later call can try again.
		if (!initialized) {
			listener = recorderListener;
			// 8000 samples per second at 2 bytes each is 16 bytes per millisecond, so 20 ms gives
			// a 320-byte PCM frame.
			frameSize = 16 * millis;
			// One 32-byte slot for each whole 320-byte block plus one spare: a 320-byte frame
			// gives 32 * (1 + 1) = 64 bytes.
			amrFrameSize = 32 * (frameSize / 320 + 1);
			int minSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
			// The recorder's internal buffer is never smaller than the platform minimum for this
			// format, even when the requested frame is shorter.
			int size = (frameSize >= minSize) ? frameSize : minSize;
			try {
				Logger.debug(this.getClass().getSimpleName() + ": ASRRecorder Buffer Size = " + frameSize);
				recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, channelConfig, audioFormat, size);
				pcmBuffer = new byte[frameSize];
				amrBuffer = new byte[amrFrameSize];
				initialized = true;
			} catch (IllegalArgumentException e) {
				// An IllegalArgumentException from the AudioRecord constructor is reported as
				// error 3 and any other failure as error 2; in both cases the buffers are not
				// allocated.
				listener.onError(new AudioError(3));
			} catch (Exception e) {
				listener.onError(new AudioError(2));
			}
		}
	}

	@Override
	public byte[] getHeader(RecordingFormat formatArg) {
		byte[] format = null;
		// Only encoding 1 gets the AMR file magic; any other encoding returns null.
		if (formatArg.getEncoding() == 1) {
			format = new byte[] { '#', '!', 'A', 'M', 'R', '\n' };
		}
		return format;
	}

	@Override
	public synchronized void stopRecording() {
		recording = false;
	}

	@Override
	public RecordingFormat getEncodedFormat() {
		return new RecordingFormat(1);
	}

	@Override
	public RecordingFormat getRawFormat() {
		RecordingFormat format = new RecordingFormat(0);
		format.setChannelCount(1);
		format.setBitsPerSample(16);
		format.setSampleFormat(1);
		format.setSampleRate(sampleRate);
		return format;
	}
}
