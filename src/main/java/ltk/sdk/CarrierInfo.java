/*
 * Carries a carrier name and optional mcc and mnc numbers between an XML profile node and outgoing
 * XML. fromProfile builds an instance from a node, and toElement or toXml write it back out,
 * either as an XmlNode tree or as a hand-built string with attribute and type markers.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class CarrierInfo
{
    private String carrier;
    private Long mcc;
    private Long mnc;
    private static final int CARRIER_FLAG = 1 << 4;
    private static final int MCC_FLAG = (1 << 0) | (1 << 1) | (1 << 2);
    
    
    
    /**
     * A null node gives null. The carrier is read unconditionally, while mcc and mnc are read only
     * when the node has them, so absent codes stay null rather than becoming a default number.
     */
    public static CarrierInfo fromProfile (XmlNode h)
    {
        if (h == null)
        {
            return null;
        }
        else
        {
            CarrierInfo ci = new CarrierInfo();

            ci.setCarrier( ElementUtil.getString(h, "carrier"));
            if (h.has("mcc"))
                ci.setMcc(new Long( ElementUtil.getLong(h, "mcc")));
            if (h.has("mnc"))
                ci.setMnc( new Long( ElementUtil.getLong(h, "mnc")));
            return ci;
        }
    }

	public String getCarrier() {
		return carrier;
	}

	public void setMcc(Long mcc) {
		this.mcc = mcc;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public Long getMcc() {
		return mcc;
	}
	
	public void setMnc(Long mnc) {
		this.mnc = mnc;
	}
	
    public Long getMnc() {
		return mnc;
	}

	/**
	 * Null fields are left out of the node entirely.
	 */
	public XmlNode toElement ()
    {
        XmlNode packet = new XmlNode ("carrier-info");
        if (carrier != null)
            ElementUtil.setString(packet , "carrier", carrier);
        if (mcc != null)
            ElementUtil.setLong(packet , "mcc", mcc.longValue());
        if (mnc != null)
            ElementUtil.setLong(packet , "mnc", mnc.longValue());
        return packet;
    }
    
    /**
     * Unlike toElement, the carrier element is always written, and it is empty when carrier is
     * null; mcc and mnc still appear only when set, and both are marked uint64.
     */
    public String toXml()
    {
        StringBuffer xmlRequest = new StringBuffer();
        xmlRequest.append("<carrier-info attribute=\"false\">");
        if (carrier != null)
            xmlRequest.append("<carrier attribute=\"true\" type=\"string\">").append(Address2.escapeXml(carrier)).append("</carrier>");
        else
            xmlRequest.append("<carrier attribute=\"true\" type=\"string\">").append("").append("</carrier>");
        if (mcc != null)
            xmlRequest.append("<mcc attribute=\"true\" type=\"uint64\">").append(mcc.longValue()).append("</mcc>");
        if (mnc != null)
            xmlRequest.append("<mnc attribute=\"true\" type=\"uint64\">").append(mnc.longValue()).append("</mnc>");
        xmlRequest.append("</carrier-info>");
        return xmlRequest.toString();
    }

   

}
