package com.jalnetec.data.node;

/** A read-only view of a tree of named nodes with typed values, whatever holds it. */
public interface DataNode {
    DataNode getChild(int index);

    DataNode getChild(String name) throws DataNodeException;

    String getName();

    int getChildCount();

    boolean contains(String name);

    String getString(String attrib) throws DataNodeException;

    Object getSource();

    int getInt(String attrib) throws DataNodeException;

    long getLong(String attrib) throws DataNodeException;

    double getDouble(String attrib) throws DataNodeException;

    float getFloat(String attrib) throws DataNodeException;

    String getFileName();
}
