/*
 * Models one row of the user search history together with the SQL used to store it. The query
 * column holds a whole suggestion flattened into text. setSuggestion joins line1, line2, line3,
 * distance, search-filter bytes, match type string, icon ids and, when present, serialized Place
 * bytes with a fixed separator. getSuggestion splits that text back into a Suggestion on first use
 * and caches it. Byte arrays travel as comma-separated decimals through the private toString and
 * getByteArray pair.
 */
package com.evridor.search.ui.model;

import com.evridor.common.data.Place;
import com.evridor.common.data.SuggestMatch;
import com.evridor.search.ui.internal.utils.FileUtils;
import com.evridor.search.ui.internal.utils.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Manages the search history results by storing and providing the user input searches from user. And
 * the components can use below database related members to handle the database accordingly.
 *
 */
public class SearchHistory
{
    public static final String TABLE_NAME                   = "UserSearchHistory";

    public static final String COLUMN_ID                    = "table_id";
    public static final String COLUMN_QUERY                 = "user_query";
    public static final String COLUMN_TIMESTAMP             = "timestamp";

    public static final int    MAX_SEARCH_HISTORY           = 100;

    public static final String[] ALL_COLUMNS                = { COLUMN_ID, COLUMN_QUERY, COLUMN_TIMESTAMP };

    /**
     * The query column is unique, so a second row with the same encoded text is refused; the
     * timestamp fills in at insert time.
     */
    public static final String  CREATE_TABLE_USER_SEARCH_HISTORY =
                                                        "create table " + TABLE_NAME + "(" + COLUMN_ID
                                                                + " integer primary key autoincrement, "
                                                                + COLUMN_QUERY + " text not null unique, "
                                                                + COLUMN_TIMESTAMP + " TIMESTAMP DEFAULT CURRENT_TIMESTAMP);";

    public static final String QUERY_COUNT_ALL              = "select count(*) from "+ TABLE_NAME;
    /**
     * Takes two bind values, the LIKE pattern and a row limit, and returns rows newest first. The
     * pattern runs over the whole encoded text, so "%Main%" can match line2 or other fields, not
     * just line1.
     */
    public static final String QUERY_FIND_BY_KEYWORD        = "select * from " + TABLE_NAME + " WHERE "+ COLUMN_QUERY + " like ? "
                                                                      + "order by " + COLUMN_TIMESTAMP + " desc LIMIT ?";
    public static final String QUERY_FIND_OLDEST            = "select * from " + TABLE_NAME
                                                                      + " order by " + COLUMN_TIMESTAMP + " LIMIT 1";
    public static final String QUERY_DELETE_BY_ID           = "delete from " + TABLE_NAME + " where " + COLUMN_ID + "=?";

    /**
     * Decoding splits on this text, and String.split finds no regex metacharacters in it; no field
     * may contain it, or later fields shift position.
     */
    private static final String   separator                  = "@@##";
    private String                id;
    private String                query;
    private String                timestamp;

    private Suggestion            suggestion;

    /**
     * Default Constructor.
     */
    public SearchHistory()
    {
    }

    /**
     * Construct with query.
     * 
     * @param suggestion the Suggestion.
     */
    public SearchHistory(Suggestion suggestion)
    {
        this.setSuggestion(suggestion);
    }

    /**
     * Reverses toString: "12,-3,0" gives {12, -3, 0}, spaces around each item are trimmed, and
     * empty text gives a zero-length array. An item outside -128..127, or one that is not a
     * number, makes Byte.valueOf throw NumberFormatException, which is not caught here.
     */
    private byte[] getByteArray(String bytesString)
    {
        byte bytes[] = null;
        if (StringUtils.isEmpty(bytesString))
        {
            bytes = new byte[0];
        }
        else
        {
            String byteArray[] = bytesString.split(",");
            bytes = new byte[byteArray.length];
            for (int i = 0; i < byteArray.length; i++)
            {
                bytes[i] = Byte.valueOf(byteArray[i].trim());
            }
        }
        return bytes;
    }

