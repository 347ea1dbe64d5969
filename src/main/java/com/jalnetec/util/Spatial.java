package com.jalnetec.util;

public class Spatial {
}
