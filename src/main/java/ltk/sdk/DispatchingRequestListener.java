/*
 * Request listener that hands each sendRequest call to the shared NBDispatcher, passing the key,
 * itself as handler, the fixed code 94 and the selection.
 */
package ltk.sdk;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class DispatchingRequestListener extends AppRequestBase implements
		RequestDispatchListener
{

	public DispatchingRequestListener(IAppRequestListener listener)
	{
		super(listener);
	}

	@Override
	public void sendRequest(ResultData selection, DispatchedRequest key)
	{
		NBDispatcher.getDispatcher().putNBRequestEvent(key, this,
				94, selection);
	}

}
