/*
 * Sorts strings longest first as a raw Comparator, casting Object arguments to String and
 * delegating to the typed overload.
 */
package com.evridor.search.ui.internal.utils;

import java.util.Comparator;

class StringLengthComparator implements Comparator {
  @Override
  public int compare(Object obj1, Object obj2) {
    return compare((String) obj1, (String) obj2);
  }

  // Longer strings first; a null first argument sorts last.
  public int compare(String s1, String s2) {
    // Default 1 covers a null s1, even against a null s2, and a shorter s1.
    int retCode = 1;
    if (s1 != null) {
      if (s2 == null) {
        retCode = -1;
      }
      else if (s1.length() > s2.length()) {
        retCode = -1;
      }
      else if (s1.length() == s2.length()) {
        retCode = 0;
      }
    }
    return retCode;
  }
}
