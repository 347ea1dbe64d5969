package com.evridor.search.ui.model;

/**
 * Provides the visual descriptions for one search result.
 *
 */
public class ResultDescription
{
    /**
     * Display type tags. The type is held only here and starts as TYPE_NORMAL; it is not taken
     * from the wrapped description.
     */
    public static final int TYPE_NORMAL   = 1001;
    public static final int TYPE_MOVIE    = 1002;
    private int             type = TYPE_NORMAL;

    /**
     * The line getters delegate to this object, so it must be non-null when they are called.
     */
    com.evridor.common.data.ResultDescription commonResult;

    public ResultDescription(com.evridor.common.data.ResultDescription resultDescription)
    {
        this.commonResult = resultDescription;
    }

    /**
     * Gets the first line of the whole visual description
     * 
     * @return String representation of the first line.
     */
    public String getLine1()
    {
        return commonResult.getLine1();
    }

    /**
     * Gets the second line of the whole visual description
     * 
     * @return String representation of the second line.
     */
    public String getLine2()
    {
        return commonResult.getLine2();
    }

    /**
     * Gets the third line of the whole visual description
     * 
     * @return String representation of the third line.
     */
    public String getLine3()
    {
        return commonResult.getLine3();
    }


    /**
     * Gets the type.
     *
     * @return the type
     */
    public int getType()
    {
        return type;
    }

    /**
     * Sets the type.
     *
     * @param type
     *            the type to set
     */
    public void setType(int type)
    {
        this.type = type;
    }

}
