package com.jalnetec.data.node;

/** A DataNode lacks the child or attribute asked for, or holds it in another form. */
public class DataNodeException extends Exception {
    public DataNodeException(String message) {
        super(message);
    }
}
