package ltk.sdk;

import com.jalnetec.nb.NBException;
import com.jalnetec.packet.RequestPacket;
import com.jalnetec.packet.ResponsePacket;
import com.jalnetec.packet.attribute.IntAttribute;
import com.jalnetec.packet.attribute.StringAttribute;

/**
 * Sends part current of total of the log named by logId.
 */
public class LogUploadRequest extends UploadRequestBase
{
    String logId;
    int current;
    int total;
    byte[] data;
    LogUploader listener;
    LogUploadListener callback;    
    
    LogUploadRequest(UploadSession ax, String logId,
            int current, int total, byte[] data, int errorLimit,
            int retryDataLimit, LogUploader listener, LogUploadListener callback)
    {
        super( ax );
        this.logId = logId;
        this.current = current;
        this.total = total;
        this.data = data;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void writeTo(RequestPacket post)
    {
        StringAttribute.put(post,"log-id", logId);
        IntAttribute.put(post, "current", current);
        IntAttribute.put(post, "total", total);
        post.putBinary("data", data);        
    }


    @Override
    public void handleCancelled(NetworkRequest request)
    {
        super.handleCancelled(request);
    	
       callback.onRequestCancelled(listener);
    }

    @Override
    public void handleProgress(NetworkRequest request, int progress)
    {
    	super.handleProgress(request,progress);
    	
    	// total must be non-zero, or this throws ArithmeticException. progress/100 is 0 until
    	// progress reaches 100. With current 1 and total 4, progress 50 gives 25 and progress 100
    	// gives 50.
    	int percent=(current*100)/total+(100/total)*(progress/100);
    	if (percent>100)
    		percent=100;
    	
        callback.onRequestProgress(percent, listener);
    }


    
    @Override
    public void handleComplete(NetworkRequest request, ResponsePacket data)
    {
        // The payload is released once the response arrives. Only listener is told; callback gets
        // no completion event.
        this.data = null;
        listener.onLogIdReceived(StringAttribute.get(data, "log-id"));
    }    

    @Override
    public void handleError(NetworkRequest request, NBException ex)
    {
        super.handleError(request, ex);
        callback.onRequestError(ex, listener);
    }

    @Override
    public void handleTimeout(NetworkRequest request)
    {
        super.handleTimeout(request);
        callback.onRequestTimedOut(listener);
    }

    @Override
    protected String getType()
    {        
        return "qalog-upload";
    }       
}
