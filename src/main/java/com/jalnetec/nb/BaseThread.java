package com.jalnetec.nb;

public class BaseThread {
}
