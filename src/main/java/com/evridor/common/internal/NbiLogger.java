/*
 * Writes fixed-layout log events. Each method holds the LogLock class monitor, opens an event with
 * beginEvent, writes its fields through writer in order and closes it with endEvent. An exception
 * is reported through logError with the method name prefixed and is not rethrown.
 */
package com.evridor.common.internal;

import ltk.sdk.Log2;
import ltk.sdk.LogLock;

public class NbiLogger
	extends Log2
{
	public static final byte MODE_ONE = 1;
	public static final byte MODE_TWO = 2;
	public static final byte MODE_THREE = 3;
	
	public static final byte SOURCE_NONE = 0;
	public static final byte SOURCE_ONE = 1;
	public static final byte SOURCE_TWO = 2;
	public static final byte SOURCE_THREE = 3;
	
	public static final byte STATUS_NONE = 0;
	public static final byte STATUS_ONE = 1;
	public static final byte STATUS_TWO = 2;
	public static final byte STATUS_THREE = 3;

	public static final byte KIND_NONE = 0;
	
	public static void logNbiApiCall(byte apiType, String apiName, String apiDetail)
	{
	    // Locking on LogLock.class keeps the begin, writes and end of one event from interleaving
	    // with another event that locks the same monitor.
	    synchronized (LogLock.class)
	    {
		    try {
			    // The second argument equals the payload size, counting strings at their length
			    // arguments: 1 + 50 + 80 = 131; keep it in step when fields change.
			    beginEvent((short)120, 131);
			    writer.write(apiType);
			    writer.write(apiName, 50);
			    writer.write(apiDetail, 80);
		        endEvent();

		    } catch (Exception e) {
		        logError("logNbiApiCall : " + e.getMessage());
		    }
	    }
	}

	public static void logNbiWiFiProbesEvent(double latitude, double longitude, int accuracy, byte source, String networkName, String networkId, int signalStrength, int count)
	{
	    synchronized (LogLock.class)
	    {
		    try {
			    // Payload: two doubles 16, int 4, byte 1, strings 32 and 30, two ints 8, totalling
			    // 91.
			    beginEvent((short)124, 91);
			    writer.write(latitude);
			    writer.write(longitude);
			    writer.write(accuracy);
			    writer.write(source);
			    writer.write(networkName, 32);
			    writer.write(networkId, 30);
			    writer.write(signalStrength);
			    writer.write(count);
		        endEvent();

		    } catch (Exception e) {
		        logError("logNbiWiFiProbesEvent : " + e.getMessage());
		    }
	    }
	}

	public static void logNbiLocationReply(double latitude, double longitude, short accuracy, byte status)
	{
	    synchronized (LogLock.class)
	    {
		    try {
			    // Payload: 8 + 8 + 2 + 1 = 19 for two doubles, a short and a byte.
			    beginEvent((short)123, 19);
			    writer.write(latitude);
			    writer.write(longitude);
			    writer.write(accuracy);
			    writer.write(status);
		        endEvent();
		    } catch (Exception e) {
		        logError("logNbiLocationReply : " + e.getMessage());
		    }
	    }
	}
	
	public static void logNbiLocationRequest(int cellId, int areaCode, int networkCode, int countryCode, byte source, String requestType, int signalStrength, int flags)
	{
	    synchronized (LogLock.class)
	    {
		    try {
			    // Payload: four ints 16, byte 1, string 6, two ints 8, totalling 31.
			    beginEvent((short)122, 31);
			    writer.write(cellId);
			    writer.write(areaCode);
			    writer.write(networkCode);
			    writer.write(countryCode);
			    writer.write(source);
			    writer.write(requestType, 6);
			    writer.write(signalStrength);
			    writer.write(flags);
		        endEvent();
		    } catch (Exception e) {
		        logError("logNbiLocationRequest : " + e.getMessage());
		    }
	    }
	}

	public static void logNbiLocationEvent(byte event)
	{
	    synchronized (LogLock.class)
	    {
		    try {
			    beginEvent((short)121, 1);
			    writer.write(event);
		        endEvent();
		    } catch (Exception e) {
		        logError("logNbiLocationEvent : " + e.getMessage());		    	
		    }
	    }
	}

}
