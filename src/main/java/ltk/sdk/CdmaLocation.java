/*
 * CDMA cell record with sid, nid and bid numbers, stored as a fixed binary record and keyed by a
 * CDMA-prefixed string built from those three numbers.
 */
package ltk.sdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

public class CdmaLocation extends CellRecord {
	public static final String CDMA_PREFIX = "CDMA:";
	
	public int getSid() {
		return sid;
	}
	public void setSid(int sid) {
		this.sid = sid;
	}
	private int sid = 0;
	
	public int getNid() {
		return nid;
	}
	public void setNid(int nid) {
		this.nid = nid;
	}
	private int nid = 0;
	
	public int getBid() {
		return bid;
	}
	public void setBid(int bid) {
		this.bid = bid;
	}
	private int bid = 0;

	
	/**
	 * Reads the layout toBytes writes: three ints, latitude and longitude as doubles, then radius,
	 * 32 bytes in all. Null leaves the object unchanged; any read error, such as a short array, is
	 * swallowed, keeping the fields already read.
	 */
	@Override
	public void fromBytes(byte[] b) {
		if (b != null)
		{
			try
			{
				final ByteArrayInputStream  bais = new ByteArrayInputStream(b);
				final DataInputStream dis = new DataInputStream(bais);

				sid = dis.readInt();
				nid = dis.readInt();
				bid = dis.readInt();
				latitude = dis.readDouble();
				longitude = dis.readDouble();
				radius = dis.readInt();
				dis.close();
			}
			catch (Exception ex)
			{
				
			}
		}		
	}

	
	/**
	 * Returns null if writing fails instead of throwing. Values are big-endian, as
	 * DataOutputStream writes them.
	 */
	@Override
	public byte[] toBytes() {
		byte[] ra = null;
		
		try
		{
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final DataOutputStream dos = new DataOutputStream(baos);
			dos.writeInt(sid);
			dos.writeInt(nid);
			dos.writeInt(bid);
			dos.writeDouble(getLatitude());
			dos.writeDouble(getLongitude());
			dos.writeInt(getRadius());
			dos.flush();
			ra = baos.toByteArray();
		}
		catch (Exception ex)
		{
			
		}
	
		return ra;
	}
	@Override
	public String getKey()
	{
		String key = new String();
		
		// The numbers are joined with ':' between them. For example, sid 1, nid 23 and bid 4 give
		// "CDMA:1:23:4".
		key = CDMA_PREFIX + Integer.toString(sid) + ":" +
							Integer.toString(nid) + ":" +
							Integer.toString(bid);
		
		return key;
	}
}
