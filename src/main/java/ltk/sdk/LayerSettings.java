package ltk.sdk;

/** Settings of a map layer; subclasses copy their own fields after these. */
public class LayerSettings {
    private boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public Object copy() {
        LayerSettings o = new LayerSettings();
        copyTo(o);
        return o;
    }

    protected void copyTo(LayerSettings dst) {
        dst.visible = this.visible;
    }
}
