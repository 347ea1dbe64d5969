/*
 * Handles exceptions that escape the recording thread started by AudioRecorderImpl by logging and
 * printing the stack trace only; the listener is not notified and the recording flag is left as it
 * was.
 */
package ltk.sdk;

class RecordingErrorHandler implements Thread.UncaughtExceptionHandler {

	final AudioRecorderImpl owner;

	RecordingErrorHandler(AudioRecorderImpl owner) {
		this.owner = owner;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Logger.debug(this.getClass().getSimpleName() + ": Uncaught exception in AudioRecorderImpl.startRecording");
		ex.printStackTrace();
	}

}
