package com.jalnetec.nb;

public interface LaneInformation2 {
}
