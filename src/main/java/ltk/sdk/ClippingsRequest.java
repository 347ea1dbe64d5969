package ltk.sdk;

import com.jalnetec.protocol.QueryElement;
import com.jalnetec.protocol.util.ElementHelper;

public class ClippingsRequest
  extends RequestBase
{
  ClippingsParameters params;
  
  public ClippingsRequest(ClippingsParameters paramClippingsParameters, RequestListener paramRequestListener)
  {
    super(paramClippingsParameters, paramRequestListener);
    // Kept as ClippingsParameters so buildRequest can call getFilter and getMaxImageSize directly.
    params = paramClippingsParameters;
  }
  
  @Override
  public void buildRequest(QueryElement paramQueryElement)
  {
    // The filter fields and max-image-size go inside this child, not directly under the caller's
    // element.
    QueryElement localQueryElement = new QueryElement("get-existing-clippings-request");
    paramQueryElement.addChild(localQueryElement);
    RequestSerializer.serialize(localQueryElement, params.getFilter());
    ElementHelper.addValue(localQueryElement, "max-image-size", params.getMaxImageSize());
  }
}
