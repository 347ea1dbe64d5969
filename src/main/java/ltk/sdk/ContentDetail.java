package ltk.sdk;

/**
 * One piece of a manifest data set (a district): its name, version, size, the rectangle it
 * covers and its state (0 installed, other values pending).
 */
public class ContentDetail {
    String name;
    private String version;
    private int size;
    private double corner1X;
    private double corner1Y;
    private double corner2X;
    private double corner2Y;
    byte state;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public double getCorner1X() {
        return corner1X;
    }

    public double getCorner1Y() {
        return corner1Y;
    }

    public double getCorner2X() {
        return corner2X;
    }

    public double getCorner2Y() {
        return corner2Y;
    }

    public void setCorner1(double x, double y) {
        corner1X = x;
        corner1Y = y;
    }

    public void setCorner2(double x, double y) {
        corner2X = x;
        corner2Y = y;
    }

    public byte getStatus() {
        return state;
    }

    public void setStatus(byte state) {
        this.state = state;
    }

    /** The content changed on the server: it is pending download again. */
    public void markChanged() {
        state = 1;
    }
}
