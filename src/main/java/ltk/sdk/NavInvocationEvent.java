/*
 * Holds one navigation invocation event, made of three strings and two nested objects, and
 * converts it to and from XML. parse builds the nested AppDiscovery and UseNavigator from the
 * app-discovery and use-navigator children and reads the strings by name. toElement writes back
 * only the non-null members. toXml produces a text form in which all three strings always appear,
 * empty when null. The nested objects' own toXml output follows when they are present.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class NavInvocationEvent {

  public NavInvocationEvent() {
  }


  private AppDiscovery appDiscovery;
  private String carrier;
  private String platform;
  private String sdkVersion;
  private UseNavigator navigator;

  public AppDiscovery getAppDiscovery() {
    return appDiscovery;
  }

  public void setCarrier(String value) {
    carrier = value;
  }

  public void setAppDiscovery(AppDiscovery value) {
    appDiscovery = value;
  }

  public void setNavigator(UseNavigator value) {
    navigator = value;
  }

  public String getCarrier() {
    return carrier;
  }

  public void setPlatform(String value) {
    platform = value;
  }

  public String getPlatform() {
    return platform;
  }

  public void setSdkVersion(String value) {
    sdkVersion = value;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public UseNavigator getNavigator() {
    return navigator;
  }

  /**
   * A null node gives null. Otherwise every member is read, and each nested parse receives
   * whatever getChild returns for its element name.
   */
  public static NavInvocationEvent parse(XmlNode parent) {
    NavInvocationEvent out;
    if (parent == null) {
      out = null;
    } else {
      out = new NavInvocationEvent();
      out.setAppDiscovery(AppDiscovery.parse(
          ElementUtil.getChild(parent, "app-discovery")));
      out.setCarrier(ElementUtil.getString(parent,
          "carrier"));
      out.setPlatform(ElementUtil.getString(parent,
          "platform"));
      out.setSdkVersion(ElementUtil.getString(parent,
          "sdk-version"));
      out.setNavigator(UseNavigator.parse(
          ElementUtil.getChild(parent, "use-navigator")));
    }
    return out;
  }

  /**
   * Children are appended in this order: app discovery, carrier, platform, sdk version, navigator.
   * toXml uses a different order, with the nested objects last.
   */
  public XmlNode toElement() {
    XmlNode elem = new XmlNode(
        "nav-invocation-event");
    // Nested objects are added as nodes built by their own classes, so those classes decide their
    // element names.
    if (this.appDiscovery != null) {
      elem.addChild(appDiscovery.toElement());
    }
    if (this.carrier != null) {
      ElementUtil.setString(elem,
          "carrier", this.carrier);
    }
    if (this.platform != null) {
      ElementUtil.setString(elem,
          "platform", this.platform);
    }
    if (this.sdkVersion != null) {
      ElementUtil.setString(elem,
          "sdk-version", this.sdkVersion);
    }
    if (this.navigator != null) {
      // The navigator contributes through toPacket, not toElement.
      elem.addChild(this.navigator.toPacket());
    }
    return elem;
  }

  public String toXml() {
    StringBuffer xmlBuffer = new StringBuffer();

    final String attrType = "attribute";
    final String attrValue = "false";

    // The root carries attribute="false", and each string child carries attribute="true" and
    // type="string".
    xmlBuffer.append('<');
    xmlBuffer.append("nav-invocation-event");
    xmlBuffer.append(' ');
    xmlBuffer.append(attrType);
    xmlBuffer.append("=\"");
    xmlBuffer.append(attrValue);
    xmlBuffer.append("\">");

    // Each string field yields exactly one element: its value when set, or an empty element of the
    // same name when null.
    if (this.carrier != null) {
      xmlBuffer.append('<');
      xmlBuffer.append("carrier");
      xmlBuffer.append(' ');
      xmlBuffer.append(attrType);
      xmlBuffer.append("=\"true\"");
      xmlBuffer.append(' ');
      xmlBuffer.append("type");
      xmlBuffer.append("=\"string\">");
      xmlBuffer.append(carrier);
      xmlBuffer.append("</");
      xmlBuffer.append("carrier");
      xmlBuffer.append('>');
    }
    else {
      xmlBuffer.append('<');
      xmlBuffer.append("carrier");
      xmlBuffer.append(' ');
      xmlBuffer.append(attrType);
      xmlBuffer.append("=\"true\"");
      xmlBuffer.append(' ');
      xmlBuffer.append("type");
      xmlBuffer.append("=\"string\">");
      xmlBuffer.append("");
      xmlBuffer.append("</");
      xmlBuffer.append("carrier");
      xmlBuffer.append('>');
    }
    if (this.platform != null) {
      xmlBuffer.append('<');
      xmlBuffer.append("platform");
      xmlBuffer.append(' ');
      xmlBuffer.append(attrType);
      xmlBuffer.append("=\"true\"");
      xmlBuffer.append(' ');
      xmlBuffer.append("type");
      xmlBuffer.append("=\"string\">");
      xmlBuffer.append(platform);
      xmlBuffer.append("</");
      xmlBuffer.append("platform");
      xmlBuffer.append('>');
    }
    else {
      xmlBuffer.append('<');
      xmlBuffer.append("platform");
      xmlBuffer.append(' ');
      xmlBuffer.append(attrType);
      xmlBuffer.append("=\"true\"");
      xmlBuffer.append(' ');
      xmlBuffer.append("type");
      xmlBuffer.append("=\"string\">");
      xmlBuffer.append("");
      xmlBuffer.append("</");
      xmlBuffer.append("platform");
      xmlBuffer.append('>');
    }
    if (this.sdkVersion != null) {
      xmlBuffer.append('<');
      xmlBuffer.append("sdk-version");
      xmlBuffer.append(' ');
      xmlBuffer.append(attrType);
      xmlBuffer.append("=\"true\"");
      xmlBuffer.append(' ');
      xmlBuffer.append("type");
      xmlBuffer.append("=\"string\">");
      xmlBuffer.append(sdkVersion);
      xmlBuffer.append("</");
      xmlBuffer.append("sdk-version");
      xmlBuffer.append('>');
    }
    else {
      xmlBuffer.append('<');
      xmlBuffer.append("sdk-version");
      xmlBuffer.append(' ');
      xmlBuffer.append(attrType);
      xmlBuffer.append("=\"true\"");
      xmlBuffer.append(' ');
      xmlBuffer.append("type");
      xmlBuffer.append("=\"string\">");
      xmlBuffer.append("");
      xmlBuffer.append("</");
      xmlBuffer.append("sdk-version");
      xmlBuffer.append('>');
    }

    // Unlike the string fields, nested objects are written only when present. They come after the
    // strings, so their markup always follows sdk-version.
    if (this.appDiscovery != null) {
      xmlBuffer.append(appDiscovery.toXml());
    }
    if (this.navigator != null) {
      xmlBuffer.append(navigator.toXml());
    }

    // This closing tag must match the root name opened at the top.
    xmlBuffer.append("</");
    xmlBuffer.append("nav-invocation-event");
    xmlBuffer.append('>');
    return xmlBuffer.toString();
  }

  private static final int PROTOCOL_VERSION = 66;

  private static final int RETRY_LIMIT = 7;
}
