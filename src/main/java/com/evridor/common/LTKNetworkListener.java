/*
 * A marker interface with no methods; implementing it adds no callbacks.
 */
package com.evridor.common;

public interface LTKNetworkListener {
}
