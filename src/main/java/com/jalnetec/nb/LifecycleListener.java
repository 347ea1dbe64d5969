package com.jalnetec.nb;

public interface LifecycleListener {
}
