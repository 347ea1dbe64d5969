package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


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
  public void appendTo(XmlNode paramQueryElement)
  {
    // The filter fields and max-image-size go inside this child, not directly under the caller's
    // element.
    XmlNode localQueryElement = new XmlNode("get-existing-clippings-request");
    paramQueryElement.addChild(localQueryElement);
    RequestSerializer.addFilterOptions(localQueryElement, params.getFilter());
    ElementUtil.setInt(localQueryElement, "max-image-size", params.getMaxImageSize());
  }
}
