package com.evridor.common.data;

import com.evridor.common.LTKObject;

/** The three lines that describe a page of search results, as the server gave them. */
public class ResultDescription implements LTKObject {
    private final com.jalnetec.nb.data.ResultDescription internal;

    public ResultDescription(Object internalObject) {
        internal = (com.jalnetec.nb.data.ResultDescription) internalObject;
    }

    @Override
    public Object getInternalObject() {
        return internal;
    }

    public String getLine1() {
        return internal.getLine1();
    }

    public String getLine2() {
        return internal.getLine2();
    }

    public String getLine3() {
        return internal.getLine3();
    }
}
