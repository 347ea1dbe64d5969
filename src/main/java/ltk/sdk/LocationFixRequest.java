/*
 * Asks for a single location fix. startRequest creates a provider from the base class, registers a
 * FixCallback bound to this request with the base settings, then asks the provider for a fix. Any
 * exception during setup makes startRequest return false without asking for a fix.
 */
package ltk.sdk;

import com.jalnetec.nb.location.MaterialInfo;
import com.jalnetec.nb.location.NBLocationException;

public class LocationFixRequest
    extends LocationRequestBase
{

    public LocationFixRequest(MaterialInfo listener)
    {
        super(listener);
        locationListener = new FixCallback(this);
    }

    private boolean startPositioning()
    {
        boolean bSuccess = false;
        try
        {
            locationProvider = super.createProvider();
            locationProvider.register(locationListener, super.getSettings());
            if(locationProvider != null)
                bSuccess = true;
        }
        catch(Exception e)
        {
            bSuccess = false;
        }
        return bSuccess;
    }

    @Override
    public boolean startRequest()
    {
        boolean success = startPositioning();
        if(success)
            if(!locationProvider.requestFix())
            {
                if(listener != null)
                    locationProvider.onLocationError(NBLocationException.mapErrorCode(9030));
                success = false;
            } else
            {
                success = true;
            }
        return success;
    }

    private LocationInfo locationListener;
}
