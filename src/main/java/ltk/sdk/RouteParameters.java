/*
 * A plain holder of how a route engine request reads its routes. Values are set one at a time
 * after create(), and each one stays zero, false or null until it is set.
 */
package ltk.sdk;

/**
 * How a route engine request reads its routes: traffic use, travel mode, distance units and the
 * locales of the texts.
 */
public class RouteParameters {

    /**
     * Stored and returned as given; nothing here checks its range.
     */
    private short navTraffic;
    private boolean pedestrian;
    private boolean metric;
    /**
     * Independent of the metric flag; nothing here stops both flags being set, or neither.
     */
    private boolean imperial;
    /**
     * The array reference is kept as passed, so later changes the caller makes to it show through.
     */
    private String[] locales;

    /**
     * Instances come only from create().
     */
    private RouteParameters() {
    }

    public static RouteParameters create() {
        return new RouteParameters();
    }

    public void setNavTraffic(short navTraffic) {
        this.navTraffic = navTraffic;
    }

    public short getNavTraffic() {
        return navTraffic;
    }

    public void setPedestrian(boolean pedestrian) {
        this.pedestrian = pedestrian;
    }

    public boolean isPedestrian() {
        return pedestrian;
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
    }

    public boolean isMetric() {
        return metric;
    }

    public void setImperial(boolean imperial) {
        this.imperial = imperial;
    }

    public boolean isImperial() {
        return imperial;
    }

    public void setLocales(String[] locales) {
        this.locales = locales;
    }

    public String[] getLocales() {
        return locales;
    }
}
