/*
 * Holds a search query event's session id, input method, point, scheme, cookie and filter, and
 * converts them to and from XML. fromParams reads each field from a named child of an XmlNode.
 * toNode builds a node back, adding only the fields that are set. toXml writes the text directly:
 * it always emits the three string elements, empty when unset, while point, cookie and filter
 * appear only when set.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


/**
 * Search query event data.
 */
public class SearchQueryEvent {
   private String asrSessionId;

   private String inputMethod;

   private PointData point;

   private String scheme;

   private SearchEventCookie searchEventCookie;

   private SearchFilter searchFilter;

   /**
    * Returns null only for a null node; for a missing child, each field gets whatever ElementUtil
    * or the child's parser returns.
    */
   public static SearchQueryEvent fromParams(XmlNode params) {
      if (params == null) {
         return null;
      }

      SearchQueryEvent event = new SearchQueryEvent();

      event.setAsrSessionId(ElementUtil.getString(params, "asr-provider-session-id"));
      event.setInputMethod(ElementUtil.getString(params, "input-method"));
      event.setPoint(PointData.parse(ElementUtil.getChild(params, "point")));
      event.setScheme(ElementUtil.getString(params, "scheme"));
      event.setSearchEventCookie(SearchEventCookie.fromNode(ElementUtil.getChild(params, "search-event-cookie")));
      event.setSearchFilter(SearchFilter.fromNode(ElementUtil.getChild(params, "search-filter")));
      
     return event;
   }

   public String getAsrSessionId() {
      return asrSessionId;
   }

   public void setAsrSessionId(String asrSessionId) {
      this.asrSessionId = asrSessionId;
   }

   public void setSearchEventCookie(SearchEventCookie searchEventCookie) {
      this.searchEventCookie = searchEventCookie;
   }

   public void setPoint(PointData point) {
      this.point = point;
   }

   public void setSearchFilter(SearchFilter searchFilter) {
      this.searchFilter = searchFilter;
   }

   public String getInputMethod() {
      return inputMethod;
   }

   public void setInputMethod(String inputMethod) {
      this.inputMethod = inputMethod;
   }

   public PointData getPoint() {
      return point;
   }

   public void setScheme(String scheme) {
      this.scheme = scheme;
   }

   public String getScheme() {
      return scheme;
   }

   public SearchEventCookie getSearchEventCookie() {
      return searchEventCookie;
   }

   public SearchFilter getSearchFilter() {
      return searchFilter;
   }
   /**
    * <p>
    * Converts this object to a node.
    * </p>
    * 
    */
   public XmlNode toNode() {
      // A null field adds no child element at all.
      XmlNode root = new XmlNode("search-query-event");
      if(asrSessionId != null)
         ElementUtil.setString(root,"asr-provider-session-id", asrSessionId);
      if(inputMethod != null)
         ElementUtil.setString(root,"input-method", inputMethod);
      // The point is written with toPropertySet here, unlike toXml, which uses the point's toXml.
      if(point != null)
         root.addChild(point.toPropertySet()); 
      if(scheme != null)
         ElementUtil.setString(root,"scheme", scheme);
      if(searchEventCookie != null)
         root.addChild(searchEventCookie.toNode());
      if(searchFilter != null)
         root.addChild(searchFilter.toNode());
      return root;
   }


   /**
    * <p>
    * Converts this object to an XML string.
    * </p>
    *   
    */
   public String toXml(){
      StringBuffer xml = new StringBuffer();
      // Every element carries attribute and type markers; for example, an unset scheme still
      // yields <scheme attribute="true" type="string"></scheme>.
      xml.append("<search-query-event attribute=\"false\">");
      if(asrSessionId != null) {
         xml.append("<asr-provider-session-id attribute=\"true\" type=\"string\">");
         xml.append(asrSessionId);
         xml.append("</asr-provider-session-id>");
      } else
      {
         xml.append("<asr-provider-session-id attribute=\"true\" type=\"string\">");
         xml.append("");
         xml.append("</asr-provider-session-id>");
      }
      if(inputMethod != null) {
         xml.append("<input-method attribute=\"true\" type=\"string\">");
         xml.append(inputMethod);
         xml.append("</input-method>");
      } else
      {
         xml.append("<input-method attribute=\"true\" type=\"string\">");
         xml.append("");
         xml.append("</input-method>");
      }
      if(scheme != null) {
         xml.append("<scheme attribute=\"true\" type=\"string\">");
         xml.append(scheme);
         xml.append("</scheme>");
      } else
      {
         xml.append("<scheme attribute=\"true\" type=\"string\">");
         xml.append("");
         xml.append("</scheme>");
      }
      // Here the point follows the scheme, whereas toNode adds it before the scheme, so the two
      // outputs order their children differently.
      if(point != null)
         xml.append(point.toXml()); 
      if(searchEventCookie != null)
         xml.append(searchEventCookie.toXml());
      if(searchFilter != null)
         xml.append(searchFilter.toXml());
      xml.append("</search-query-event>");
      return xml.toString();
   }
}
