package com.jalnetec.app.atlasbook.core.result;

public class ResultEntry {
}
