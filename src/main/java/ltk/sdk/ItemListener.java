package ltk.sdk;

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
