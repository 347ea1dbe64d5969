/*
 * Logs an uncaught exception from the insert thread and prints its stack trace; it neither
 * restarts the thread nor touches BaseStore state.
 */
package ltk.sdk;

class InsertThreadExceptionHandler implements Thread.UncaughtExceptionHandler {

	InsertThreadExceptionHandler(InsertThread thread, BaseStore owner)
	{
		insertThread = thread;
		this.owner = owner;
	}

	@Override
	public void uncaughtException(Thread t, Throwable e)
	{
		Logger.logError("Uncaught exception in InsertThread");
		e.printStackTrace();
	}

	final InsertThread insertThread;
	final BaseStore owner;
}
