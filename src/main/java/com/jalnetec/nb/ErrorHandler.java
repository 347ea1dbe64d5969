package com.jalnetec.nb;

public class ErrorHandler {
}
