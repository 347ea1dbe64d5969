/*
 * Abstract request type with two static factories. create checks its arguments and returns an
 * AsyncRequestImpl; createDefault does the same with the context of the CompressionFactory
 * singleton.
 */
package ltk.sdk;

import com.jalnetec.nb.NBContext;

public abstract class AsyncRequest2
{

    protected AsyncRequest2()
    {
    }

    public static AsyncRequest2 create(NBContext context, AsyncRequestListener callback)
    {
        // The listener is checked first, so a null listener is reported even when the context is
        // also bad; an invalid context is rejected just like a null one.
        if(callback == null)
            throw new IllegalArgumentException("listener is null");
        if(context == null || !context.isValid())
            throw new IllegalArgumentException("context is null or invalid");
        else
            return new AsyncRequestImpl(context, callback);
    }

    public static AsyncRequest2 createDefault(AsyncRequestListener callback)
    {
        return create(CompressionFactory.getInstance().getContext(), callback);
    }

    public abstract void start();

    public abstract void configure(RequestSettings settings);

    public abstract boolean submit(String key, PendingRequest request);
}
