/*
 * Feeds location callbacks into a LocationOwner: fixes of type 2 go to its coordinate handler,
 * other fixes become its last fix, and errors fall back to a stored fix before being reported.
 */
package ltk.sdk;

import com.jalnetec.nb.location.MaterialInfo;

class OwnerLocationListener implements MaterialInfo {
    final LocationOwner  owner;

    OwnerLocationListener(LocationOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onLocationUpdate(Fix fix) {
        if( fix != null ) {
            if( fix.getFixType() == 2 ) {
                this.owner.coordinateHandler.handle( fix );
            } else {
                // The error flag, timestamp and lastFix are set before handleFix and notifyFix
                // run, so both see the new state.
                owner.hasError = false;
                owner.lastFixTime = System.currentTimeMillis();
                owner.lastFix = fix;
                owner.handleFix( owner.lastFix );
                owner.notifyFix();
            }
        }
    }

    @Override
    public void onLocationError(int erno) {
        Fix l;
        // A stored fix, first from the provider and then from the platform thread pool, is
        // replayed through onLocationUpdate instead of reporting the error.
        if( this.owner.locationProvider != null && this.owner.locationProvider.getLastKnownFix() != null) {
            l = this.owner.locationProvider.getLastKnownFix();
            if(l != null) {
                onLocationUpdate( l );
                return;
            }
        }
        PlatformAccess api = CompressionFactory.getInstance().getPlatform();
        ThreadPool lh = null;
        if(api != null)
        {
        	lh = api.getThreadPool();
        	if(lh != null)
        	{
        		l = lh.getLastFix();
        	     if(l != null) {
        	       onLocationUpdate( l );
        	        return;
        	    }
        	}
        	
        }
        // Reached only when neither source has a fix.
        owner.hasError = true;
        this.owner.handleError( erno );
    }

    @Override
    public void providerStateChanged(int state) {
        // noop
    }

    @Override
    public void onFixStatusChanged(int st) {
        owner.hasError = true;
        this.owner.handleStatus( st );
    }
}
