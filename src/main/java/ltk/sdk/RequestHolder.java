/*
 * RequestData that keeps a FilterOptions request and a label in its own LabeledRequest, forwarding
 * each getter and setter to it; the no-argument constructor sets neither.
 */
package ltk.sdk;

public class RequestHolder extends RequestData
{
	LabeledRequest core = new LabeledRequest();

	public RequestHolder()
	{
	}

	public RequestHolder(final FilterOptions filterOptions, final String label)
	{
		this.core.setRequest(filterOptions);
		this.core.setLabel(label);
	}

	public FilterOptions getRequest()
	{
		return this.core.getRequest();
	}

	public void setLabel(final String label)
	{
		this.core.setLabel(label);
	}

	public void setRequest(final FilterOptions request)
	{
		this.core.setRequest(request);
	}

	public String getLabel()
	{
		return this.core.getLabel();
	}
}
