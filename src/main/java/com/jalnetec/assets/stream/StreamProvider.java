package com.jalnetec.assets.stream;

import java.io.InputStream;

/** Gives the stream of a resource. */
public interface StreamProvider {
    InputStream openStream();
}
