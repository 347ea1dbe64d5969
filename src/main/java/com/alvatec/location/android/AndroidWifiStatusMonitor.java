/*
 * Adapts the Android WifiManager to the WifiMonitor interface by registering itself for
 * scan-results broadcasts, recording when one arrives and notifying the listener. getScanResults
 * turns the platform results into WifiAccessPoint objects that carry authentication and cipher
 * capability pairs. One shared instance is built from the ServiceHost's context on first use;
 * later calls with a host only replace the stored context. When no WifiManager was obtained, the
 * enable, scan and state calls return false, null or 4.
 */
package com.alvatec.location.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.jalnetec.nb.data.Pair;
import com.alvatec.common.ServiceHost;
import com.jalnetec.app.nexgen.ApplicationContextHolder;
import com.alvatec.location.core.WifiAccessPoint;
import com.alvatec.location.core.WifiMonitor;
import com.alvatec.location.core.WifiScanListener;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AndroidWifiStatusMonitor extends BroadcastReceiver implements WifiMonitor
{

    private static AndroidWifiStatusMonitor instance = null;
    private WifiScanListener listener = null;
    private Context context = null;
    private WifiManager wifiManager;
    /**
     * Milliseconds since the epoch at the last received broadcast, or 0 until one arrives.
     */
    private long lastScanTime = 0L;

    /**
     * Any failure while getting the service or registering is swallowed, which can leave
     * wifiManager null; this is why every public method checks it.
     */
    AndroidWifiStatusMonitor(Context context)
    {
        try
        {
            this.context = context;
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            context.registerReceiver(this, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Returns null only when no instance exists yet and serviceHost is null. The host's internal
     * object must be an ApplicationContextHolder, or the cast throws ClassCastException.
     */
    public static AndroidWifiStatusMonitor getInstance(ServiceHost serviceHost)
    {
        if (instance == null)
        {
            if (serviceHost == null)
            {
                return null;
            }
            ApplicationContextHolder contextHolder = (ApplicationContextHolder) serviceHost.getInternal();
            instance = new AndroidWifiStatusMonitor(contextHolder.getContext());
        }
        else
        {
            if (serviceHost != null)
            {
                ApplicationContextHolder contextHolder = (ApplicationContextHolder) serviceHost.getInternal();
                instance.setContext(contextHolder.getContext());
            }
        }
        return instance;
    }

    /**
     * Builds one WifiAccessPoint per scan result and skips ad-hoc entries. A null or empty list
     * yields an empty Vector, not null.
     */
    private Vector convertScanResults(java.util.List results)
    {
        Vector wifiAccessPoints = new Vector();

        if (results != null && !results.isEmpty())
        {
            ScanResult scanResult;
            Iterator iter = results.iterator();

            while (iter.hasNext())
            {
                scanResult = (ScanResult) iter.next();
                // Skip ad-hoc (IBSS) networks
                if(scanResult.capabilities.contains("[IBSS]"))
                {
                    continue;
                }
                WifiAccessPoint wifiAccessPoint = new WifiAccessPoint();
                if (wifiAccessPoint != null)
                {
                    Vector cap = new Vector();

                    wifiAccessPoint.setBssid(scanResult.BSSID);
                    wifiAccessPoint.setSsid(scanResult.SSID);
                    wifiAccessPoint.setFrequency(scanResult.frequency);
                    wifiAccessPoint.setSignalStrength(scanResult.level);

                    String scanResultCapabilities = scanResult.capabilities;
                    // Only an empty capabilities string is recorded as a single authentication
                    // OPEN pair. A string such as "[ESS]" alone matches none of the tests below
                    // and leaves the list empty.
                    if (scanResultCapabilities.length() == 0)
                    {
                        if (cap != null)
                        {
                            addCapability(cap, "authentication", "OPEN");
                            wifiAccessPoint.setCapabilities(cap);
                        }
                    }
                    else
                    {
                        // These are independent substring tests, so one string can add several
                        // pairs. For example, "[WPA2-PSK-CCMP][ESS]" yields authentication
                        // WPA2_PSK and cipher CCMP, because "WPA2-PSK" does not contain "WPA-PSK".
                        if (scanResultCapabilities.contains("WEP"))
                        {
                            addCapability(cap, "authentication", "WEP");
                        }
                        if (scanResultCapabilities.contains("WPA-EAP"))
                        {
                            addCapability(cap, "authentication", "WPA_ENTERPRISE");
                        }
                        if (scanResultCapabilities.contains("WPA2-EAP"))
                        {
                            addCapability(cap, "authentication", "WPA2_ENTERPRISE");
                        }
                        if (scanResultCapabilities.contains("WPA-PSK"))
                        {
                            addCapability(cap, "authentication", "WPA_PSK");
                        }
                        if (scanResultCapabilities.contains("WPA2-PSK"))
                        {
                            addCapability(cap, "authentication", "WPA2_PSK");
                        }
                        if (scanResultCapabilities.contains("CCMP"))
                        {
                            addCapability(cap, "cipher", "CCMP");
                        }
                        if (scanResultCapabilities.contains("TKIP"))
                        {
                            addCapability(cap, "cipher", "TKIP");
                        }
                    }
                    wifiAccessPoint.setCapabilities(cap);

                    wifiAccessPoints.add(wifiAccessPoint);
                }
            }
        }
        return wifiAccessPoints;
    }

    /**
     * Each capability is stored as a Pair of category (authentication or cipher) and value.
     */
    private void addCapability(Vector cap, String type, String value)
    {
        if (cap != null)
        {
            cap.addElement(new Pair(type, value));
        }
    }

    @Override
    public long getLastScanTime()
    {
        return lastScanTime;
    }

    public void setContext(Context context)
    {
        this.context = context;
    }

    @Override
    public void setListener(WifiScanListener listener)
    {
        this.listener = listener;
    }

    @Override
    public boolean setWifiEnabled(boolean enabled)
    {
        return wifiManager != null ? wifiManager.setWifiEnabled(enabled) : false;
    }

    @Override
    public int getWifiState()
    {
        // 4 is returned when the state is unknown or no WifiManager is available
        int result = 4;
        if (wifiManager != null)
        {
            // Maps disabled to 0, disabling to 1, enabled to 2 and enabling to 3. Any other
            // platform state, such as WIFI_STATE_UNKNOWN, keeps the default.
            switch (wifiManager.getWifiState())
            {
                case WifiManager.WIFI_STATE_DISABLING:
                    result = 1;
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    result = 0;
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    result = 3;
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    result = 2;
                    break;
            }
        }
        return result;
    }

    @Override
    public boolean startScan()
    {
        // A scan is requested only while Wi-Fi is enabled; otherwise false is returned without
        // calling the platform.
        return wifiManager != null && wifiManager.isWifiEnabled() ? wifiManager.startScan() : false;
    }

    @Override
    public Vector getScanResults()
    {
        // Returns null rather than an empty Vector when there is no WifiManager, unlike
        // convertScanResults.
        return wifiManager != null ? convertScanResults(wifiManager.getScanResults()) : null;
    }

    /**
     * Unregisters the receiver when the object is garbage collected, using whichever context is
     * stored at that moment.
     */
    @Override
    protected void finalize()
    {
        if (context != null)
        {
            context.unregisterReceiver(this);
        }
    }

    /**
     * Runs for each broadcast matching the filter from the constructor. The time is recorded
     * before notifying, so a listener reading getLastScanTime sees the new value.
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        lastScanTime = System.currentTimeMillis();
        if (listener != null)
        {
            listener.onScanResultsAvailable();
        }
    }
}
