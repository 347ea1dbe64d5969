package com.jalnetec.nb;

public class BackgroundTask {
}
