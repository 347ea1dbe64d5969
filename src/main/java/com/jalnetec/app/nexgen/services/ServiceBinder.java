package com.jalnetec.app.nexgen.services;

import android.app.Service;
import android.os.Binder;

/**
 * Hands a bound client the service itself.
 */
public class ServiceBinder extends Binder {

    public final Service service;

    public ServiceBinder(Service service) {
        this.service = service;
    }
}
