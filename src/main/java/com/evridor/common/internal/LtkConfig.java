package com.evridor.common.internal;

import android.text.TextUtils;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import ltk.sdk.DeviceData;

/**
 * The configuration a context is made with: who the user and the device are, the server, the screen.
 * Each value stands under its name; numbered values and flags stand under their number, as in
 * ClientContext.Configuration.
 */
public class LtkConfig {

    private final int nativeContext;
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private int screenWidth;
    private int screenHeight;
    private int screenDpi;

    public LtkConfig(int nativeContext) {
        this.nativeContext = nativeContext;
    }

    public void setUserIdentifier(String userIdentifier) {
        put("user-identifier", userIdentifier);
    }

    public void setDevice(String device) {
        put("device", device);
    }

    public void setCarrier(String carrier) {
        put("carrier", carrier);
    }

    public void setSessionId(String sessionId) {
        put("session-id", sessionId);
    }

    public void setAuthenticationToken(String token) {
        put("authentication-token", token);
    }

    public void setServerHost(String host) {
        put("server-host", host);
    }

    public void setDeviceUniqueId(String id) {
        put("device-unique-id", id);
    }

    public void setMin(String min) {
        put("min", min);
    }

    public void setAppId(String appId) {
        put("app-id", appId);
    }

    public void setFirmwareVersion(String version) {
        put("firmware-version", version);
    }

    public void setAppSecret(String secret) {
        put("app-secret", secret);
    }

    public void setAppVersion(String version) {
        put("app-version", version);
    }

    public void setAdsAppId(String id) {
        put("ads-app-id", id);
    }

    /** The screen: its width and height in pixels and its dots per inch. */
    public void setVersion(int width, int height, int dpi) {
        screenWidth = width;
        screenHeight = height;
        screenDpi = dpi;
        put("screen", width + "x" + height + "@" + dpi);
    }

    public DeviceData getDeviceData() {
        return new DeviceData((String) get("device"), (String) get("carrier"), screenWidth, screenHeight, screenDpi);
    }

    public InputStream openStream() {
        return stream(serialize(values));
    }

    static InputStream stream(String text) {
        try {
            return new ByteArrayInputStream(text.getBytes(NbiConfig.CHARSET_NAME));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getStringValue(int type) {
        Object value = get(String.valueOf(type));
        return value == null ? null : String.valueOf(value);
    }

    public synchronized Object get(String name) {
        return values.get(name);
    }

    /** A null value removes the name. */
    public synchronized void put(String name, Object value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
    }

    /** A numbered flag is on when its value is "true". */
    public boolean isEnabled(int flag) {
        return Boolean.parseBoolean(getStringValue(flag));
    }

    public int getNativeContext() {
        return nativeContext;
    }

    /** A map as name=value lines, in its order; any other object as its text. */
    public synchronized String serialize(Object object) {
        if (!(object instanceof Map)) {
            return String.valueOf(object);
        }
        StringBuilder text = new StringBuilder();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('\n');
        }
        return text.toString();
    }

    public synchronized String toJson(Object object) {
        return String.valueOf(JSONObject.wrap(object));
    }

    /** A map as a config element with an item for each entry; any other object as a value element. */
    public synchronized String toXml(Object object) {
        if (!(object instanceof Map)) {
            return "<value>" + TextUtils.htmlEncode(String.valueOf(object)) + "</value>";
        }
        StringBuilder xml = new StringBuilder("<config>");
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) object).entrySet()) {
            xml.append("<item name=\"").append(TextUtils.htmlEncode(String.valueOf(entry.getKey()))).append("\">")
                    .append(TextUtils.htmlEncode(String.valueOf(entry.getValue()))).append("</item>");
        }
        return xml.append("</config>").toString();
    }
}
