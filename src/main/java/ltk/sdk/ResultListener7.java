/*
 * Listener extension with one callback delivering a NameResult together with its NameSource.
 */
package ltk.sdk;

import com.jalnetec.nb.NBListener;

public interface ResultListener7
    extends NBListener
{

    public abstract void onDataReady(NameSource namesource, NameResult result);
}
