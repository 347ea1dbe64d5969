package com.jalnetec.nb;

public interface NBListener {
}
