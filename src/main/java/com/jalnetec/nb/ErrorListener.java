package com.jalnetec.nb;

public interface ErrorListener {
}
