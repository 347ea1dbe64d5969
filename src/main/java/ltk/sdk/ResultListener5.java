/*
 * Listener contract for keyed requests: a success carries a region code, an error carries an
 * NBException, and there are tag add/remove calls and a pending check.
 */
package ltk.sdk;

import com.jalnetec.nb.NBException;

public interface ResultListener5 {

    String getKey(RequestKey key);
    
    void onSuccess(int attribute, RequestKey reqKey, long regionCode);

    void onError(int attribute, RequestKey reqKey, NBException ex);

    void addTags(String[] reqKey, byte b);

    void removeTags(String[] reqKey, byte b);

    boolean isPending(RequestKey reqKey);
}
