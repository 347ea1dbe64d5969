/*
 * Declares an empty interface; implementing it adds no required methods.
 */
package com.jalnetec.nb;

public interface UnifiedMapConfigManager {
}
