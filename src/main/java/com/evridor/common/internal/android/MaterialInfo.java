/*
 * Builds a description of the device from the Android environment and then serves it through the
 * ConfigStore interface. The constructor fills an LtkConfig with the line number, the cleaned
 * model name, the carrier, the server name and host parsed from the given URL, and the screen size
 * and density. When no phone number is found, a serial-based fallback replaces the unique id and
 * fills other fields with fixed values. Every interface method forwards to that config. The one
 * exception is openStream, which opens a bundled resource instead when no phone number was found.
 */
package com.evridor.common.internal.android;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.evridor.common.internal.ConfigStore;
import com.evridor.common.internal.LtkConfig;
import com.evridor.common.internal.NbiConfig;
import com.evridor.common.internal.ResourceLoader;
import com.evridor.common.internal.UrlHostParser;

import java.io.InputStream;

import ltk.sdk.DeviceData;

public class MaterialInfo
  implements ConfigStore
{
  /**
   * Built once in the constructor; every ConfigStore method below reads from it.
   */
  private LtkConfig deviceInfo;
  /**
   * Null means no usable number was found; this null decides both the serial fallback and the
   * stream chosen by openStream.
   */
  private String phoneNumber = null;
  private ContentResolver contentResolver;
  
  public MaterialInfo(Context context, String url, String deviceId)
  {
    this.contentResolver = context.getContentResolver();
    // Must run after contentResolver is set, because getPhoneNumber calls isEmulator, which reads
    // it.
    this.phoneNumber = getPhoneNumber(context);
    this.deviceInfo = new LtkConfig(0);
    this.deviceInfo.setUserIdentifier(this.phoneNumber);
    // Hyphens and spaces are stripped from the model, e.g. "AB-12 X" becomes "AB12X".
    this.deviceInfo.setDevice(Build.MODEL.replaceAll("-", "").replaceAll(" ", ""));
    this.deviceInfo.setCarrier(getCarrierName(context));
    this.deviceInfo.setSessionId("Android");
    UrlHostParser parser = new UrlHostParser(url);
    parser.parseServerName();
    this.deviceInfo.setAuthenticationToken(parser.name());
    this.deviceInfo.setServerHost(parser.getHost());
    // This runs before applySerialFallback, so a serial set there replaces the passed deviceId.
    this.deviceInfo.setDeviceUniqueId(deviceId);
    if (this.phoneNumber == null) {
      applySerialFallback();
    }
    
    WindowManager wm = (WindowManager)context.getSystemService("window");
    if (wm != null)
    {
      Display display = wm.getDefaultDisplay();
      if (display != null)
      {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float density = metrics.density;
        // Density is scaled to dots per inch and truncated, e.g. density 2.625 gives 420 and
        // density 1.5 gives 240.
        int dpi = (int)(160.0F * density);
        // Screen values are set only when both the window service and its default display exist;
        // otherwise they stay unset.
        this.deviceInfo.setVersion(display.getWidth(), display.getHeight(), dpi);
      }
    }
  }
  
  private boolean isEmulator()
  {
    // A missing Android id alone is enough to report an emulator, before the product name is
    // checked.
    if (Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID) == null) {
      return true;
    }
    return ("google_sdk".equals(Build.PRODUCT)) || ("sdk".equals(Build.PRODUCT));
  }
  
  public static boolean isKindle()
  {
    // The model is lowercased first, so the match ignores case.
    return android.os.Build.MODEL.toLowerCase().contains("kindle");
  }
  
  // Without a phone number, the device serial is used as the unique id instead
  private void applySerialFallback()
  {
    String serial = null;
    try
    {
      Class c = Class.forName("android.os.Build");
      // Any exception here, such as a missing field, leaves serial null, so the fallback below
      // does nothing.
      serial = (String)c.getField("SERIAL").get(null);
    }
    catch (Exception e) {}
    // An empty or absent serial keeps the constructor's values, including the deviceId that was
    // passed in.
    if ((this.deviceInfo != null) && (serial != null) && (serial.length() > 0))
    {
      byte[] minObfuscatedkey = { 123 };
      this.deviceInfo.setDeviceUniqueId(serial);
      this.deviceInfo.setMin(new String(minObfuscatedkey));
      this.deviceInfo.setAppId("\000");
      this.deviceInfo.setFirmwareVersion("N/A");
      this.deviceInfo.setAppSecret("\000");
      this.deviceInfo.setAppVersion("\000");
      this.deviceInfo.setAdsAppId("N/A");
    }
  }
  
  private String getPhoneNumber(Context context)
  {
    TelephonyManager systemService = (TelephonyManager)context.getSystemService("phone");
    String regionCallingPrefix = null;
    regionCallingPrefix = systemService.getLine1Number();
    // On an emulator a fixed number replaces whatever the line lookup returned.
    if (isEmulator()) {
      regionCallingPrefix = "9991119100";
    }
    // An empty number is treated the same as no number.
    if ((regionCallingPrefix != null) && (regionCallingPrefix.length() == 0)) {
      regionCallingPrefix = null;
    }
    String number;
    // A leading plus sign is dropped, e.g. "+15551234567" becomes "15551234567".
    if ((regionCallingPrefix == null) || (!regionCallingPrefix.startsWith("+"))) {
      number = regionCallingPrefix;
    } else {
      number = regionCallingPrefix.substring(1);
    }
    if (NbiConfig.useTestMdn) {
      // The test flag overrides every earlier result, including null, so with it set the serial
      // fallback never runs.
      number = "5555550100";
    }
    return number;
  }
  
  private String getCarrierName(Context context)
  {
    String customerName = null;
    
    String carrierName = null;
    try
    {
      Class c = Class.forName("com.motorola.os.Build");
      customerName = (String)c.getField("CUSTOMERID").get(null);
      // A null id makes this call throw; the empty catch keeps customerName null, so the brand is
      // used below.
      customerName = customerName.toLowerCase();
    }
    catch (Exception e) {}
    if ((customerName == null) || (customerName.length() == 0)) {
      // The brand is lowercased like the customer id, so the carrier returned below is lowercase
      // unless the fixed name is chosen.
      customerName = android.os.Build.BRAND.toLowerCase();
    }
    TelephonyManager systemService = (TelephonyManager)context.getSystemService("phone");
    boolean isVZW = isVerizonDevice(context);
    String vzw = "Verizon".toLowerCase();
    String netOpName = systemService.getNetworkOperatorName().toLowerCase();
    // Any one of the three signals (device features, customer id or brand, or network operator
    // name) selects the fixed carrier name; otherwise a brand such as "Samsung" yields "samsung".
    if ((!isVZW) && (!customerName.contains(vzw)) && (!netOpName.contains(vzw))) {
      carrierName = customerName;
    } else {
      carrierName = "Verizon";
    }
    return carrierName;
  }
  
  // Verizon devices are recognised by their carrier-specific LTE / eHRPD system features
  private boolean isVerizonDevice(Context context)
  {
    PackageManager pm = context.getPackageManager();
    if (pm == null) {
      // Without a PackageManager no feature can be checked, so the device is not counted as this
      // carrier's.
      return false;
    }
    return (pm.hasSystemFeature("com.verizon.hardware.telephony.lte")) || (pm.hasSystemFeature("com.vzw.hardware.lte"))
        || (pm.hasSystemFeature("com.verizon.hardware.telephony.ehrpd")) || (pm.hasSystemFeature("com.vzw.hardware.ehrpd"));
  }
  
  @Override
  public DeviceData getDeviceData()
  {
    return this.deviceInfo.getDeviceData();
  }
  
  @Override
  public InputStream openStream()
  {
    // The same null that triggered the serial fallback selects the bundled resource here.
    if (this.phoneNumber == null) {
      return ResourceLoader.openResource(0);
    }
    return this.deviceInfo.openStream();
  }
  
  @Override
  public String getStringValue(int type)
  {
    return this.deviceInfo.getStringValue(type);
  }
  
  @Override
  public Object get(String name)
  {
    return this.deviceInfo.get(name);
  }
  
  @Override
  public int getNativeContext()
  {
    return this.deviceInfo.getNativeContext();
  }
  
  @Override
  public boolean isEnabled(int flag)
  {
    return this.deviceInfo.isEnabled(flag);
  }
  
  @Override
  public void put(String name, Object value)
  {
    this.deviceInfo.put(name, value);
  }
  
  @Override
  public String serialize(Object object)
  {
    return this.deviceInfo.serialize(object);
  }
  
  @Override
  public String toJson(Object object)
  {
    return this.deviceInfo.toJson(object);
  }
  
  @Override
  public String toXml(Object object)
  {
    return this.deviceInfo.toXml(object);
  }
}
