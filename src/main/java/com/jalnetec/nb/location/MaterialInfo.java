package com.jalnetec.nb.location;

import ltk.sdk.Fix;

/**
 * MaterialInfo is the listener class of LocationProvider2.
 *
 * This class is used to provide call back
 */
public interface MaterialInfo {
   /**
    * Location update notification callback.
    * @param fix    Location info
    */
   void onLocationUpdate(Fix fix);
   
   /**
    * Location update error callback.
    * @param errCode    Error code
    */
   void onLocationError(int errCode);
   
   /**
    * Provider state change callback.
    * @param providerState    Provider State 
    */
   void providerStateChanged(int providerState);
   
   /**
    * Fix status change callback, reported separately from providerStateChanged, which carries the
    * provider state.
    */
   void onFixStatusChanged(int fixStatus);
}
