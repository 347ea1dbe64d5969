package com.jalnetec.nb;

/** A handler that runs one request at a time (the request its listeners are told about). */
public interface NBHandler extends LaneInformation2 {
}
