package com.evridor.search.ui.model;

import com.evridor.common.InvocationContext;
import com.evridor.common.data.Coordinates;
import com.evridor.common.data.Place;
import com.evridor.common.data.SearchFilter;
import com.evridor.common.data.SuggestMatch;
import com.evridor.search.ui.internal.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * provides the suggestion match for the user's input. Suggestion is a simple wrapper of
 * SuggestMatch in the location toolkit, also defines the type of the suggestion and distance
 * between current location and it.
 * 
 *
 */
public class Suggestion
{
    private Coordinates coordinates;

    private Object      internalObject;

    private float       distance;

    private int  type;

    private boolean     history  = false;

    /**
     * Lines start empty, not null. Reading the static empty here is legal though it is declared
     * below, since static fields are initialized before any instance.
     */
    private String      line1    = empty;
    private String      line2    = empty;
    private String      line3    = empty;

    private SuggestMatch suggestMatch;

    private static final String  empty    = "";


    /**
     * Default constructor.
     */
    public Suggestion()
    {

    }

    /**
     * Constructs with SuggestMatch.
     * 
     * @param suggestMatch the suggestMatch.
     */
    public Suggestion(SuggestMatch suggestMatch)
    {
        this.setSuggestMatch(suggestMatch);
    }

    /**
     * Equality uses only the three lines; type, distance, match and internal object are ignored.
     * hashCode uses the same lines.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        Suggestion other = (Suggestion) obj;
        if (line1 == null)
        {
            if (other.line1 != null)
            {
                return false;
            }
        }
        else if (!line1.equals(other.line1))
        {
            return false;
        }
        if (line2 == null)
        {
            if (other.line2 != null)
            {
                return false;
            }
        }
        else if (!line2.equals(other.line2))
        {
            return false;
        }
        if (line3 == null)
        {
            if (other.line3 != null)
            {
                return false;
            }
        }
        else if (!line3.equals(other.line3))
        {
            return false;
        }
        return true;
    }

    /**
     * Gets the coordinates for the address.
     * 
     * @return the coordinates
     */
    public Coordinates getCoordinates()
    {
        return coordinates;
    }

    /**
     * Gets the distance between current location and it.
     * 
     * @return the distance between current location and it.
     */
    public float getDistance()
    {
        return distance;
    }

    /**
     * Gets the icon IDs for the match.
     * 
     * @return the icon IDs for the match.
     */
    public List getIconIds()
    {
        // With a match this is the match's own list, which may be null. Without one it is a new
        // empty list.
        if (null != suggestMatch)
        {
            return suggestMatch.getIconIds();
        }
        else
        {
            return new ArrayList();
        }
    }

    /**
     * Gets the internal object.
     * 
     * @return the internalObject
     */
    public Object getInternalObject()
    {
        return internalObject;
    }

    /**
     * Get the invocationContext.
     * 
     * @return the invocationContext.
     */
    public InvocationContext getInvocationContext()
    {
        // Type 8 maps to the contacts source, 10 to recents and 9 to favorites; every other type
        // maps to server suggestions. The history flag selects the -history variant of each
        // source.
        InvocationContext icontext;
        if (type == 8)
        {
            String source = history ? "contacts-history" : "contacts";
            icontext = new InvocationContext("search", "map",
                    source, "list-item");
        }
        else if (getType() == 9 || getType() == 10)
        {
            String source = history ? type == 10 ? "recents-history" : "favorites-history" : 
                                      type == 10 ? "recents" : "favorites";

            icontext = new InvocationContext("search", "map",
                    source, "list-item");
        }
        else
        {
            String source = history ? "suggestions-history" : "server-suggestions";
            icontext = new InvocationContext("search", "map",
                    source, "list-item");
        }
        return icontext;
    }

    /**
     * Gets the line1.
     * 
     * @return the line1
     */
    public String getLine1()
    {
        return line1;
    }

    /**
     * Gets the line2.
     * 
     * @return the line2
     */
    public String getLine2()
    {
        return line2;
    }

    /**
     * Gets the line3.
     * 
     * @return the line3
     */
    public String getLine3()
    {
        return line3;
    }

