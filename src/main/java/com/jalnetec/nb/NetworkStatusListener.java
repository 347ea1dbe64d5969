package com.jalnetec.nb;

public interface NetworkStatusListener {
}
