package com.jalnetec.nb.data;

/**
 * A road restriction defines the limit imposed on roadways such as timing information, weights for trucks, number
 * of tolls to be paid, closure, etc.
 */
public interface RoadRestriction
{
    /**
     * getType returns a String, so compare it against these constants with equals(), not ==. Types
     * named in the method docs below, such as weight and height limits, have no constant here.
     * getCount() and getWeight() are documented as meaningful only for toll collections. When
     * getValidFrom() equals getValidUntil(), the restriction has no applicable period.
     */
    public final static String TYPE_CLOSURE="closure";
    public final static String TYPE_SEASONAL_CLOSURE="seasonal-closure";
    public final static String TYPE_TOLL_BOOTH="toll-booth";
    public final static String TYPE_TIME_DEPENDENCY="time-dependency";
    public final static String TYPE_RESTRICTED_TURN="restricted-turn";
    public final static String TYPE_ENTERING_STATE="entering-state";


    /**
     *
     * @return  String that uniquely identifies the source of this object
     */
    public String getSourceUrl();

    /**
     * Returns a String describing this entity. For collections, such as road restrictions with multiple toll
     * routes, text identifies the restriction.
     *
     * @return Identifies road restriction
     */
    public String getTitle();

    /**
     * Returns a String describing this entity. For example, it describes the weight that causes a road to be
     * restricted.
     *
     * @return Text describing road restriction
     */

    public String getDescription();

    /**
     * A String providing information about the version of the restriction database used to create this object.
     *
     * @return String about the version of the road restrict data feed
     */

    public String getVersion();


    /**
     *
     * @return Road Restriction type
     */

    public String getType();

    /**
     * Only applies to restriction-type of weight-limit and height-limit. Returns the upper allowed maximum
     * value (in metric units). Road is restricted only if the current value exceeds this limit.
     *
     * @return The maximum value specified
     */

    public double getMaxValue();

    /**
     * Currently only applies to restriction-type of weight-limit. Returns the allowed minimum value (in metric
     * units). Road is restricted only if value is below this limit.
     *
     * @return The minimum value specified. Currently only applies to weight-limit type.
     */

    public double getMinValue();


    /**
     * Only meaningful if road restriction is a toll collection. Returns how many of this tool class must be paid
     * while traveling on this road.
     *
     * @return How many bills of this toll class must be paid
     */

    public int getCount();


    /**
     * An image provided by the server to identify this road restriction. The format of this data is
     * configuration dependent.
     *
     * @return byte array containing the raw data of the icon to be displayed
     */

    public byte[] getImage();


    /**
     * Only meaningful if road restriction is a toll collection. Returns the cost associated with this class of
     * tool on this road.
     *
     * @return Toll amount in local currency
     */

    public double getWeight();


    /**
     * The epoch time specifying the first day when the restriction becomes applicable.
     *
     * @return The start time for validity
     */

    public long getValidFrom();


    /**
     * The epoch time specifying the day when the restriction ceases to be applicable. When this value is equal
     * to getValidFrom(), the restriction does not have a period of time for applicability.
     *
     * @return The end time for validity
     */

    public long getValidUntil();

    /**
     *
     * @return Region in which this restriction applies
     */
    public int getRegionId();

    /**
     * Returns the restriction category.
     *
     * @return  The numeric value of the restriction category.
     */
    public int getCategoryCode();

    /**
     *
     * @return The total length of all the road segments combined in this branch
     */
    public int getLength();
}
