/*
 * Declares callbacks for linger-timer start and cancel, cache clearing, context destruction and
 * low memory.
 */
package com.evridor.common.internal;

public interface CacheLifecycleCallback {
	
	public void onCancelLingerTimer();

	public void onClearCache();

	public void onContextDestroy();

	public void onLowMemory();

	public void onStartLingerTimer();

}
