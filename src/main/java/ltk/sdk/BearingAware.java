/*
 * Map object that accepts a bearing, plus the UNSET_BEARING sentinel of -999.
 */
package ltk.sdk;

public interface BearingAware extends MapObject
{
    public static final float UNSET_BEARING = -999;    
    
    public void setBearing(float f);

}
