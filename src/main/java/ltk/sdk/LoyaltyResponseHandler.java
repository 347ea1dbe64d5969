package ltk.sdk;

import com.jalnetec.b.p;
import com.jalnetec.nb.NBException;
import com.jalnetec.nb.wqumyihhna;

import java.util.Enumeration;

public class LoyaltyResponseHandler extends BaseLoyaltyHandler implements PayloadListener
{
	ResponseHandler responseHandler;
	LoyaltyListener listener;
	
	public LoyaltyResponseHandler(LoyaltyListener listener, wqumyihhna request)
	{
		super(listener, request);
		this.listener = listener;
	}
    
    private LoyaltyList parseLoyaltyPrograms(p response)
    {
    	LoyaltyProgramList list = new LoyaltyProgramList();
        
        Enumeration programs = response.d("loyalty-program-card");

        while (programs.hasMoreElements())
            list.addItem(FilterOptionsSerializer.parseCard((p)programs.nextElement()));
        
        // The result info is appended after all cards, so it is always the last item.
        list.addItem(parseResultInfo(response));

        return list;
    }

	@Override
	public void onPayload(ResponseContext payload)
	{
		this.responseHandler = new ResponseHandler(payload, this);

		super.setResponseHandler(responseHandler); 
	}

    @Override
    public void onResponse(NetworkRequest p0, p response)
    {
        NBException error = null;
        try
        {
        	super.startParsing();
        	LoyaltyList add = parseLoyaltyPrograms(response);
        	listener.onLoyaltyList(add, this);
        }
        catch(Exception e)
        {
        	// Any failure in parsing or in the listener call is reported as error 66.
        	error = new NBException(66, e);
        }
        finally
        {
        	// This always runs, with error null when parsing and the listener call both succeeded.
        	super.finishParsing(error);
        }
    }
}
