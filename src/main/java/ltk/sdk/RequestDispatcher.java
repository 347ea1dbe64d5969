/*
 * Handles each result by posting it to the shared NBDispatcher as a request event with the
 * listener, this object, code 91 and the response.
 */
package ltk.sdk;

import com.evridor.connector.dispatch.IAppRequestListener;
import com.evridor.connector.dispatch.NBDispatcher;

public class RequestDispatcher extends AppRequestBase implements ResultListener6 
{
  public RequestDispatcher(IAppRequestListener requestListener) 
  {
     super(requestListener);
  }

  @Override
  public void onResult(Labeled response,RequestListener4 listener)
  {    
     NBDispatcher.getDispatcher().putNBRequestEvent(listener,this,91,response); 
  }
}
