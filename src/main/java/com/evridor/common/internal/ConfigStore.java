package com.evridor.common.internal;

import java.io.InputStream;

import ltk.sdk.DeviceData;

/** Where a context reads its configuration: the device's data, its values by name or number, its flags. */
public interface ConfigStore {

    DeviceData getDeviceData();

    /** The configuration as a stream of name=value lines. */
    InputStream openStream();

    String getStringValue(int type);

    Object get(String name);

    int getNativeContext();

    boolean isEnabled(int flag);

    void put(String name, Object value);

    String serialize(Object object);

    String toJson(Object object);

    String toXml(Object object);
}