    /**
     * Strips brackets and spaces from the Arrays.toString output, so {12, -3, 0} becomes "12,-3,0"
     * and an empty array becomes an empty string.
     */
    private String toString(byte[] bytes)
    {
        String str = Arrays.toString(bytes);
        str = str.replaceAll("\\[", "");
        str = str.replaceAll("\\]", "");
        str = str.replaceAll(" ", "");
        return str;
    }

    /**
     * Compares id, query and the suggestion field, the same three that hashCode combines; the
     * field is read directly, not through getSuggestion, so no decoding happens here.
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
        SearchHistory other = (SearchHistory) obj;
        if (id == null)
        {
            if (other.id != null)
            {
                return false;
            }
        }
        else if (!id.equals(other.id))
        {
            return false;
        }
        if (query == null)
        {
            if (other.query != null)
            {
                return false;
            }
        }
        else if (!query.equals(other.query))
        {
            return false;
        }
        if (suggestion == null)
        {
            if (other.suggestion != null)
            {
                return false;
            }
        }
        else if (!suggestion.equals(other.suggestion))
        {
            return false;
        }
        return true;
    }

    /**
     * Get the Id.
     * 
     * @return the id.
     */
    public String getId()
    {
        return id;
    }

    /**
     * Get the query.
     * 
     * @return the query.
     */
    public String getQuery()
    {

        return this.query;
    }

    /**
     * Get the suggestion.
     * 
     * @return the suggestion.
     */
    public Suggestion getSuggestion()
    {
        // Decodes only when nothing is cached and a query exists; the result is stored, so later
        // calls reuse it.
        if (this.suggestion == null && this.query != null)
        {
            // String.split drops trailing empty fields, so a suggestion saved with no filter
            // bytes, match type, icons or Place, such as "A@@##B@@##C@@##1.5@@##@@##@@##", comes
            // back as four fields and record[4] onward stays unset.
            String[] record = this.query.split(separator);
            if (record.length <= 1)
            {
                // Text with no separator, such as the empty query that setSuggestion(null) writes,
                // yields no suggestion and caches nothing.
                return null;
            }
            String line1 = "";
            String line2 = "";
            String line3 = "";
            float distance = 0;
            byte[] searchFilterByteArray = null;
            String suggestMatchTypeString = "";
            List iconIds = new ArrayList();
            if (record.length > 0)
                line1 = record[0];
            if (record.length > 1)
                line2 = record[1];
            if (record.length > 2)
                line3 = record[2];
            if (record.length > 3)
                distance = Float.valueOf(record[3]);

            if (record.length > 4)
                searchFilterByteArray = getByteArray(record[4]);

            if (record.length > 5)
                suggestMatchTypeString = record[5];

            // A blank icon field gives an empty list rather than one empty id; ids are split on
            // commas, so an id containing a comma would come back as two.
            if (record.length > 6 && !"".equals(record[6].trim()))
            {
                String iconIdsString[] = record[6].split(",");
                for (int i = 0; i < iconIdsString.length; i++)
                {
                    iconIds.add(iconIdsString[i]);
                }
            }

            // Only non-empty filter bytes rebuild a SuggestMatch, whose match type becomes the
            // suggestion type. Otherwise a bare Suggestion gets the lines and distance only, so
            // the match type string and icon ids are dropped and the type stays 0.
            if (searchFilterByteArray != null && searchFilterByteArray.length > 0)
            {
                SuggestMatch suggestMatch = new SuggestMatch(distance, line1, line2, line3, suggestMatchTypeString,
                        searchFilterByteArray, iconIds);
                this.suggestion = new Suggestion(suggestMatch);
                this.suggestion.setType(suggestMatch.getMatchType());
            }
            else
            {
                this.suggestion = new Suggestion();
                this.suggestion.setDistance(distance);
                this.suggestion.setLine1(line1);
                this.suggestion.setLine2(line2);
                this.suggestion.setLine3(line3);
            }
            // An eighth field holds the Place bytes; if deserialize throws, the exception is
            // ignored and the Place is still attached.
            if (record.length > 7)
            {
                Place place = new Place();
                ByteArrayInputStream bais = new ByteArrayInputStream(getByteArray(record[7]));
                DataInputStream dis = new DataInputStream(bais);
                try
                {
                    place.deserialize(dis);
                }
                catch (IOException e)
                {
                    // do nothing
                }
                finally
                {
                    FileUtils.close(bais);
                    FileUtils.close(dis);
                }
                suggestion.setInternalObject(place);
            }
        }
        // an unset type defaults to 10
        if (suggestion != null)
            suggestion.setType(suggestion.getType() == 0 ? 10 : suggestion.getType());
        // A suggestion given through setSuggestion also passes through the type default above, on
        // each call.
        return this.suggestion;
    }

