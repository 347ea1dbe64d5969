/*
 * Wraps an InputStream or a byte array as a UtilityInputStream. Reads are delegated to the wrapped
 * stream, and its IOExceptions and end-of-stream become StreamException subclasses.
 */
package com.jalnetec.util.stream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ProxyUtilityInputStream extends UtilityInputStream
{
    private InputStream source;

    public ProxyUtilityInputStream(InputStream inputStream)
    {
        source = inputStream;
    }

    public ProxyUtilityInputStream(byte bytes[])
    {
        this(new ByteArrayInputStream(bytes));
    }

    /**
     * Nulls source after closing, so repeated close calls do nothing.
     */
    @Override
    public void close()
    {
        try
        {
            if (source != null)
            {
                source.close();
                source = null;
            }
        }
        catch (IOException e) { }
    }

    /**
     * Reports end when available() is zero or less, which for some sources can happen before the
     * real end; an IOException reports not at end.
     */
    public boolean eof()
    {
        boolean atEnd = false;
        try
        {
            if (source.available() <= 0)
                atEnd = true;
        }
        catch (IOException e) { }
        return atEnd;
    }

    @Override
    protected int realread(byte buffer[], int off, int len) throws StreamException
    {
        int size;
        try
        {
            size = source.read(buffer, off, len);
        }
        catch (IOException e)
        {
            throw new StreamIOException(e);
        }
        // A -1 from the source becomes StreamEOFException, so realread never returns a negative
        // count; a zero-length read is returned as is.
        if (size == -1)
            throw new StreamEOFException();
        return size;
    }
}
