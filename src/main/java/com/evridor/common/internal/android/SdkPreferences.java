/*
 * Stores the MDN and a GUID in the app's private shared preferences file "nbisdk". The GUID is
 * kept as a length entry plus one int entry per byte, keyed "guid0", "guid1" and so on. hasGuid
 * checks only the length entry, and getGuid reads exactly that many entries.
 */
package com.evridor.common.internal.android;

import android.content.SharedPreferences;

import com.evridor.common.internal.NBIContextImpl;

public class SdkPreferences
{
  private static final String MDN_KEY = "mdn";
  private static final String GUID_KEY = "guid";
  private static final String GUID_LEN_KEY = "guid_len";
  NBIContextImpl nbiContext;
  
  public SdkPreferences(NBIContextImpl nbiContext)
  {
    this.nbiContext = nbiContext;
  }
  
  private SharedPreferences getSharedPreferences()
  {
    // Mode 0 is Context.MODE_PRIVATE.
    return this.nbiContext.getAndroidContext().getSharedPreferences("nbisdk", 0);
  }
  
  public void setMDN(String MDN)
  {
    SharedPreferences settings = getSharedPreferences();
    SharedPreferences.Editor editor = settings.edit();
    editor.putString("mdn", MDN);
    // commit writes synchronously, so a following read sees the new value.
    editor.commit();
  }
  
  public String getMDN()
  {
    SharedPreferences settings = getSharedPreferences();
    // A missing MDN comes back as an empty string rather than null, which hasMDN relies on.
    return settings.getString("mdn", "");
  }
  
  public byte[] getGuid()
  {
    byte[] guid = null;
    if (hasGuid())
    {
      SharedPreferences settings = getSharedPreferences();
      int len = settings.getInt("guid_len", 0);
      guid = new byte[len];
      for (int i = 0; i < len; i++) {
        // Each byte was stored as a signed int and is cast back, e.g. byte 0xF0 is stored as -16
        // and read back as the same byte; a missing entry reads as 0.
        guid[i] = ((byte)settings.getInt("guid" + String.valueOf(i), 0));
      }
    }
    return guid;
  }
  
  public boolean hasGuid()
  {
    boolean hasGuid = false;
    SharedPreferences settings = getSharedPreferences();
    int len = settings.getInt("guid_len", 0);
    if (len > 0) {
      hasGuid = true;
    }
    return hasGuid;
  }
  
  public boolean hasMDN()
  {
    boolean hasMDN = false;
    String mdn = getMDN();
    if (mdn.length() > 0) {
      hasMDN = true;
    }
    return hasMDN;
  }
  
  public void setGuid(byte[] guid)
  {
    // Entries left from an earlier, longer GUID are not removed, but getGuid reads only up to the
    // new length; an empty array sets the length to 0, so hasGuid then reports false.
    int len = guid.length;
    SharedPreferences settings = getSharedPreferences();
    SharedPreferences.Editor editor = settings.edit();
    editor.putInt("guid_len", len);
    for (int i = 0; i < len; i++) {
      editor.putInt("guid" + String.valueOf(i), guid[i]);
    }
    editor.commit();
  }
}
