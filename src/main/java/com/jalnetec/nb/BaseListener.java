package com.jalnetec.nb;

public interface BaseListener {
}
