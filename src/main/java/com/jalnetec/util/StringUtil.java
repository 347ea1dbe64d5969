package com.jalnetec.util;

public class StringUtil {
}
