package com.evridor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.jalnetec.nb.NBException;

import java.io.IOException;

import org.junit.Test;

/** The error codes that listeners and the UI kits read, from internal, HTTP and file failures. */
public class ErrorCodeTest {

    @Test
    public void internalErrorsReachListenersWithTheirCode() {
        NBException routeError = new NBException(3010, new IOException("no detour"));
        LTKException wrapped = new LTKException(routeError);
        assertEquals(3010, wrapped.getErrorCode());
        assertEquals(3010, wrapped.getCode());
        assertSame(routeError, wrapped.getInternalObject());
        assertEquals(0, new LTKException((NBException) null).getErrorCode());
        assertEquals(66, NBException.InternalError.getErrorCode());
    }

    @Test
    public void httpAndFileFailuresMapIntoTheirCodeBlocks() {
        // the tile code reads 5400/5404 for HTTP 400/404, and 6506/6507 for file errors
        assertEquals(5404, NBException.translateHttpStatusErrorCode(404));
        assertEquals(5500, NBException.translateHttpStatusErrorCode(500));
        assertEquals(6507, NBException.translateFileOperationErrorCode(7));
    }
}
