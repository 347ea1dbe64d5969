/*
 * Builds a clippings query for the server: the constructor keeps the typed parameters next to the
 * base-class copy, and appendTo adds one query element carrying the filter options and the maximum
 * image size.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class ClippingsRequest
  extends RequestBase
{
  ClippingsParameters params;
  
  public ClippingsRequest(ClippingsParameters parameters, RequestListener listener)
  {
    super(parameters, listener);
    params = parameters;
  }
  
  @Override
  public void appendTo(XmlNode parent)
  {
    XmlNode query = new XmlNode("get-existing-clippings-request");
    parent.addChild(query);
    RequestSerializer.addFilterOptions(query, params.getFilter());
    ElementUtil.setInt(query, "max-image-size", params.getMaxImageSize());
  }
}
