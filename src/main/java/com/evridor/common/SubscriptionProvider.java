package com.evridor.common;

public interface SubscriptionProvider {
}
