package com.evridor.common.internal;

/**
 * Implemented by objects that must receive the internal NBIContextImpl.
 */
public interface ContextConsumer {

	/**
	 * Accepts the internal context instance.
	 * 
	 * @param context the internal context
	 */
	public abstract void accept(NBIContextImpl context);

}
