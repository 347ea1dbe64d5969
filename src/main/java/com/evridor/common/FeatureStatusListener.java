package com.evridor.common;

public interface FeatureStatusListener {
}
