package ltk.sdk;

import com.jalnetec.nb.NBListener;

/**
 * Callback of a LicenseHandler: onAuth brings the features that the licence server granted
 * (FeatureItem items of the group); errors and the request's course come through NBListener.
 */
public interface LicenseListener extends NBListener {

    void onAuth(SearchResultGroup features, LicenseHandler handler);
}
