package com.evridor.common;

/** Told of the errors of an LTKContext (registered with setContextErrorListener). */
public interface LTKContextListener {
    void onError(LTKException error);
}
