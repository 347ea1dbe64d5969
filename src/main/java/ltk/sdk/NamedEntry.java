/*
 * Positioned item that carries a name, id, description, type and an optional item vector, read
 * through the Attribute getters. Fields the constructor does not set keep their defaults: id and
 * type are -1, description is empty and items is null.
 */
package ltk.sdk;

import java.util.Vector;

/**
 * NamedEntry is a PositionedItem with a name and an id
*/
public class NamedEntry extends PositionedItem implements Attribute
{
    /**
     * -1 means no id was passed to the constructor; setId can assign one later.
     */
    private long id = -1;
    private String name;
    private String description = "";
    private int type = -1;
    private Vector items = null;
    
    public NamedEntry(String name, int scope)
    {
    	super (scope);
    	this.name = name;
    }

    public NamedEntry(String name, int scope, long id)
    {
    	super (scope);
        this.name = name;
        this.id = id;
    }
    
    public NamedEntry(String name, int scope, long id, String description, int type)
    {
    	super (scope);
        this.name = name;
        this.id = id;
        this.description = description;
        this.type = type;
    }
    
    /** The key of a named entry is its name. */
    public String getKey()
    {
        return name;
    }

    @Override
    public String getName()
    {
        return(name);
    }
    
    public void setId(long id) 
    {	
        this.id = id;
    }
    
    /**
     * The given Vector is stored as it is, and getItems returns that same reference.
     */
    public void setItems(Vector items)
    {
    	this.items = items;
    }
    
    @Override
    public long getId()
    {
        return(this.id);
    }

    @Override
    public String getDescription()
    {
        return(this.description);
    }

    @Override
    public int getType()
    {
        return(this.type);
    }

    @Override
    public Vector getItems()
    {
    	return(items);
    }
}
