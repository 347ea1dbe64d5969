package ltk.sdk;

import com.jalnetec.nb.BaseListener;

/**
 * Receives an array of items.
 */

public interface ItemListener extends BaseListener
{
    /**
     * Receives all items in one array whose elements are BaseClientConfig.
     */
    void onItems(BaseClientConfig[] requests);
}
