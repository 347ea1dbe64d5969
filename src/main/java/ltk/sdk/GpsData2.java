package ltk.sdk;

import android.util.Base64;

import com.jalnetec.xml.XmlNode;


/**
 * GpsData2 is a wrapper of the gps element.
 * 
 */
public class GpsData2
{
	/**
	 * The array is stored and returned by reference, so later changes made by a caller are visible
	 * here.
	 */
	private byte[] packed;
	private static final int MSG_ID = 44;
	private static final int MSG_VERSION = 1;

	/**
	 * Extract information in a gps element
	 * to create an object
	 * @param element - gps element
	 * @return gps object with attributes fetched from element,
	 * null if element is null
	 */
	public static GpsData2 parse(XmlNode element)
	{
		// A null element yields null rather than an empty object.
		if (element == null)
		{
			return null;
		}
		GpsData2 gps = new GpsData2();
		// A missing packed child leaves packed null. toPacket and toXml then produce an empty gps
		// element.
		if (element.contains("packed"))
		{
			gps.setPacked(element.getBinary("packed"));
		}
		return gps;
	}

	/**
	 * Set packed attribute of this object
	 * 
	 * @param packed -
	 *            byte array
	 */
	public void setPacked(byte[] packed)
	{
		this.packed = packed;
	}

	/**
	 * Get packed attribute
	 * 
	 * @return byte array
	 */
	public byte[] getPacked()
	{
		return this.packed;
	}

	/**
	 * Wrap all information of this object into an element.
	 * 
	 * @return gps element holding this object's data.
	 */
	public XmlNode toPacket()
	{
		XmlNode element = new XmlNode("gps");
		if (this.packed != null)
		{
			element.setBinary("packed", this.packed);
		}
		return element;
	}

	/**
	 * Get data associated with this object, and convert those data to
	 * appropriate XML string
	 * 
	 * @return String represents data associated with this object
	 */
	public String toXml()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("<").append("gps").append(" attribute=\""). //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				append("false").append("\">"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (this.packed != null)
		{
			// In the XML form the bytes become Base64 text, so 3 bytes turn into 4 characters and
			// 4 bytes into 8.
			String packedStr = Base64.encodeToString(this.packed, Base64.NO_WRAP);
			buffer.append("<").append("packed").append(" attribute=\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.append("true").append("\" type=\"").append("binary") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					.append("\">").append(packedStr).append("</"). //$NON-NLS-1$ //$NON-NLS-2$
					append("packed").append(">"); //$NON-NLS-1$
		}
		buffer.append("</").append("gps").append(">"); //$NON-NLS-1$ //$NON-NLS-2$
		return buffer.toString();
	}
}
