package com.jalnetec.nb.data;

/**
 * Immutable: both fields are final and set only in the constructor. Either may be null, so callers
 * check before use.
 */
public final class TextPair
{
    private final String first;
    private final String second;

    /**
     *
     * @param first First string or null
     * @param second Second string or null
     */
    public TextPair(String first, String second)
    {
        this.first = first;
        this.second = second;
    }

    /**
     *
     * @return First string, which can be null
     */
    public String getFirst()
    {
        return first;
    }

    /**
     *
     * @return Second string, which can be null
     */
    public String getSecond()
    {
        return second;
    }

}
