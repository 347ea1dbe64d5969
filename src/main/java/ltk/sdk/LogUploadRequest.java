/*
 * Uploads one part of a log, identified by logId and numbered current of total, as an upload
 * request of type qalog-upload. Network events run through the base class first and are then
 * forwarded to the LogUploadListener callback, with the LogUploader passed as the request; a
 * completed upload instead hands the server's log-id to the LogUploader.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;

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

    /**
     * Writes the log id, the part numbers and the raw bytes, the bytes as binary, into the post
     * node.
     */
    @Override
    public void writeTo(XmlNode post)
    {
        ElementUtil.setString(post,"log-id", logId);
        ElementUtil.setInt(post, "current", current);
        ElementUtil.setInt(post, "total", total);
        post.setBinary("data", data);        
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
    	
    	// total must be non-zero, or this throws ArithmeticException. The part's progress is
    	// scaled to its share of the whole. With current 1 and total 4, progress 50 gives 37 and progress 100
    	// gives 50.
    	int percent=(current*100+progress)/total;
    	if (percent>100)
    		percent=100;
    	
        callback.onRequestProgress(percent, listener);
    }


    
    /**
     * Drops the part's bytes once sent, then reports the returned log-id; neither the base class
     * nor the callback is called here.
     */
    @Override
    public void handleComplete(NetworkRequest request, XmlNode data)
    {
        this.data = null;
        listener.onLogIdReceived(ElementUtil.getString(data, "log-id"));
    }    

    /**
     * Each failure path calls super first, so base-class handling finishes before the callback
     * sees the error.
     */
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
