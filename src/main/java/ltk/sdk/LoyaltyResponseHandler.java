/*
 * Handles a loyalty-programs reply. onPayload wraps the payload in a LoyaltyProgramsRequest and
 * registers it with the base handler, and onResponse parses the reply and hands the resulting list
 * to the listener between beginResponse and endResponse.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.nb.NBException;
import com.jalnetec.nb.NBContext;

import java.util.Enumeration;

public class LoyaltyResponseHandler extends BaseLoyaltyHandler implements PayloadListener
{
	LoyaltyProgramsRequest responseHandler;
	LoyaltyListener listener;
	
	public LoyaltyResponseHandler(LoyaltyListener listener, NBContext request)
	{
		super(listener, request);
		this.listener = listener;
	}
    
    private LoyaltyList parseLoyaltyPrograms(XmlNode response)
    {
    	LoyaltyItemList list = new LoyaltyItemList();
        
        // Each loyalty-program-card child becomes one item in document order, and the result info
        // is appended after them as the last item.
        Enumeration programs = response.getChildren("loyalty-program-card");

        while (programs.hasMoreElements())
            list.addItem(FilterOptionsSerializer.parseCard((XmlNode)programs.nextElement()));
        
        list.addItem(parseResultInfo(response));

        return list;
    }

	@Override
	public void onPayload(ResponseContext payload)
	{
		this.responseHandler = new LoyaltyProgramsRequest(payload, this);

		super.setRequest(responseHandler); 
	}

    @Override
    public void onResponse(NetworkRequest networkRequest, XmlNode response)
    {
        NBException error = null;
        // The listener call is inside the try, so an exception it throws is also wrapped as
        // INTERNAL_ERROR; endResponse runs in every case, receiving null after success.
        try
        {
        	super.beginResponse();
        	LoyaltyList add = parseLoyaltyPrograms(response);
        	listener.onLoyaltyList(add, this);
        }
        catch(Exception e)
        {
        	error = new NBException(NBException.INTERNAL_ERROR, e);
        }
        finally
        {
        	super.endResponse(error);
        }
    }
}
