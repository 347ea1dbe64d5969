package com.jalnetec.nb.data;

public class LaneInformation2 {
}
