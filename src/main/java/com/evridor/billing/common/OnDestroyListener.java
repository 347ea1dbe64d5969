package com.evridor.billing.common;

/**
 * Told when a billing screen's view is destroyed.
 */
public interface OnDestroyListener {

    void onDestroyView();
}
