package com.evridor.search.ui.internal.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringUtils {
  
  public static final String COMMA = ",";

  public static final String COMMA_SPACE = ", ";
  
  public static final String DOLLAR = "$";
  
  public static final String EMPTY = "";
  
  public static final String ENTER = "\n";
  
  public static final String LEFT_BRACKET = "(";
  
  public static final String MD5 = "MD5";

  public static final String NULL = "null";
  
  public static final String QUOTATION_MARK = "\"";
  
  public static final String RIGHT_BRACKET = ")";
  
  public static final String SPACE = " ";
  
  /**
  * only utility methods
  */
  private StringUtils() {
  }

  /**
   * This method returns the MD5 hash of a given plain string as a lowercase hex string.
   *
   * @param plainString string to be hashed
   * @return MD5 hash in hex, or null if MD5 is not available
   */
  public static String MD5(String plainString) {

    // getBytes() uses the platform default charset, so the hash of non-ASCII text depends on it; a
    // null plainString throws NullPointerException.
    try {

      // Get the MD5 digest instance
      MessageDigest md5 = MessageDigest.getInstance(MD5);
      
      // Compute the bytes
      byte[] digest = md5.digest(plainString.getBytes());

      StringBuffer hexString = new StringBuffer();
      
      // Convert the bytes to hex format
      for (int i = 0; i < digest.length; i++) {
        //The binary digit 1 is added in front of the byte before converting it to string.
        //This gives s string that represent a hex number rather than a negative.
        //We then extract the last 2 digits which contain the hex of the byte
        hexString.append(Integer.toHexString(0x0100 + (digest[i] & 0x00FF)).substring(1, 3));
      }
      
      return hexString.toString();
    }
    catch (NoSuchAlgorithmException e) {

    }

    // Reached only when MD5 is unavailable.
    return null;
  }
  
  /**
   * Compares two string values and returns true if they are equals.
   *
   * @param s1 string value to compare.
   * @param s2 string value to compare.
   * @return true if s1 value equals to s2 value
   *         otherwise it returns false.
   */
  public static boolean equals(String s1, String s2) {
    // Two nulls are equal; null never equals a non-null string.
    boolean ret = false;
    if (s1 == null && s2 == null) {
      ret = true;
    }
    else if (s1 == null || s2 == null) {
      ret = false;
    }
    else {
      ret = s1.equals(s2);
    }
    return ret;
  }
  
  /**
   * Test whether the string is null or empty or all white space
   * 
   * @param str
   * @return whether the string is null or empty or all white space
   */
  public static boolean isEmpty(String str) {
    // trim() strips only characters up to U+0020, so other Unicode whitespace counts as content.
    return str == null || str.trim().equals(EMPTY);
  }
  
}
