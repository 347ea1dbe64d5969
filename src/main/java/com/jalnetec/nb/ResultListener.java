/*
 * Declares an interface with no methods; implementers take on no obligations.
 */
package com.jalnetec.nb;

public interface ResultListener {
}
