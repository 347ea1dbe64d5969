package com.evridor.common.traffic;

public class TrafficInformation {
}
