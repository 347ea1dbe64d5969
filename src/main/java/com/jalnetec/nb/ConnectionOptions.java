package com.jalnetec.nb;

/** The context a map tile session is made in (NBContext); the session takes it only while it is valid. */
public interface ConnectionOptions {
    boolean isValid();
}