    /**
     * Get the time stamp.
     * 
     * @return the time stamp.
     */
    public String getTimestamp()
    {
        return timestamp;
    }

    /**
     * Combines the same fields that equals compares, each null counted as 0, with the usual 31
     * multiplier.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((query == null) ? 0 : query.hashCode());
        result = prime * result + ((suggestion == null) ? 0 : suggestion.hashCode());
        return result;
    }

    /**
     * Set the Id.
     * 
     * @param id the id.
     */
    public void setId(String id)
    {

        this.id = id;
    }

    /**
     * Set the query.
     * 
     * @param query the query.
     */
    public void setQuery(String query)
    {

        this.query = query;
    }

    /**
     * Set the suggestion.
     * 
     * @param suggestion the Suggestion.
     */
    public void setSuggestion(Suggestion suggestion)
    {
        // Rewrites query on every call, so the two fields stay in step; a null suggestion leaves
        // query empty. Example with no Place: lines "Cafe", "Main St" and "", distance 2.5, filter
        // bytes {1,2}, type string "T" and icons [i1, i2] give "Cafe@@##Main
        // St@@##@@##2.5@@##1,2@@##T@@##i1,i2".
        this.suggestion = suggestion;
        StringBuffer queryBuffer = new StringBuffer();
        if (suggestion != null)
        {
            queryBuffer.append(suggestion.getLine1());
            queryBuffer.append(separator);
            queryBuffer.append(suggestion.getLine2());
            queryBuffer.append(separator);
            queryBuffer.append(suggestion.getLine3());
            queryBuffer.append(separator);
            queryBuffer.append(suggestion.getDistance());
            queryBuffer.append(separator);
            queryBuffer.append(toString(suggestion.getSearchFilterByteArray()));
            queryBuffer.append(separator);
            queryBuffer.append(suggestion.getSuggestMatch() == null ? "" : suggestion.getSuggestMatch().getMatchTypeString());
            queryBuffer.append(separator);
            // Ids are joined with commas and no trailing comma; with no ids the seventh field is
            // empty.
            List iconIds = suggestion.getIconIds();
            if (iconIds != null && iconIds.size() > 0)
            {
                for (int i = 0; i < iconIds.size(); i++)
                {
                    queryBuffer.append((String) iconIds.get(i));
                    if (i != iconIds.size() - 1)
                        queryBuffer.append(",");
                }
            }
            // The separator is appended before serializing. If serialize throws, the eighth field
            // is empty, split drops it on decode, and no Place is restored.
            if (suggestion.getInternalObject() instanceof Place)
            {
                Place place = (Place) suggestion.getInternalObject();
                queryBuffer.append(separator);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(baos);
                try
                {
                    place.serialize(dos);
                    queryBuffer.append(toString(baos.toByteArray()));
                }
                catch (IOException e)
                {
                    // do nothing
                }
                finally
                {
                    // Both streams are closed whether or not serialization failed.
                    FileUtils.close(baos);
                    FileUtils.close(dos);
                }
            }
        }
        this.query = queryBuffer.toString();
    }

    /**
     * Set the time stamp.
     * 
     * @param timestamp the time stamp.
     */
    public void setTimestamp(String timestamp)
    {

        this.timestamp = timestamp;
    }

}
