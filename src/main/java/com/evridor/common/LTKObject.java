package com.evridor.common;

/**
 * A public SDK object that wraps an internal object of the lower layer.
 */
public interface LTKObject {

    /**
     * @return the wrapped internal object
     */
    Object getInternalObject();
}
