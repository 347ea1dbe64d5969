/*
 * Compresses a series of GPS fixes into a packed start point plus a list of 12-byte deltas, and
 * applyDelta turns a delta back into a fix. setStartPoint, or the constructor that takes a fix,
 * sets the reference time and position. Without it, addPoint measures from time 0 at latitude and
 * longitude 0. Each accepted point becomes the new reference, so every delta is relative to the
 * previous accepted fix.
 */
package ltk.sdk;

import com.jalnetec.nb.data.GpsFix;

import java.util.Vector;

public class TrackEncoder {
	private long time;
	private double latitude;
	private double longitude;
	private long sequence;
	private String version = "1.1";	
	private byte[] data;
	private Vector deltas = new Vector();
	
	public TrackEncoder(){				
	}
	
	public TrackEncoder(GpsPosition fix){		
		this.setStartPoint(fix);		
	}
	
	/**
	 * The time byte is read unsigned (0 to 255), and the two position shorts are micro-degree
	 * offsets added to fix. Heading and speed are absolute values scaled by 22.5/64 and 0.25.
	 * Bytes 9 to 11 are ignored.
	 */
	public static GpsFix applyDelta(GpsFix fix, byte[] delta) {
		 GpsFix newPoint =  new GpsFix();
		 
		 newPoint.setTime(fix.getTime() + (delta[0] & 0xFF));
		 newPoint.setLatitude(fix.getLatitude() + BinaryCodec.readShort(delta, 1) / 1000000d);
		 newPoint.setLongitude(fix.getLongitude() + BinaryCodec.readShort(delta, 3) / 1000000d);
		 newPoint.setHeading(BinaryCodec.readShort(delta, 5) * 22.5/64);		
		 newPoint.setSpeed(BinaryCodec.readShort(delta, 7) * 0.25);
		 return newPoint;
	}
	
	private byte[] encodeDelta(byte time, short latitude, short longitude, short altitude, short speed, byte hacc, byte vacc, byte age){
		if (Config3.debug)
			Logger.log("time=" + time + ",lat offset=" + latitude  + ",lon offset=" + longitude + ",heading=" + altitude + ", speed=" + speed);
		
		// Bytes 1-2 hold latitude, 3-4 longitude, 5-6 heading and 7-8 speed, followed by one byte
		// each for horizontal accuracy, vertical accuracy and age.
		byte[] ret = new byte[12];  
		ret[0] = time;
		
		BinaryCodec.writeShort(latitude, ret, 1);
		BinaryCodec.writeShort(longitude, ret, 3);
		BinaryCodec.writeShort(altitude, ret, 5);
		BinaryCodec.writeShort(speed, ret, 7);
		ret[9] = hacc;
		ret[10] = vacc;
		ret[11] = age;
		return ret;
	}
	
	public void setLatitude(double v)
	{
		this.latitude = v;
	}

	public void setSequence(long sequence)
	{
		this.sequence = sequence;
	}

	public void setVersion(String version)
	{
		this.version = version;
	}

	public void setDeltas(Vector deltas)
	{
		this.deltas = deltas;
	}
		
	public void setStartPoint(GpsPosition fix){
		this.setTime(fix.getTime());
		this.setLatitude(fix.getLatitude());
		this.setLongitude(fix.getLongitude());
		this.setData(GpsCodec.packGps(fix));
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}

	public byte[] getData()
	{
		return data;
	}

	public Vector getDeltas()
	{
		return deltas;
	}

	public void setLongitude(double v)
	{
		this.longitude = v;
	}

	public void setTime(long v)
	{
		this.time = v;
	}
	
	public boolean addPoint(GpsPosition fix){
		boolean ret = false;
		GpsPosition newPoint = fix;
		long tld = newPoint.getTime() - this.time;
		//If the time difference is more than one byte, we cant encode it.
		if (tld < 0 || tld > 255) {
			return false;	
		}

		//If the difference in latitude cant be stored in two bytes or if the longitude can't be stored in two bytes
		//then the point will be lost
		int tlat = (int) ((newPoint.getLatitude() - this.latitude) * 1000000);
		// The limit is ±32767 micro-degrees, about 0.033 degrees. A move from 40.000000 to
		// 40.000150 gives tlat 150, and the int cast truncates toward zero.
		if (tlat > 32767 || tlat < -32767){
			return false;
		}
		int tlon = (int) ((newPoint.getLongitude() - this.longitude) * 1000000);
		if (tlon > 32767 || tlon < -32767){
			return false;
		}
		
		short alt;
		// A heading of -999 is stored with all bits set. Any other heading is divided by
		// 0.3515625, so 90 degrees becomes 256.
		if (newPoint.getHeading() == -999){
			alt = (short)65535;
		}	else
			alt = (short) (newPoint.getHeading() / .3515625);

		short spe;
		// Speed is stored in truncated quarter units, so 10.3 becomes 41, which applyDelta decodes
		// as 10.25.
		if (newPoint.getSpeed() < 0){
			spe = (short)65535;
		}	else
			spe = (short) (newPoint.getSpeed()/  (1/4d));
		
		byte hat;
		// An accuracy of 45 gives 8 units of 5.625, while zero or a negative value is stored as
		// 0xFF.
		if (newPoint.getHorizontalAccuracy() <= 0){
			hat = (byte)65535;
		}	else
			hat = (byte) (newPoint.getHorizontalAccuracy()/ 5.625);
		
		byte vat;{
			double accuracy = newPoint.getVerticalAccuracy();
			// Values below 1 or at 30 and above are stored as 30, and others are truncated, so
			// 12.7 becomes 12. Age follows the same rule.
			if (accuracy < 1  || accuracy >= 30)
				vat = (byte)30;	
			else
				vat = (byte) accuracy;
		}
		
		byte ag;{
			double accuracy = newPoint.getAge();
			if (accuracy < 1 || accuracy >= 30)
				ag = (byte)30;	
			else
				ag = (byte) accuracy;
		}		
		
		deltas.addElement(encodeDelta((byte)(tld), (short)(tlat), (short)(tlon), alt, spe, hat, vat, ag));
		// The reference moves only after the delta is stored. A rejected point returns earlier and
		// leaves the reference unchanged.
		this.time = newPoint.getTime();
		this.latitude = newPoint.getLatitude();
		this.longitude = newPoint.getLongitude();
		ret = true;
		return ret;
	}

	public long getSequence()
	{
		return this.sequence;
	}

	public String getVersion()
	{
		return this.version;
	}

	public double getLatitude()
	{
		return this.latitude;
	}

	public double getLongitude()
	{
		return this.longitude;
	}

	public long getTime()
	{
		return this.time;
	}
	
}
