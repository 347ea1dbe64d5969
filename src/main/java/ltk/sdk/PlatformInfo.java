/*
 * Carries a device's manufacturer, model and version strings between an XML profile node and
 * outgoing XML, as an XmlNode tree through toElement or as a hand-built string through toXml.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class PlatformInfo
{
    private String manufacturer;
    private String model;
    private String version;
    private static final int MODEL_FLAG = (1 << 0) | (1 << 1) | (1 << 2);
    private static final int MANUFACTURER_FLAG = (1 << 1) | (1 << 3) | (1 << 6);


    /**
     * A null node gives null; otherwise all three fields are read whether or not the node holds
     * them.
     */
    public static PlatformInfo fromProfile (XmlNode h)
    {
        if (h == null)
        {
            return null;
        }
        else
        {
            PlatformInfo pi = new PlatformInfo();

            pi.setManufacturer( ElementUtil.getString(h, "manufacturer"));
            pi.setModel( ElementUtil.getString(h, "model"));
            pi.setVersion( ElementUtil.getString(h, "version"));

            return pi;
        }
    }

    public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Unlike toXml, this leaves null fields out of the node.
	 */
	public XmlNode toElement ()
    {
        XmlNode packet = new XmlNode ("platform-info");

        if (manufacturer != null)
            ElementUtil.setString(packet , "manufacturer", manufacturer);
        if (model != null)
            ElementUtil.setString(packet , "model", model);
        if (version != null)
            ElementUtil.setString(packet , "version", version);
        return packet;
    }
    
    /**
     * Always writes all three elements, in the order manufacturer, model, version, each escaped
     * and marked as a string attribute; a null field becomes an empty element. With every field
     * null, the result is the platform-info wrapper around three empty elements, so a reader
     * cannot tell null from an empty string here.
     */
    public String toXml()
    {
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<platform-info attribute=\"false\">");

        if (manufacturer != null)
            xmlRequest.append("<manufacturer attribute=\"true\" type=\"string\">").append(Address2.escapeXml(manufacturer)).append("</manufacturer>");
        else
            xmlRequest.append("<manufacturer attribute=\"true\" type=\"string\">").append("").append("</manufacturer>");
            
        if (model != null)
            xmlRequest.append("<model attribute=\"true\" type=\"string\">").append(Address2.escapeXml(model)).append("</model>");
        else
            xmlRequest.append("<model attribute=\"true\" type=\"string\">").append("").append("</model>");       
        if (version != null)
            xmlRequest.append("<version attribute=\"true\" type=\"string\">").append(Address2.escapeXml(version)).append("</version>");
        else
            xmlRequest.append("<version attribute=\"true\" type=\"string\">").append("").append("</version>");                 
        xmlRequest.append("</platform-info>");
        return xmlRequest.toString();
    }

   

}
