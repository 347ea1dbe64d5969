package com.jalnetec.nb;

public class ConnectionOptions {
}
