/*
 * Envelope that keeps its request and name in a RequestBuilder and forwards each getter and setter
 * to it. Both constructors create the builder first, so the accessors can use it right after
 * construction.
 */
package ltk.sdk;

public class RequestWrapper extends RequestEnvelope
{

    RequestBuilder builder;

    public RequestWrapper()
    {
        builder = new RequestBuilder();
    }

    public RequestWrapper(FilterOptions request, String name)
    {
        builder = new RequestBuilder();
        builder.setRequest(request);
        builder.setName(name);
    }

    public FilterOptions getRequest()
    {
        return builder.getRequest();
    }

    public void setName(String name)
    {
        builder.setName(name);
    }

    public void setRequest(FilterOptions request)
    {
        builder.setRequest(request);
    }

    public String getName()
    {
        return builder.getName();
    }
}
