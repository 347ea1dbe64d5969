package com.jalnetec.nb;

public class RequestExecutor {
}
