/*
 * Holds the five text fields of one ASR event and converts them to and from XML. parse reads each
 * field from a child element of the given node, looked up by that field's element name. toElement
 * builds an asr-event node that holds only the non-null fields. toXml uses the same element names
 * but builds a string instead. It always emits all five fields and adds attribute markers to every
 * element, so its text differs in shape from the node that toElement builds.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class AsrEvent {
	
 /**
  * parse uses this form and then fills every field through the setters; each field stays null
  * until it is set.
  */
 public AsrEvent() {}

 /**
  * An ASR event of one recognition: the screen it ran on, the session ids, the user's language
  * and the recognized text.
  */
 public AsrEvent(String asrScreen, String sessionId, String providerSessionId, String userLang,
     String asrText) {
   this.asrScreen = asrScreen;
   this.sessionId = sessionId;
   this.providerSessionId = providerSessionId;
   this.userLang = userLang;
   this.asrText = asrText;
 }


 /**
  * Any of the five fields may be null. toElement leaves a null field out, while toXml writes it as
  * an empty element.
  */
 private String asrScreen;

 private String asrText;

 private String providerSessionId;

 private String sessionId;

 private String userLang;

 public String getAsrScreen() {
   return asrScreen;
 }

 public String getAsrText() {
   return asrText;
 }

 public String getProviderSessionId() {
   return providerSessionId;
 }

 public String getSessionId() {
   return sessionId;
 }

 public String getUserLang() {
   return userLang;
 }

 public void setAsrScreen(String value) {
   asrScreen = value;
 }

 public void setAsrText(String value) {
   asrText = value;
 }

 public void setProviderSessionId(String value) {
   providerSessionId = value;
 }

 public void setSessionId(String value) {
   sessionId = value;
 }

 public void setUserLang(String value) {
   userLang = value;
 }

 /**
  * Returns null for a null node instead of throwing, so a caller can pass an optional child node
  * straight in. Each field is read on its own by element name, and no read depends on another.
  */
 public static AsrEvent parse(XmlNode parent) {
   AsrEvent out;
   if (parent == null) {
     out = null;
   } else {
     out = new AsrEvent();
     out.setAsrScreen(ElementUtil.getString(parent,
       "asr-screen"));
     out.setAsrText(ElementUtil.getString(parent,
       "asr-text"));
     out.setProviderSessionId(ElementUtil.getString(parent,
       "provider-session-id"));
     out.setSessionId(ElementUtil.getString(parent,
       "session-id"));
     out.setUserLang(ElementUtil.getString(parent,
       "user-lang"));
   }
   return out;
 }

 /**
  * Builds a new node on each call. A field is written only when it is non-null, so an empty string
  * still produces an element but null produces none. For example, with only userLang set to "en",
  * the node has a single user-lang child.
  */
 public XmlNode toElement() {
   XmlNode elem = new XmlNode(
     "asr-event");
   if (this.asrScreen != null) {
     ElementUtil.setString(elem,
       "asr-screen", this.asrScreen);
   }
   if (this.asrText != null) {
     ElementUtil.setString(elem,
       "asr-text", this.asrText);
   }
   if (this.providerSessionId != null) {
     ElementUtil.setString(elem,
       "provider-session-id", this.providerSessionId);
   }
   if (this.sessionId != null) {
     ElementUtil.setString(elem,
       "session-id", this.sessionId);
   }
   if (this.userLang != null) {
     ElementUtil.setString(elem,
       "user-lang", this.userLang);
   }
   return elem;
 }

 /**
  * Always writes all five fields in a fixed order, with a null written as an empty element, and
  * appends values with markup characters escaped. For example, with only asrText set to "hi" the output begins
  * <asr-event attribute="false"><asr-screen attribute="true" type="string"></asr-screen><asr-text
  * attribute="true" type="string">hi</asr-text>, followed by three more empty elements and the
  * closing tag.
  */
 public String toXml() {
   StringBuffer xmlBuffer = new StringBuffer();

   // These literals are written directly into the text, not through an XML library. The root gets
   // attribute="false", and each child gets attribute="true" plus type="string".
   final String attrType = "attribute";
   final String attrValue = "false";

   xmlBuffer.append('<');
   xmlBuffer.append("asr-event");
   xmlBuffer.append(' ');
   xmlBuffer.append(attrType);
   xmlBuffer.append("=\"");
   xmlBuffer.append(attrValue);
   xmlBuffer.append("\">");

   // Every field follows the same pattern. A set value is escaped and placed between the tags,
   // while null gives an empty element of the same name. Either way the element count stays at
   // five.
   if (this.asrScreen != null) {
     xmlBuffer.append('<');
     xmlBuffer.append("asr-screen");
     xmlBuffer.append(' ');
     xmlBuffer.append(attrType);
     xmlBuffer.append("=\"true\"");
     xmlBuffer.append(' ');
     xmlBuffer.append("type");
     xmlBuffer.append("=\"string\">");
     xmlBuffer.append(Address2.escapeXml(asrScreen));
     xmlBuffer.append("</");
     xmlBuffer.append("asr-screen");
     xmlBuffer.append('>');
   } else {
     xmlBuffer.append('<');
     xmlBuffer.append("asr-screen");
     xmlBuffer.append(' ');
     xmlBuffer.append(attrType);
     xmlBuffer.append("=\"true\"");
     xmlBuffer.append(' ');
     xmlBuffer.append("type");
     xmlBuffer.append("=\"string\">");
     xmlBuffer.append("");
     xmlBuffer.append("</");
     xmlBuffer.append("asr-screen");
     xmlBuffer.append('>');
   }
   if (this.asrText != null) {
     xmlBuffer.append('<');
     xmlBuffer.append("asr-text");
     xmlBuffer.append(' ');
     xmlBuffer.append(attrType);
     xmlBuffer.append("=\"true\"");
     xmlBuffer.append(' ');
     xmlBuffer.append("type");
     xmlBuffer.append("=\"string\">");
     xmlBuffer.append(Address2.escapeXml(asrText));
     xmlBuffer.append("</");
     xmlBuffer.append("asr-text");
     xmlBuffer.append('>');
   } else {
   xmlBuffer.append('<');
   xmlBuffer.append("asr-text");
   xmlBuffer.append(' ');
   xmlBuffer.append(attrType);
   xmlBuffer.append("=\"true\"");
   xmlBuffer.append(' ');
   xmlBuffer.append("type");
   xmlBuffer.append("=\"string\">");
   xmlBuffer.append("");
   xmlBuffer.append("</");
   xmlBuffer.append("asr-text");
   xmlBuffer.append('>');
   }
   if (this.providerSessionId != null) {
     xmlBuffer.append('<');
     xmlBuffer.append("provider-session-id");
     xmlBuffer.append(' ');
     xmlBuffer.append(attrType);
     xmlBuffer.append("=\"true\"");
     xmlBuffer.append(' ');
     xmlBuffer.append("type");
     xmlBuffer.append("=\"string\">");
     xmlBuffer.append(Address2.escapeXml(providerSessionId));
     xmlBuffer.append("</");
     xmlBuffer.append("provider-session-id");
     xmlBuffer.append('>');
   } else {
     xmlBuffer.append('<');
     xmlBuffer.append("provider-session-id");
     xmlBuffer.append(' ');
     xmlBuffer.append(attrType);
     xmlBuffer.append("=\"true\"");
     xmlBuffer.append(' ');
     xmlBuffer.append("type");
     xmlBuffer.append("=\"string\">");
     xmlBuffer.append("");
     xmlBuffer.append("</");
     xmlBuffer.append("provider-session-id");
     xmlBuffer.append('>');
   }
   if (this.sessionId != null) {
     xmlBuffer.append('<');
     xmlBuffer.append("session-id");
     xmlBuffer.append(' ');
     xmlBuffer.append(attrType);
     xmlBuffer.append("=\"true\"");
     xmlBuffer.append(' ');
     xmlBuffer.append("type");
     xmlBuffer.append("=\"string\">");
     xmlBuffer.append(Address2.escapeXml(sessionId));
     xmlBuffer.append("</");
     xmlBuffer.append("session-id");
     xmlBuffer.append('>');
   } else {
     xmlBuffer.append('<');
     xmlBuffer.append("session-id");
     xmlBuffer.append(' ');
     xmlBuffer.append(attrType);
     xmlBuffer.append("=\"true\"");
     xmlBuffer.append(' ');
     xmlBuffer.append("type");
     xmlBuffer.append("=\"string\">");
     xmlBuffer.append("");
     xmlBuffer.append("</");
     xmlBuffer.append("session-id");
     xmlBuffer.append('>');
   }
   if (this.userLang != null) {
     xmlBuffer.append('<');
     xmlBuffer.append("user-lang");
     xmlBuffer.append(' ');
     xmlBuffer.append(attrType);
     xmlBuffer.append("=\"true\"");
     xmlBuffer.append(' ');
     xmlBuffer.append("type");
     xmlBuffer.append("=\"string\">");
     xmlBuffer.append(Address2.escapeXml(userLang));
     xmlBuffer.append("</");
     xmlBuffer.append("user-lang");
     xmlBuffer.append('>');
   } else {
    xmlBuffer.append('<');
    xmlBuffer.append("user-lang");
    xmlBuffer.append(' ');
    xmlBuffer.append(attrType);
    xmlBuffer.append("=\"true\"");
    xmlBuffer.append(' ');
    xmlBuffer.append("type");
    xmlBuffer.append("=\"string\">");
    xmlBuffer.append("");
    xmlBuffer.append("</");
    xmlBuffer.append("user-lang");
    xmlBuffer.append('>');
   }

  // This closing tag must match the root name written at the start, so the two literals have to
  // change together.
  xmlBuffer.append("</");
  xmlBuffer.append("asr-event");
  xmlBuffer.append('>');
  return xmlBuffer.toString();
 }

 private static final int FIELD_LIMIT = 12;

 private static final int SESSION_LIMIT = 31;
}
