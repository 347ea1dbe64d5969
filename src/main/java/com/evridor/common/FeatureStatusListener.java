package com.evridor.common;

import java.util.List;

/**
 * Told on the main loop when the feature list of a FeatureManager changes; the list holds
 * FeatureManager.FeatureCode values.
 */
public interface FeatureStatusListener {

    void onFeaturesUpdated(List features);
}
