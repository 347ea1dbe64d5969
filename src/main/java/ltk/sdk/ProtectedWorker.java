package ltk.sdk;

import com.jalnetec.nb.ErrorListener;
import com.jalnetec.nb.WorkerThread;

/**
 * <p>
 * A protected thread is a thread that is able to capture its own errors.
 */
public abstract class ProtectedWorker extends WorkerThread {

	public ProtectedWorker() {
	}

	public ProtectedWorker(String name) {
		super(name);
	}

	/**
	 * The {@link ErrorListener} which is called during
	 * {@link #run()} when {@link #execute()} fails
	 * 
	 * @return {@link ErrorListener}, or null
	 */
	public abstract ErrorListener getErrorListener();

	/**
	 * A run method which performs the desired operations in a thread.
	 * Exceptions caught here are forwarded to the listener returned by
	 * {@link #getErrorListener()}
	 */
	public abstract void execute();

	/**
	 * Called after {@link #execute()} has ended, whether or not it failed.
	 */
	public abstract void onFinished();

	/**
	 * Do not override this method - subclasses should implement
	 * {@link #execute()}
	 */
	@Override
	public void run() {
		// Catches every Throwable, Errors included. With a null listener the failure is only
		// printed, and only when Config3.DEBUG is set.
		try {
			execute();
		} catch (Throwable t) {
			if (Config3.DEBUG) {
				System.out.println("Exception in ProtectedThread subclass");
				t.printStackTrace();
			}
			ErrorListener eel = getErrorListener();
			if (eel != null) {
				eel.onError(t);
			}
		}
		// Runs after success or after a caught failure, but is skipped if the listener itself
		// throws.
		onFinished();
	}
}
