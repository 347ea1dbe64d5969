package com.evridor.common;

public class FeatureManager {
}
