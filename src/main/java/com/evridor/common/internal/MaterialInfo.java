/*
 * Runnable that hands the context's pending error, wrapped in a new LTKException, to its error
 * listener and then clears it; it does nothing unless both are set.
 */
package com.evridor.common.internal;

import com.evridor.common.LTKException;

class MaterialInfo implements Runnable {
	final NBIContextImpl context;

	MaterialInfo(NBIContextImpl ctx) {
		context = ctx;
	}

	@Override
	public void run() {
		if (context.errorListener != null && context.pendingError != null) {
			LTKException errContext = new LTKException(context.pendingError.getInternalObject());
			context.errorListener.onError(errContext);
			context.pendingError = null;
		}
	}

}
