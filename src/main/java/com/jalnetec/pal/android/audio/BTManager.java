/*
 * Manages Bluetooth headset audio for one shared instance. It holds the headset profile proxy,
 * notifies registered listeners on headset state broadcasts, and starts or stops SCO audio and
 * speakerphone routing through AudioManager. It also classifies a device as mono or stereo from
 * its Bluetooth class or a user-chosen type. Per-device types are stored in a private file and
 * read back through ReadData and SaveData. getInstance must run first, because it registers the
 * receiver and creates the static listener set.
 */
package com.jalnetec.pal.android.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

import com.evridor.billing.util.Nimlog;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BTManager {
	/**
	 * Cleared by cleanupBT, so the next getInstance builds a new manager.
	 */
	private static BTManager instance=null;	
	/**
	 * Name of the app-private file that ReadData and SaveData use.
	 */
	public static String FILENAME = "bt";
	String TAG = "BTManager";
	public static final int BT_CONNECTED = 1;
	public static final int BT_DISCONNECTED = 2;
	public static final int BT_UNKNOWN =-1;
	public static final int TYPE_SPEAKER = 0;
	public static final int TYPE_STEREO = 1;
	public static final int TYPE_MONO = 2;
	public static final int TYPE_AUTOMATIC = 10;
	public static final int TYPE_UNKNOWN = -1;
	/**
	 * Starts as automatic, so isMono and isStereo infer the type from the device class until
	 * setbtType changes it.
	 */
	private int btType = TYPE_AUTOMATIC;
	/**
	 * Replaced by a fresh set on each successful ReadData.
	 */
	private HashSet<BTDevice> bt;
	private BluetoothHeadset mBluetoothHeadset = null;
	private BluetoothAdapter mBluetoothAdapter = null;
	/**
	 * Per-device types, loaded by DetectPairings through ReadData or created by saveType; getType
	 * falls back to btType while this is null.
	 */
	BTState saved = null;
	/**
	 * True only while this class is the one that turned speakerphone on, so
	 * setRoutingSpeaker(false) does not turn off a speakerphone that something else enabled.
	 */
	boolean routeSpeaker =false;
	
	/**
	 * Holds whichever reflective getState method getState looked up last.
	 */
	@SuppressWarnings("rawtypes")
	private Method mBluetooth;
	
	/**
	 * Only the first call registers the receiver and creates the listener set; later calls ignore
	 * their context and return the existing instance.
	 */
	public static BTManager getInstance(Context mContext){
		if(instance==null){
			instance = new BTManager(mContext);
			mContext.registerReceiver(mRec, new IntentFilter(BT_STATE_CHANGED));
			listener = new HashSet<BTListener>();
		} 
		return instance;
	}
	
	/**
	 * Acts only when the type is TYPE_SPEAKER, in which case it turns speakerphone on.
	 */
	public void setCorrectSpeakerRouting(AudioManager amanager) {
		if (btType == TYPE_SPEAKER) {
			setRoutingSpeaker(true);
		}
		
	}
	
	/**
	 * Static and created in getInstance, so calling addListener before getInstance fails with a
	 * NullPointerException.
	 */
	static Set<BTListener> listener=null;
	
	public void addListener(BTListener mlis){
		listener.add(mlis);
	}
	
	/**
	 * The log line is written only for a listener that is actually registered.
	 */
	public void removeListener(BTListener mlis){
		if(listener.contains(mlis)){
			Nimlog.e(this,"removeListener "+mlis.toString());
		listener.remove(mlis);
		}
	}
	
	static String BT_STATE_CHANGED = "android.bluetooth.headset.action.STATE_CHANGED";
	/**
	 * Calls onBTStateChange on every registered listener. The null check covers a broadcast that
	 * arrives before the set exists.
	 */
	static BroadcastReceiver mRec = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Nimlog.e(this,"BT_STATE_CHANGED");
            if (listener!=null) {
	            for (BTListener mBT : listener) {
	            	mBT.onBTStateChange();
	            }
            }
        }
  };
	
	/**
	 * getProfileProxy connects asynchronously, so mBluetoothHeadset stays null until
	 * onServiceConnected fires. On a device without an adapter, the proxy is never requested and
	 * stays null.
	 */
	public BTManager(Context mContext) {
		this.mContext = mContext;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null)			
           mBluetoothAdapter.getProfileProxy(mContext, mBluetoothHeadsetServiceListener, BluetoothProfile.HEADSET); 
    }
	
	public static final int PROFILE_HEADSET = 0;
	public static final int PROFILE_A2DP = 1;
	public static final int PROFILE_OPP = 2;
	
	/**
	 * Returns true as soon as the device offers the profile's service bit or has one of the listed
	 * device classes; an unknown profile code returns false.
	 */
	private boolean doesClassMatch(BluetoothDevice dev, int profile) {
        if (profile == PROFILE_A2DP) {
            // Render service counts for both audio profiles, so a device with it matches A2DP and
            // headset alike.
            if (hasService(dev, BluetoothClass.Service.RENDER)) {
                return true;
            }
            if (dev.getBluetoothClass().
                      getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HIFI_AUDIO) {
                return true;
            }
            if (dev.getBluetoothClass().
                  	  getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_LOUDSPEAKER) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO) {
                return true;
            }
        } else if (profile == PROFILE_HEADSET) {
            if (hasService(dev, BluetoothClass.Service.RENDER)) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_WEARABLE_HEADSET) {
                return true;
            }
        } else if (profile == PROFILE_OPP) {
            // Object transfer accepts computer and phone classes instead of audio ones.
            if (hasService(dev, BluetoothClass.Service.OBJECT_TRANSFER)) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.COMPUTER_UNCATEGORIZED) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.COMPUTER_DESKTOP) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.COMPUTER_SERVER) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.COMPUTER_LAPTOP) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.COMPUTER_HANDHELD_PC_PDA) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.COMPUTER_PALM_SIZE_PC_PDA) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.COMPUTER_WEARABLE) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.PHONE_UNCATEGORIZED) {
                return true;
            }
            if (dev.getBluetoothClass().
                    getDeviceClass() == BluetoothClass.Device.PHONE_CELLULAR) {
                  return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.PHONE_CORDLESS) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.PHONE_ISDN) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.PHONE_MODEM_OR_GATEWAY) {
                return true;
            }
            if (dev.getBluetoothClass().
                  getDeviceClass() == BluetoothClass.Device.PHONE_SMART) {
                return true;
            }
        } else {
            return false;
        }

        return false;
    }

    /**
     * In automatic mode a device is mono when it matches the headset profile but not A2DP. For
     * example, a hands-free class device without the render service matches only the headset
     * profile, so it counts as mono. TYPE_UNKNOWN first checks the stored type for the address,
     * TYPE_MONO forces true, and the speaker or stereo types give false.
     */
    public boolean isMono(BluetoothDevice dev) {
    	boolean bMono = false;
    	if (btType == TYPE_AUTOMATIC){
    		bMono = (dev != null && doesClassMatch(dev,PROFILE_A2DP) == false && doesClassMatch(dev,PROFILE_HEADSET) == true);
    	}else{
    		Log.d(TAG, "isMono btType = "+btType);
    		Log.d(TAG, "isMono BTUtil.getInstance(mContext).getType(dev.getAddress()) = "+getType(dev.getAddress()));
    	    if(btType == TYPE_UNKNOWN){
			bMono = ((getType(dev.getAddress()) == TYPE_MONO) 
					|| ((dev != null)  && doesClassMatch(dev,PROFILE_A2DP) == false && doesClassMatch(dev,PROFILE_HEADSET) == true));
    	    }else if(btType == TYPE_MONO){
    	    	bMono = true;
    	    }
     	}
    	return bMono;
    }
    
    /**
     * Stereo needs both the A2DP and the headset match. A car-audio class device is in both lists,
     * so in automatic mode it counts as stereo.
     */
    public boolean isStereo(BluetoothDevice dev) {
    	boolean bStereo = false;
    	if (btType == TYPE_AUTOMATIC){
    		bStereo = (dev != null && doesClassMatch(dev,PROFILE_A2DP) == true && doesClassMatch(dev,PROFILE_HEADSET) == true);
    	}else{
    	    if(btType == TYPE_UNKNOWN){
			bStereo = ((getType(dev.getAddress()) == TYPE_STEREO) ||((dev != null)  
					&& doesClassMatch(dev,PROFILE_A2DP) == true && doesClassMatch(dev,PROFILE_HEADSET) == true));
    	    }else if(btType == TYPE_STEREO){
    	    	bStereo = true;
    	    }
    	}	
    	return bStereo;
    }
    
    /**
     * Tries AudioManager.startBluetoothSco by reflection first, then the same method on the
     * headset object. Failures are only logged, so the caller cannot tell whether SCO started.
     */
    public void startBluetoothSco(BluetoothHeadset btHeadsetObj) {
    	try {
    		@SuppressWarnings({ "unchecked", "rawtypes" })
			Method startBluetoothSco = AudioManager.class.getMethod(
    			    "startBluetoothSco", new Class[] {});
    		
    			AudioManager amanager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    			startBluetoothSco.invoke(amanager, new Object[] {});
    		
    	    Log.e(TAG, "AudioManager startBluetoothSco() success ");
    	} catch (Exception e) {
    	    Log.e(TAG, "AudioManager startBluetoothSco() failed ");
    		try {
    			@SuppressWarnings({ "unchecked", "rawtypes" })
    			Method startBluetoothSco = BluetoothHeadset.class.getMethod(
    	    			    "startBluetoothSco", new Class[] {});
    	    		
    	    			startBluetoothSco.invoke(btHeadsetObj, new Object[] {});
    	    	    Log.e(TAG, "BluetoothHeadset startBluetoothSco() success ");
    	    		return;
    	    	}catch (Exception e2){
    	    	    Log.e(TAG, "BluetoothHeadset startBluetoothSco() failed ");
    	    	}
    	}
    }
    

    /**
     * Same two-step reflective fallback as startBluetoothSco, for stopping SCO.
     */
    public void stopBluetoothSco(BluetoothHeadset btHeadsetObj) {
    	try {
       		@SuppressWarnings({ "unchecked", "rawtypes" })
			Method stopBluetoothSco = AudioManager.class.getMethod(
        			    "stopBluetoothSco", new Class[] {});
       		 AudioManager amanager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        			stopBluetoothSco.invoke(amanager, new Object[] {});
        	    Log.e(TAG, "AudioManager stopBluetoothSco() success ");
        	    
        	    if (mBluetoothHeadset != null) {
        	    	Nimlog.i(TAG, " stopBluetoothSco: Bluetooth Binder Clear");
        	     }
      	} catch (Exception e) {
    	    Log.e(TAG, "AudioManager stopBluetoothSco() failed ");
       		try {
       			@SuppressWarnings({ "unchecked", "rawtypes" })
    			Method stopBluetoothSco = BluetoothHeadset.class.getMethod(
    	    			    "stopBluetoothSco", new Class[] {});
    	    			stopBluetoothSco.invoke(btHeadsetObj, new Object[] {});
    	    			if (mBluetoothHeadset != null) {
    	            	    	Nimlog.i(TAG, " stopBluetoothSco: Bluetooth Binder Clear");
    	            	     }
    	    		Log.e(TAG, "BluetoothHeadset stopBluetoothSco() success ");
    	    		return;
    	    	}catch (Exception e2){
    	    	    Log.e(TAG, "BluetoothHeadset stopBluetoothSco() failed ");
    	    	}
    	}
    }
    
    /**
     * The result is BT_UNKNOWN (-1) unless a no-argument getState, or getState(BluetoothDevice)
     * for the first connected device, exists and returns an Integer. A null headset makes the
     * invoke throw, which also ends in -1. With no connected device the fallback leaves -1.
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
	public int getState(BluetoothHeadset btHeadsetObj) {
    	int state = BT_UNKNOWN;
    	try {
    		// Each call replaces the shared mBluetooth field with the method it looks up.
    		mBluetooth = BluetoothHeadset.class.getMethod(
    		    		        "getState", new Class[] {});
    		    	Integer i = (Integer) mBluetooth.invoke(btHeadsetObj,new Object[] {});
    		       	state = i;
        	    	Log.e(TAG, "getState() success state = "+state);
    	} catch (Exception e) {
    	    Log.e(TAG, "getState() Not availaible try getState(Bluetoothdevice)"+e.toString());
    		try {
            		mBluetooth = BluetoothHeadset.class.getMethod(
            		    		        "getState", new Class[] {BluetoothDevice.class});
            		       
            		List<BluetoothDevice> devs = btHeadsetObj.getConnectedDevices();
            		if (devs != null && devs.size() > 0) {
            			state = (Integer) mBluetooth.invoke(btHeadsetObj, new Object[] {devs.get(0)});
            		}
            	    	Log.e(TAG, "getState(BTdevice) success");
            }catch (Exception e2){
            	Log.e(TAG, "getState(BTdevice) Not availaible return -1"+e2.toString());
            }
  
    	}
    	return state;
    }
    
    /**
     * 
     * @return true if the masked bits of the device's Bluetooth class contain the given service bit
     */
    private boolean hasService(BluetoothDevice dev, int service) {
        // The mask keeps bits 13 to 23, so only service bits in that range can match; for example,
        // a class with bit 0x200000 set matches a service of 0x200000.
        final int BITMASK = 0xFFE000;
        return dev.getBluetoothClass().hasService(service & BITMASK);
    }
    
    
    /**
     * Set by the constructor and used for system services, file access and unregistering the
     * receiver.
     */
    Context mContext;
    /**
     * Disconnection only logs, so mBluetoothHeadset keeps the last proxy until cleanupBT clears
     * it.
     */
    private BluetoothProfile.ServiceListener mBluetoothHeadsetServiceListener =
		    new BluetoothProfile.ServiceListener() {

		public void onServiceConnected(int profile, BluetoothProfile proxy) {
		    mBluetoothHeadset = (BluetoothHeadset) proxy;
		    Nimlog.e(TAG, "mBluetoothHeadsetServiceListener onServiceConnected() "+profile);
		}

		public void onServiceDisconnected(int profile) {
			Nimlog.d(TAG, "mBluetoothHeadsetServiceListener onServiceDisconnected() "+profile);
		}
	
	    };
	    
        /**
         * getState runs twice here, once for the log and once in the condition, so the reflective
         * lookup is repeated.
         */
        public String getBTHeadsetName() {
    		if (mBluetoothHeadset == null)
    			mBluetoothHeadset = null;
    		else
    			Nimlog.d(TAG, "mBluetoothHeadset is already initialized");    		
    		Nimlog.d(TAG, "mBluetoothHeadset "+mBluetoothHeadset);
    		Nimlog.d(TAG, "getState(mBluetoothHeadset) "+getState(mBluetoothHeadset));
        	if (mBluetoothHeadset != null && (getState(mBluetoothHeadset) == BluetoothHeadset.STATE_CONNECTED)) {
        	     return null;
        	}
    		else
    			return null;
        }

        /**
         * True only when the proxy is bound and it reports at least one connected device.
         */
        public boolean isHeadsetConnected() {
        	boolean retVal = false;
        	if (mBluetoothHeadset!=null){
        		List<BluetoothDevice> devs =  mBluetoothHeadset.getConnectedDevices();
        		if(devs!=null && devs.size()>0)
        			retVal=true;
        	}
        	return retVal;
        }
        
	    public String getBTHeadsetAddress() {
			if (mBluetoothHeadset == null)
				mBluetoothHeadset = null;
			else
				Nimlog.d(TAG, "mBluetoothHeadset is already initialized");    		
			Nimlog.d(TAG, "mBluetoothHeadset "+mBluetoothHeadset);
			Nimlog.d(TAG, "getState(mBluetoothHeadset) "+getState(mBluetoothHeadset));
	    	if (mBluetoothHeadset != null && (getState(mBluetoothHeadset) == BluetoothHeadset.STATE_CONNECTED)) {
	    		return null;
	    	}
			else
				return null;
	    }
	    
		/**
		 * Returns null until the profile service has connected.
		 */
		public BluetoothHeadset getBTHeadsetObject() {
			if (mBluetoothHeadset == null){
				mBluetoothHeadset = null;
			}
			return mBluetoothHeadset;
		}
	    
        /**
         * If the headset is connected and SCO is off, this starts SCO and then sleeps 2000 ms on
         * the calling thread, so that thread is blocked for two seconds. A speaker type skips the
         * whole check.
         */
        public void checkBTStatus(AudioManager amanager){
	    	if((btType != TYPE_SPEAKER) && (mBluetoothHeadset == null || (getState(mBluetoothHeadset) != BluetoothHeadset.STATE_CONNECTED) 
	    		|| (btType != -1))){
	    		if (mBluetoothHeadset != null && (getState(mBluetoothHeadset) == BluetoothHeadset.STATE_CONNECTED)) {
	    		    Nimlog.e(TAG, "mBluetoothHeadsetServiceListener : " + mBluetoothHeadset);
	    		    if (!amanager.isBluetoothScoOn()) {
	    		    	startBluetoothSco(mBluetoothHeadset);
	    		    	try {
	    		    		Thread.sleep(2000);
	    		    	} catch (InterruptedException e) {
	    		    		Nimlog.d(TAG, "Exception ServiceListener = " + e.getMessage());
	    		    	}    		  
	    		    }
	    		}else if (mBluetoothHeadset != null &&(getState(mBluetoothHeadset) == BluetoothHeadset.STATE_CONNECTED)) {
	    			Log.e(TAG, "mBluetoothHeadsetServiceListener : " + mBluetoothHeadset);
	    			Log.d(TAG, "Stereo Type mgr.isBluetoothScoOn()= " + amanager.isBluetoothScoOn());
	    		    if (!amanager.isBluetoothScoOn()) {
	    		    	try {
	    		    		Thread.sleep(2000);
	    		    	} catch (InterruptedException e) {
	    		    		Log.d(TAG, "Exception ServiceListener = " + e.getMessage());
	    		    	}    		  
	    		    }
	    		}
	    	}
        }
        
        /**
         * Example: if speakerphone is already on, a call with true leaves routeSpeaker false, so a
         * later call with false leaves the speakerphone as it was.
         */
        public void setRoutingSpeaker(boolean on) {
        	Log.d(TAG, "setRoutingSpeaker() = " + on);
        	Log.d(TAG, "setRoutingSpeaker() routeSpeaker = " + routeSpeaker);

        	AudioManager amanager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        		if (on && !amanager.isSpeakerphoneOn()) {
        			routeSpeaker = true;
        			amanager.setSpeakerphoneOn(true);
        		} else if (!on && routeSpeaker){
        			routeSpeaker=false;
        			amanager.setSpeakerphoneOn(false);
        		}
        }
        
        /**
         * Defaults to STREAM_SYSTEM. A speaker type also turns speakerphone on and switches to
         * STREAM_RING while a headset is connected.
         */
        public int getstreamType() {
        	int streamType =AudioManager.STREAM_SYSTEM;
        	if (btType == TYPE_SPEAKER) { 
            	setRoutingSpeaker(true);
    			if (isHeadsetConnected()) {
    				streamType = AudioManager.STREAM_RING;
    			}
    		}
        	return streamType;
        }
        
        /**
         * Any int is stored as is; isMono, isStereo and getType read it directly.
         */
        public void setbtType(int type){
        	btType = type;
        }
        /**
         * Stops SCO only when the headset reports connected and SCO is currently on.
         */
        public void stopBT(AudioManager amanager) {
        	
     	    Log.i(TAG, "AudioManager stopBT");
    		if (mBluetoothHeadset != null) {
    			Log.i(TAG, "mPlayer cleanup: mBluetoothHeadset"+mBluetoothHeadset+
    					"mBluetoothHeadset State : "+getState(mBluetoothHeadset));
    		}
    		Log.i(TAG, "mgr.isBluetoothScoOn() = "+amanager.isBluetoothScoOn());
    		if (mBluetoothHeadset != null && (getState(mBluetoothHeadset)==BluetoothHeadset.STATE_CONNECTED)) {
    			if (amanager.isBluetoothScoOn()) {
    				
    				stopBluetoothSco(mBluetoothHeadset);
    			} 
    		} 
        }
     	/**
     	 * Unregisters the receiver with this instance's context and drops the proxy and the
     	 * singleton. The next getInstance registers again and creates an empty listener set, so
     	 * earlier listeners are dropped.
     	 */
     	public void cleanupBT(){
     		if(instance!=null){
     			mContext.unregisterReceiver(mRec);
     		}
     		mBluetoothHeadset = null;
    		instance = null;
     	}
     	
    	public boolean isMono() {
    		Log.i(TAG, "BTManager isMono()");
    		if (mBluetoothHeadset == null) {
    			Log.i(TAG, "BTManager isMono() returning false ");
    		}
    		return false;
        }
    	
	    public BluetoothDevice getBTDevice() {
			if (mBluetoothHeadset == null)
				mBluetoothHeadset = null;
			else
				Nimlog.d(TAG, "mBluetoothHeadset is already initialized");    		
			Nimlog.d(TAG, "mBluetoothHeadset "+mBluetoothHeadset);
			Nimlog.d(TAG, "getState(mBluetoothHeadset) "+getState(mBluetoothHeadset));
			return null;
	    }
	    
	   
	    /**
	     * Returns false when the adapter is missing or off, or when there is no current headset
	     * address. With saved state, it returns true for an address that is not stored or not yet
	     * characterised, and false for a match. Each call replaces saved with a fresh ReadData
	     * result, which is null if the file is missing or unreadable.
	     */
	    public boolean DetectPairings() {
		BluetoothAdapter btA = BluetoothAdapter.getDefaultAdapter();
		if(btA!=null && btA.getState()==BluetoothAdapter.STATE_ON){
			Set<BluetoothDevice> bt = btA.getBondedDevices();
			// DetectPairings branches on this address, and the stored types are keyed by address.
			String add = this.getBTHeadsetAddress();
			saved = ReadData();
			if(saved!=null) {
					if(add==null) {
						Log.d(TAG, "No Current Headset"); 
						return false;
					}
					else {
						if(!saved.containsAdd(add)){
							Log.d(TAG, "containsAdd(add) false");
							return true;
						} else{
							if(saved.notCharacterized(add)) {
								Log.d(TAG, "notCharacterized true");
								return true; 
							} else {
								Log.d(TAG, "Matched so Return now");
								return false;
							}
						}
					}
				} else if(add==null) {
					Log.d(TAG, "No Current Headset");
				return false;
			} else
				Log.d(TAG, "New devices Found size = "+bt.size()); 	
			{
				// Reached when no saved state was read but an address exists. The braces form a
				// plain block after the else, so the else branch is only the log line.
				return true;
			}	
		}
		return false;
	} 
	    
	   /**
	    * Persists only when getBTDevice yields a device. If nothing was loaded, it first builds
	    * saved from that single device, then rewrites the whole file.
	    */
	   public void saveType(int type) {
		Log.e(TAG, "saveType add = " + getBTDevice() + " type ="+ type);
		if (getBTDevice() == null) {
			Log.e(TAG, "BT Device is null");
		} else {
			Set<BluetoothDevice> btDev = new HashSet<BluetoothDevice>();
			btDev.add(getBTDevice());
			if (saved == null)
				saved = new BTState(btDev);
			saved.setType(getBTDevice(), type);
			SaveData(saved);
		}	
	   }
	    
	   /**
	    * Without saved state this returns the current btType; otherwise the stored type for the
	    * address.
	    */
	   public int getType(String add) {
		if (saved == null) {
			return btType;
		}
		int type = saved.getType(add);
		Log.d(TAG, "BT TYPE IS " + type);
		return type;
	   }
	    
	   /**
	    * Reads an int count followed by, for each device, a UTF name, a UTF address, an int
	    * hashcode and an int type. This order must stay the same as in SaveData. Any exception,
	    * including a missing file on first run, returns null.
	    */
	   public BTState ReadData(){
		BTState bt_state = null; 
		FileInputStream fin = null;
		ObjectInputStream in = null;
		try {
			fin = mContext.openFileInput(FILENAME);
			Log.e(TAG, "fin = " + fin);
			in = new ObjectInputStream(fin);
			Log.e(TAG, "in = " + in);
			// The count bounds the loop, so a file with a larger count than its records ends in an
			// EOFException and a null result.
			int num = in.readInt();
			Log.d(TAG, "read num =" + num);
			bt = new HashSet<BTDevice>();
			for (int i = 0; i < num; i++) {
				BTDevice dev = new BTDevice();
				dev.name = in.readUTF();
				Log.d(TAG, "read name =" + dev.name);
				dev.address = in.readUTF();
				Log.d(TAG, "read address =" + dev.address);
				dev.hashcode = in.readInt();
				Log.d(TAG, "read hashcode =" + dev.hashcode);
				dev.type = in.readInt();
				Log.d(TAG, "read type =" + dev.type);
				bt.add(dev);
			}
			bt_state = new BTState();
			bt_state.setBTDevice(bt);
			Log.e(TAG, "bt_state = " + bt_state);
		} catch (Exception e) {
			Log.e(TAG, "Exception in Reading data " + e.toString());
			return null;
		} finally {
			// Closing the object stream also closes the file stream; the second close and any
			// close errors are ignored.
			try {
				if (in != null)
					in.close();
				if (fin != null)
					fin.close();
			} catch (Exception e) {}
		}
		return bt_state;
   	}
	    
  /**
   * MODE_PRIVATE replaces the previous file contents. Errors are only logged, so a failed save
   * leaves the caller unaware.
   */
  public void SaveData(BTState bt){
	FileOutputStream fos=null;
	ObjectOutputStream out=null;
	try{
		Log.d(TAG, "BTState bt = "+bt.toString());
		fos = mContext.openFileOutput(FILENAME,Context.MODE_PRIVATE);
		out = new ObjectOutputStream(fos);
		Log.e(TAG, "bt ="+bt.bt);
		Log.e(TAG, "bt size="+bt.bt.size());
		// The count goes first so that ReadData knows how many records to read.
		out.writeInt(bt.bt.size());
		for(BTDevice b : bt.bt){
			Log.e(TAG, "bt name="+b.name);
			out.writeUTF(b.name);
			Log.e(TAG, "bt address="+b.address);
			out.writeUTF(b.address);
			Log.e(TAG, "bt hashcode="+b.hashcode);
			out.writeInt(b.hashcode);
			Log.e(TAG, "bt type="+b.type);
			out.writeInt(b.type);
		}
		Log.d(TAG, "Saving success");
	}catch(Exception e){
		Log.d(TAG, "Exception in Saving data "+e.toString());
	}finally{
		try{
			if(out!=null)
				out.close();
			if(fos!=null)
				fos.close();
		}catch(Exception e){}
	}
	
}
}
