/*
 * Declares an interface with no methods; implementing it requires no code.
 */
package com.jalnetec.nb;

public interface MaterialInfo {
}
