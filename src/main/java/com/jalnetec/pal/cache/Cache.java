package com.jalnetec.pal.cache;

/** The platform cache the map materials are kept in (PathBuilder hands it out). */
public interface Cache {
}
