package com.jalnetec.nb.data;

public interface SpeedLimitInfo {
}
