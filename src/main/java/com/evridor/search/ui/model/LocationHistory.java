package com.evridor.search.ui.model;

import com.evridor.common.data.MapLocation;
import com.evridor.common.data.Place;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Provide location history related information. It can be constructed with a JSON string and
 * provides a JSON string for persistent storage.
 * 
 */
public class LocationHistory
{
    /**
     * Table and column names used by the schema and query strings below. Those strings are built
     * from these values at class load, so later changes to these non-final fields do not alter
     * them.
     */
    public static String                 TABLE_NAME             = "LocationHistory";
    public static String                 COLUMN_ID              = "table_id";
    public static String                 COLUMN_PLACE_ADDRESS   = "place_address";
    public static String                 COLUMN_CONTENT         = "content";
    public static String                 COLUMN_TIMESTAMP       = "timestamp";
    /**
     * Row cap for this table; nothing in this class enforces it.
     */
    public static int                    MAX_LOCATION_HISTORY   = 100;

    public static final String[]         ALL_COLUMNS            = { COLUMN_ID, COLUMN_PLACE_ADDRESS,
        COLUMN_CONTENT, COLUMN_TIMESTAMP                   };
    /**
     * place_address is unique and not null, so each address has at most one row. timestamp
     * defaults to the local time of insertion and is the ordering key of the queries below.
     */
    public static final String           CREATE_TABLE_LOCATION_HISTORY =
                                                                       "create table " + TABLE_NAME + "(" + COLUMN_ID
                                                                               + " integer primary key autoincrement, "
                                                                               + COLUMN_PLACE_ADDRESS
                                                                               + " text unique not null, "
                                                                               + COLUMN_CONTENT + " text not null, "
                                                                               + COLUMN_TIMESTAMP
                                                                               + " TIMESTAMP default (datetime('now', 'localtime')));";
    public static final String           QUERY_COUNT_ALL        = "select count(*) from " + TABLE_NAME;
    /**
     * Ascending order with LIMIT 1 yields the row with the earliest timestamp.
     */
    public static final String           QUERY_FIND_OLDEST      =
                                                                        "select * from " + TABLE_NAME
                                                                                + " order by " + COLUMN_TIMESTAMP
                                                                                + " LIMIT 1";
    public static final String           QUERY_ALL              = "select * from " + TABLE_NAME
                                                                        + " order by " + COLUMN_TIMESTAMP + " desc ";
    /**
     * Binds the address as the only parameter. Returns just the id, and at most one row since the
     * column is unique.
     */
    public static final String           QUERY_BY_PLACE_ADDRESS = "select " + COLUMN_ID + " from " + TABLE_NAME
                                                                        + " where " + COLUMN_PLACE_ADDRESS
                                                                        + "=? LIMIT 1";
    /**
     * The parameter is a LIKE pattern, so any % or _ wildcards must be part of the bound value.
     * Newest rows come first.
     */
    public static final String           QUERY_BY_KEYWORD       =
                                                                        "select * from " + TABLE_NAME + " WHERE "
                                                                                + COLUMN_PLACE_ADDRESS + " like ? "
                                                                                + "order by " + COLUMN_TIMESTAMP
                                                                                + " desc ";
    public static final String           QUERY_DELETE_BY_ID     = "delete from " + TABLE_NAME + " where " + COLUMN_ID
                                                                        + "=?";

    /**
     * name mirrors the place name only after parseJson. setName does not touch place, and
     * getJSONString writes the place name. id and distance are never serialized.
     */
    private String                       name;
    private String                       id;
    private String                       distance;
    private Place                        place                  = null;

    /**
     * Default constructor.
     */
    public LocationHistory()
    {
    }
    
    /**
     * 
     * Constructor with json string.
     * 
     * @param jsonString the json string to be converted into LocationHistory object.
     * @throws IllegalArgumentException if the parameter is null. 
     */
    public LocationHistory(String jsonString)
    {
        if (jsonString == null)
        {
            throw new IllegalArgumentException("invalid json string");
        }
        parseJson(jsonString);
    }

    /**
     * Reads the four keys that getJSONString writes. A missing or mistyped key throws
     * JSONException, which is caught, and name and place are then cleared.
     */
    private void parseJson(String jsonString)
    {
        try
        {
            JSONTokener jsonParser = new JSONTokener(jsonString);
            // The top-level value must be a JSON object; any other value makes this cast throw
            // ClassCastException, which is not caught.
            JSONObject json = (JSONObject) jsonParser.nextValue();
            if (json != null)
            {
                // place is created before any key is read; a failed read clears it again in the
                // catch below.
                place = new Place();
                name = json.getString("name");
                MapLocation mapLocation = new MapLocation();
                mapLocation.setLatLon(json.getDouble("mapLocation#lat"), json.getDouble("mapLocation#lon"));
                mapLocation.setAddress(json.getString("mapLocation#address"));
                place.setName(name);
                place.setLocation(mapLocation);
            }
        }
        catch (JSONException ex)
        {
            place = null;
            name = null;
        }
    }

    /**
     * Gets the distance.
     * 
     * @return the distance
     */
    public String getDistance()
    {
        return distance;
    }

    /**
     * Gets the id.
     * 
     * @return the id
     */
    public String getId()
    {
        return this.id;
    }

    /**
     * Gets the json string representation of this location history object.
     *
     * @return  the json string representation of this location history object.
     */
    public String getJSONString()
    {
        String jsonString = null;
        try
        {
            JSONObject json = new JSONObject();
            if (place != null)
            {
                json.put("name", place.getName());
                json.put("mapLocation#lat", place.getLocation().getLatitude());
                json.put("mapLocation#lon", place.getLocation().getLongitude());
                json.put("mapLocation#address", place.getLocation().getAddress());
            }
            jsonString = json.toString();
        }
        catch (JSONException ex)
        {

        }
        return jsonString;
    }

    /**
     * Gets the name.
     * 
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Gets the place.
     * 
     * @return the place
     */
    public Place getPlace()
    {
        return place;
    }

    /**
     * Sets the distance.
     *
     * @param distance
     *            the distance to set
     */
    public void setDistance(String distance)
    {
        this.distance = distance;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            the id to set
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Sets the name.
     *
     * @param name
     *            the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Sets the place.
     * 
     * @param place
     *            the place to set
     */
    public void setPlace(Place place)
    {
        this.place = place;
    }

}
