package com.evridor.common.util;

public class StringUtil {
}
