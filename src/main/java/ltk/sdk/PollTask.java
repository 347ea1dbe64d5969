/*
 * Refreshes the owning LayerHost while a request is pending and its session is not ready.
 */
package ltk.sdk;

class PollTask implements Runnable {

	PollTask(LayerHost owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		if(owner.pendingRequest != null && !owner.sessionState.isReady()) 
			owner.refresh(true);
	}

	final LayerHost owner;
}
