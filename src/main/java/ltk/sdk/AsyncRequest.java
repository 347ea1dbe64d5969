/*
 * Abstract asynchronous request. Its factory checks the listener and context and then returns an
 * AsrRequestHandler, which the caller then runs by calling start with a query.
 */
package ltk.sdk;

import com.jalnetec.asr.AsrRequestHandler;
import com.jalnetec.nb.LaneInformation2;
import com.jalnetec.nb.NBContext;

public abstract class AsyncRequest implements LaneInformation2 
{
	protected AsyncRequest() {}

	abstract public void start(AsrQuery request);
	
	public static AsyncRequest create(CompletionListener listener, NBContext context)
	{
	    if (listener == null)
	        throw new IllegalArgumentException("listener can't be null");
	    
	    // A null context and one whose isValid() is false both throw before any handler is built.
	    if (context == null || context.isValid() == false)
	        throw new IllegalArgumentException("invalid context");
	    
	    return new AsrRequestHandler(listener, context);
	}

}
