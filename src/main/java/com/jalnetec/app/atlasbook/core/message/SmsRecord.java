package com.jalnetec.app.atlasbook.core.message;

public class SmsRecord {
}
