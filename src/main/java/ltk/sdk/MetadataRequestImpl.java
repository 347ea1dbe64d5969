/*
 * Runs one MetadataSourceQuery at a time for a TimedCount model and reports its result to a
 * MetadataSourceListener. startRequest is the entry point; the inherited start(BaseValue) always
 * throws IllegalStateException. The inProgress flag blocks overlapping requests and is cleared
 * when a response arrives.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBContext;
import com.jalnetec.nb.NBException;

public class MetadataRequestImpl extends MetadataSourceRequest {

	public MetadataRequestImpl(MetadataSourceListener source, NBContext context) {
		super(source, context);
	}

	@Override
	public void start(BaseValue value) {
		throw new IllegalStateException();
	}

	public void startRequest(TimedCount model) {
		// Only one query may be in progress; a second call before the response throws
		// IllegalStateException.
		if (inProgress) {
			throw new IllegalStateException("Another request is in progress");
		} else if (model == null) {
			throw new IllegalArgumentException("Invalid input parameter");
		} else {
			task = new MetadataSourceQuery(model, this);
			// The flag is set before the listener is told and before the task starts.
			inProgress = true;
			listener.onRequestStart(this);
			task.start();
		}
	}

	@Override
	public void onResponse(NetworkRequest request, XmlNode response) {
		try {
			// The flag is cleared before the callbacks run, so a listener can start another
			// request from inside them.
			inProgress = false;

			MetadataSourceQuery task = (MetadataSourceQuery) this.task;

			((MetadataSourceListener) listener).onMetadataSource(task.getResult(), this);

			listener.onRequestComplete(this);
		} catch (Exception e) {
			if (Config3.DEBUG) {
				// Logging happens only in DEBUG builds; the error callback below is called in
				// every case.
				Logger.log("NbmMSH Internal exception on MetadataSource handling", 68719476736L, Logger.LEVEL_WARNING);
				Logger.logException(e, 68719476736L, Logger.LEVEL_WARNING);
			}
			// Any exception while delivering the result reaches the listener as INTERNAL_ERROR,
			// wrapping the cause.
			listener.onRequestError(new NBException(NBException.INTERNAL_ERROR, e), this);
		}

	}

	public static MetadataRequestImpl create(MetadataSourceListener materialService, NBContext context) {
		return new MetadataRequestImpl(materialService, context);
	}
}
