/*
 * Fetches a list of material requests one at a time through the manager's material source. index
 * advances on each success, and the manager is notified after the last material arrives. A failure
 * forces one metadata resync through restartRequest, retries the same material after a delay, or
 * ends the whole chain with notifyError.
 */
package com.jalnetec.nb.tile.unifiedmap.config;

import com.jalnetec.nb.NBException;

import java.util.Vector;

import ltk.sdk.CompressionFactory;
import ltk.sdk.DebugUtil;
import ltk.sdk.MaterialCallback;
import ltk.sdk.MaterialRequest;
import ltk.sdk.Task;
import ltk.sdk.TextValue;

class MaterialLoadCallback implements MaterialCallback 

{

	/**
	 * Shared by the whole list rather than kept per material; it is never reset.
	 */
	private int retryCount;

	final UnifiedMapConfigManager configManager;
	/**
	 * Position of the request in flight; the list must be non-empty, because loading starts at
	 * element 0.
	 */
	int index;
	Vector materials;

	public MaterialLoadCallback(UnifiedMapConfigManager configManager,
			Vector materials) {
		this.configManager = configManager;
		this.retryCount = 0;
		this.index = 0;
		this.materials = materials;
	}

	private boolean shouldRetry(NBException nbe) {
		boolean shouldNotify = true;
		if (nbe.getErrorCode() == 5204) {
			configManager.logError("NE_HTTP_NO_CONTENT was received. DO NOT retry");
			shouldNotify = false;
		} else if (nbe.getErrorCode() == 5500) {
			configManager.logError("NE_HTTP_INTERNAL_SERVER_ERROR was received. DO NOT retry");
			shouldNotify = false;
		} else if (nbe.getErrorCode() == 5502) {
			configManager.logError("NE_HTTP_BAD_GATEWAY was received. DO NOT retry");
			shouldNotify = false;
		}
		return shouldNotify;
	}

	/**
	 * Bad-request and not-found errors force a resync only while forceSyncCount is below 1. A
	 * second such error in a row, or any other error, resets the counter to 0 and returns false,
	 * which leaves the decision to the retry checks.
	 */
	private boolean shouldForceSync(NBException nbe) {

		boolean shouldRestart = false;
		if (nbe.getErrorCode() == 5400) {
			configManager.logError("NE_HTTP_BAD_REQUEST was received. force sync metadata-soruce");
			shouldRestart = true;
		}

		if (nbe.getErrorCode() == 5404) {
			configManager.logError("NE_HTTP_NOT_FOUND was received. force sync metadata-soruce");
			shouldRestart = true;
		}

		if (shouldRestart && configManager.forceSyncCount < 1) {
			configManager.forceSyncCount++;
			return true;
		} else {
			configManager.forceSyncCount = 0;
			return false;
		}
	}

	@Override
	public void onMaterialLoaded(final TextValue info) 
	{				
		if (this.index == this.materials.size() - 1) 
		{
			
			configManager.notifyLoaded();
			
			configManager.materialSource.finishLoading();
		
		} 
		else 
		{			
			configManager.materialSource.loadMaterial(
					(MaterialRequest) this.materials.elementAt(++this.index),
					MaterialLoadCallback.this);
		}
		// Clearing the counter on success lets a later bad request force another resync.
		configManager.forceSyncCount = 0;
	}

	@Override
	public void onMaterialError(final NBException nbe) 
	{
		
		// shouldForceSync runs first because it updates forceSyncCount even when it returns false.
		// retryCount is post-incremented, so with a limit of 3, retries happen at counts 0, 1 and
		// 2, and the fourth error fails the chain.
		if (shouldForceSync(nbe))
		{		
			
			configManager.restartRequest();
				
		} 
		else if (shouldRetry(nbe) && (this.retryCount++) < configManager.settings.getMaxRetries())
		{
			DebugUtil.recordRetry((byte) 1, this.retryCount, nbe.getErrorCode());
			
			configManager.logError("Getting material failed, retry = " + retryCount);
			configManager.logError(nbe);
			
			CompressionFactory.getInstance().getScheduler().schedule(new Task() 
			{					
				@Override
				public void execute() 
				{
					configManager.materialSource.loadMaterial(
							(MaterialRequest)
							MaterialLoadCallback.this.materials.elementAt(MaterialLoadCallback.this.index),
							MaterialLoadCallback.this);
				}
			}, configManager.settings.getRetryDelay());

		} 
		else
		{
			
			configManager.logWarning("retried too many times, fail the request");
			configManager.logWarning(nbe);
			configManager.materialSource.finishLoading();
			configManager.notifyError(nbe);
		}
	}
}
