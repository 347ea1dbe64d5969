package ltk.sdk;

/** Task that flushes the owning queue.
 */
class FlushTask extends Task {

	final RequestQueue owner;

	/**
	 * The queue is fixed at construction; execute only calls its flush method.
	 */
	FlushTask(RequestQueue inst) {
		super();
		owner = inst;
	}

	@Override
	public void execute() {
		owner.flush();
	}

}
