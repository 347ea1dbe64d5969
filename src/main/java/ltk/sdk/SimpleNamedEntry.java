/*
 * Final NamedEntry subclass. Its three constructors pass straight to the matching parent
 * constructors and add no state or behaviour.
 */
package ltk.sdk;

/*
 * Final variant of NamedEntry
*/
public final class SimpleNamedEntry extends NamedEntry
{
    public SimpleNamedEntry(String name, int scope)
    {
    	super (name, scope);
    }

    public SimpleNamedEntry(String name, int scope, long id)
    {
    	super (name, scope, id);
    }
    
    public SimpleNamedEntry(String name, int scope, long id, String description, int type)
    {
    	super (name, scope, id, description, type);
    }
}
