/*
 * Reports success, progress with a long value, and errors with an NBException, each with a flag
 * and the RequestKey involved.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;

public interface ResultCallback3
{

    public abstract void onSuccess(boolean flag, RequestKey requestkey);

    public abstract void onProgress(boolean flag, RequestKey requestkey, long l);

    public abstract void onError(boolean flag, RequestKey requestkey, NBException nbexception);
}
