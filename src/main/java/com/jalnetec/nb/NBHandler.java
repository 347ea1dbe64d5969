package com.jalnetec.nb;

public interface NBHandler {
}
