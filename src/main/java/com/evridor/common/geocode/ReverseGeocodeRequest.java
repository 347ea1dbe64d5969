package com.evridor.common.geocode;

public class ReverseGeocodeRequest {
}
