package com.jalnetec.util;

public class DateTimeUtil {
}
