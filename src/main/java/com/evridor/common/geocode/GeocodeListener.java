package com.evridor.common.geocode;

public interface GeocodeListener {
}
