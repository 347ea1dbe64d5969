package com.jalnetec.nb.data;

public class EventContent {
}
