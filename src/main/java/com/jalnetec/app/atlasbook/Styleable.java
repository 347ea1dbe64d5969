package com.jalnetec.app.atlasbook;

public class Styleable {
}
