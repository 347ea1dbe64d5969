package com.jalnetec.nb.search;

/**
 * This is an abstract class to hold extra information requested by the client.
 */
public abstract class ExtraInfo
{
    /**
     * The constructor sets neither field, so both stay null until code in a subclass or this
     * package assigns them.
     */
    protected String tag;
    protected byte[] payload;

    protected ExtraInfo()
    {

    }

    /**
     * @return Identifier for the returned information
     */
    public String getTag()
    {
        return tag;
    }

    /**
     * @return Binary data that holds extra information
     */
    public byte[] getPayload()
    {
        return payload;
    }

}
