package com.jalnetec.jni;

/** The handle of a request's native counterpart, kept by the request for the native layer. */
public class NativeRequest {
}
