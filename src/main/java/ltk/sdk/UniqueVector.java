/*
 * ElementList whose add ignores null and any object already present by equals, returning true only
 * when it actually stored the object.
 */
package ltk.sdk;

public class UniqueVector extends ElementList
{

    public UniqueVector()
    {
    }

    @Override
    public boolean add(Object o)
    {
        boolean success = false;
        if(o != null && !elements.contains(o))
        {
            elements.addElement(o);
            success = true;
        }
        return success;
    }
}
