package com.jalnetec.nb.data;

public class TrafficIncidentPlace {
}
