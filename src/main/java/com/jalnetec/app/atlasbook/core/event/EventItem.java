package com.jalnetec.app.atlasbook.core.event;

public class EventItem {
}
