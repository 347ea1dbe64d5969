package com.jalnetec.app.atlasbook;

public class FacebookConfig {
}
