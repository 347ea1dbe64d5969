package com.alvatec.common;

/**
 * The host that services are created for; its internal object carries the Android context
 * ({@link com.jalnetec.app.nexgen.ApplicationContextHolder}).
 */
public interface ServiceHost {

    Object getInternal();
}
