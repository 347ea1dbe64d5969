package com.jalnetec.nb.data;

public interface TrackPoint {
}
