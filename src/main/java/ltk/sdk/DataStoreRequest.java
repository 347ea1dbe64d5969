/*
 * Builds and handles a datastore request that stores binary data elements, or retrieves or deletes
 * them by key. The constructor chosen fixes the action, and addQueryParams writes the request body
 * from it. Each of the response, failure, sent and finished callbacks reports to the
 * RequestCallback and then releases the RequestContext2.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.nb.NBException;
import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;

public class DataStoreRequest extends AbstractRequest
{
    private static final byte ACTION_STORE = 1;
    private static final byte ACTION_RETRIEVE = 2;
    private static final byte ACTION_DELETE = 3;
    /**
     * Set to one of the three action constants by the constructors; every later branch reads it.
     */
    private byte action = 0;
    String keys[];
    DataElement dataElements[];
    long expireMinutes;
    private RequestCallback callback;
    private RequestContext2 context2;
    
    /**
     * Store form: the elements supply the bytes that are sent, and later receive the ids assigned
     * in the reply, matched by position.
     */
    DataStoreRequest(DataElement dataelement[], long expire, RequestContext2 requestcontext, RequestCallback callback)
    {
        dataElements = dataelement;
        expireMinutes = expire;
        action = ACTION_STORE;
        context2 = requestcontext;
        this.callback = callback;
    }

    /**
     * Key form: true means retrieve, false means delete.
     */
    DataStoreRequest(String[] keys, RequestContext2 requestcontext, RequestCallback callback, boolean retrieval)
    {
        this.keys = keys;
        action = retrieval ? ACTION_RETRIEVE : ACTION_DELETE;
        context2 = requestcontext;
        this.callback = callback;
    }
    
    /**
     * Adds one data-elem child per element for store, or per key for retrieve and delete. Store
     * children carry the bytes and their length, e.g. a 5-byte element gets size 5; the others
     * carry only the key as id.
     */
    private void appendDataElements(com.jalnetec.xml.XmlNode root)
    {
        int numElements = 0;
        if(action == ACTION_STORE)
            numElements = dataElements.length;
        else
            numElements = keys.length;
        for(int i = 0; i < numElements; i++)
        {
            com.jalnetec.xml.XmlNode dataElement = new com.jalnetec.xml.XmlNode("data-elem", root);
            if(action == ACTION_STORE)
            {
                dataElement.setBinary("data", dataElements[i].getData());
                ElementUtil.setInt(dataElement, "size", dataElements[i].getData().length);
            } else
            {
                ElementUtil.setString(dataElement, "id", keys[i]);
            }
        }

    }

    /**
     * Expire minutes are sent only for store; retrieve and delete send 0.
     */
    @Override
    public void addQueryParams(com.jalnetec.xml.XmlNode root)
    {
        appendDataElements(root);
        switch(action)
        {
            case ACTION_STORE:
                ElementUtil.setString(root, "saved-data-action", "store");
                ElementUtil.setLong(root, "expire-time-min", expireMinutes);
                break;

            case ACTION_RETRIEVE:
                ElementUtil.setString(root, "saved-data-action", "retrieve");
                ElementUtil.setLong(root, "expire-time-min", 0L);
                break;

            case ACTION_DELETE:
                ElementUtil.setString(root, "saved-data-action", "delete");
                ElementUtil.setLong(root, "expire-time-min", 0L);
                break;
        }
    }

    @Override
    public void onSent(NetworkRequest networkrequest)
    {
        callback.onRequestCancelled(context2);
        context2.release();
        super.onSent(networkrequest);
    }

    @Override
    public void onProgress(NetworkRequest networkrequest, int i)
    {
        callback.onRequestProgress(i, context2);
        super.onProgress(networkrequest, i);
    }

    /**
     * A completion code of 1 maps to error 70 for store and 71 for the other actions. Otherwise
     * reply data-elem children are matched to the request by position: store copies each returned
     * id onto the element at the same index, retrieve fills a new array sized to the key count,
     * and delete ignores the children and returns its keys.
     */
    @Override
    public void onResponse(NetworkRequest networkrequest, XmlNode xml)
    {
        try
        {
            if((int)ElementUtil.getLong(xml, "completion-code") == 1)
            {
                callback.onRequestError(new NBException(action == ACTION_STORE ? 70 : 71), context2);
                context2.release();
            } else
            {
                Enumeration enumeration = xml.getChildren("data-elem");
                if(action == ACTION_RETRIEVE)
                    dataElements = new DataElement[keys.length];
                for(int i = 0; enumeration.hasMoreElements(); i++)
                {
                    XmlNode dataElemXml = (XmlNode)enumeration.nextElement();
                    if(action == ACTION_STORE)
                    {
                        dataElements[i].setId(ElementUtil.getString(dataElemXml, "id"));
                    } else
                    if(action == ACTION_RETRIEVE)
                    {
                        dataElements[i] = new DataElement(dataElemXml.getBinary("data"));
                    }
                }

                if(action == ACTION_STORE)
                {
                    callback.onStored(new DataResult(dataElements), context2);
                } else
                if(action == ACTION_RETRIEVE)
                {
                    callback.onRetrieved(new DataResult(dataElements), context2);
                } else
                {
                    callback.onDeleted(new DataResult(keys), context2);
                }
                // The context is released before onRequestComplete is called.
                context2.release();
                callback.onRequestComplete(context2);
            }
        }
        catch(Exception e)
        {
            // Any exception while reading the reply, including an index past the array end,
            // becomes NBException.InternalError.
            RequestContext2.log.error("Exception while processing datastore reply " + e.getMessage());
            callback.onRequestError(NBException.InternalError, context2);
            context2.release();
        }
    }

    @Override
    public void onFailed(NetworkRequest networkrequest, NBException nbexception)
    {
        callback.onRequestError(nbexception, context2);
        context2.release();
        super.onFailed(networkrequest, nbexception);
    }

    @Override
    public void onFinished(NetworkRequest networkrequest)
    {
        callback.onRequestTimedOut(context2);
        context2.release();
        super.onFinished(networkrequest);
    }

    @Override
    protected String getType()
    {
        return "datastore";
    }
}