    /**
     * Get the search filter.
     * @return the search filter.
     */
    public SearchFilter getSearchFilter()
    {
        // A Place internal object takes precedence over the match, even when its filter is null.
        if (internalObject instanceof Place)
        {
            return ((Place)internalObject).getSearchFilter();
        }
        else if (suggestMatch != null)
        {
            return suggestMatch.getSearchFilter();
        }
        else
        {
            return null;
        }
    }

    /**
     * Get the search filter byte array.
     * @return the bytes of search filter.
     */
    public byte[] getSearchFilterByteArray()
    {
        // Unlike getSearchFilter, this uses a Place only when its filter is non-null; otherwise it
        // uses the match's bytes. With neither it returns a zero-length array, which SearchHistory
        // writes as an empty field.
        if (internalObject instanceof Place && ((Place)internalObject).getSearchFilter() != null)
        {
            return ((Place)internalObject).getSearchFilter().toByteArray();
        }
        else if (suggestMatch != null)
        {
            return suggestMatch.getSearchFilterByteArray();
        }
        else
        {
            return new byte[0];
        }
    }

    /**
     * Get the suggestMatch.
     * 
     * @return the suggestMatch.
     */
    public SuggestMatch getSuggestMatch()
    {
        return suggestMatch;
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
     * Get the icon resource ID according to the type
     * 
     * @return the icon resource ID.
     */
    public int getTypeImageRes()
    {
        // With a match, its icon ids choose the image first. The match type is the fallback when
        // they give no resource.
        if (suggestMatch == null)
        {
            return ImageUtils.getImageResourceByMatchType(type);
        }
        else
        {
            Integer iconResourceID = ImageUtils.getImageResourceByIconId(suggestMatch.getIconIds());
            if(iconResourceID != null)
            {
                return iconResourceID.intValue();
            }
            else
            {
                return ImageUtils.getImageResourceByMatchType(type);
            }
        }
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((line1 == null) ? 0 : line1.hashCode());
        result = prime * result + ((line2 == null) ? 0 : line2.hashCode());
        result = prime * result + ((line3 == null) ? 0 : line3.hashCode());
        return result;
    }

    /**
     * Checks if it's history item.
     * 
     * @return true if it's history item.
     */
    public boolean isHistory()
    {
        return history;
    }

    /**
     * Set the coordinates for the address.
     * 
     * @param coordinates the coordinates
     */
    public void setCoordinates(Coordinates coordinates)
    {
        this.coordinates = coordinates;
    }

    /**
     * Set the distance between current location and it.
     * 
     * @param distance
     *            the distance to set
     */
    public void setDistance(float distance)
    {
        this.distance = distance;
    }

    /**
     * Set the history status.
     * 
     * @param history the history flag.
     */
    public void setHistory(boolean history)
    {
        this.history = history;
    }

    /**
     * Set the internal object.
     * 
     * @param internalObject
     *            the internalObject to set
     */
    public void setInternalObject(Object internalObject)
    {
        this.internalObject = internalObject;
    }

    /**
     * Set the line1.
     * 
     * @param line1
     *            the line1 to set
     */
    public void setLine1(String line1)
    {
        this.line1 = line1;
    }

    /**
     * Set the line2.
     * 
     * @param line2
     *            the line2 to set
     */
    public void setLine2(String line2)
    {
        this.line2 = line2;
    }

    /**
     * Set the line3.
     * 
     * @param line3
     *            the line3 to set
     */
    public void setLine3(String line3)
    {
        this.line3 = line3;
    }

    /**
     * Set the SuggestMatch.
     * 
     * @param suggestMatch
     *            the suggestMatch to set
     */
    public void setSuggestMatch(SuggestMatch suggestMatch)
    {
        // suggestMatch must be non-null. Every mirrored field is overwritten, so lines, distance,
        // type or internal object set earlier are lost, even when the match's internal object is
        // null.
        this.suggestMatch = suggestMatch;
        this.distance = suggestMatch.getDistance();
        this.line1 = suggestMatch.getLine1();
        this.line2 = suggestMatch.getLine2();
        this.line3 = suggestMatch.getLine3();
        this.type = suggestMatch.getMatchType();
        this.internalObject = suggestMatch.getInternalObject();
    }

    /**
     * Set the type.
     * 
     * @param type the type.
     */
    public void setType(int type)
    {
        this.type = type;
    }
}
