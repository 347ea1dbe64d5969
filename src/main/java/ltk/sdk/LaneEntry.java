package ltk.sdk;

/**
 * One lane at a maneuver: the arrow glyphs to take (highlighted) and the other arrows of the lane.
 */
public class LaneEntry {

    private final char[] highlighted;
    private final char[] nonHighlighted;

    public LaneEntry(char[] highlighted, char[] nonHighlighted) {
        this.highlighted = highlighted;
        this.nonHighlighted = nonHighlighted;
    }

    public char[] getHighlighted() {
        return highlighted;
    }

    public char[] getNonHighlighted() {
        return nonHighlighted;
    }
}
