/*
 * Sends a metadata-source query whose body comes from the MetadataQuery, and relays each network
 * callback to the MetadataListener tagged with the RequestImpl rather than this object. Each of
 * the sent, response, failed and finished callbacks ends by calling finish on that RequestImpl.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;

public class MetadataRequest extends AbstractRequest {

    private MetadataListener listener;
    private RequestImpl      request;
    private MetadataQuery    bodyBuilder;
    private MetadataResponse result;

    /**
     * Creates a request for the metadata source.
     * 
     * @param listener
     * @param requestImpl
     * @param bodyBuilder
     */
    MetadataRequest(MetadataListener listener, RequestImpl requestImpl, MetadataQuery bodyBuilder) {
        this.listener = listener;
        this.request = requestImpl;
        this.bodyBuilder = bodyBuilder;
        customQuery = true;
    }

    MetadataResponse getResult() {
        return this.result;
    }

	@Override
	public void addQueryParams(XmlNode pb) {	
		// With a node supplied, the query body is appended to it; with null, buildCustomQuery runs
		// instead.
		if(pb != null)
		{
			pb.addChild(bodyBuilder.toElement());
		}
		else
		{
			buildCustomQuery();
		}

	}

	@Override
	public void onSent(NetworkRequest networkRequest) {
		super.onSent(networkRequest);
		listener.onRequestCancelled(request);
		this.request.finish();	
	}

	   @Override
	  public void onProgress(NetworkRequest networkRequest , int progress){
		  // The superclass is notified before the listener, which receives the raw progress value.
		  super.onProgress(networkRequest, progress);
		  listener.onRequestProgress(progress, this.request);
	   }

	@Override
	public void onResponse(NetworkRequest networkRequest, XmlNode pg) {

		// Stored before the listener runs, so getResult already holds the value inside handleResponse.
		result = MetadataResponse.parse(pg);
		listener.handleResponse(result, request);
		listener.onRequestComplete(request);
		// Called last, after the listener has received both the parsed result and the completion
		// notice.
		this.request.finish();
	}
	@Override
	public void onFailed(NetworkRequest networkRequest, NBException nbe) {
		super.onFailed(networkRequest, nbe);
		listener.onRequestError(nbe, this.request);
		this.request.finish();
	}

	@Override
	public XmlNode buildCustomQuery() {
		return bodyBuilder.toElement();
	}

	@Override
	protected String getType() {
		return "metadata-source";
	}
	
    @Override
    public void onFinished( NetworkRequest networkRequest ) {
        super.onFinished( networkRequest );
        listener.onRequestTimedOut( this.request );
        this.request.finish();
    }

}
