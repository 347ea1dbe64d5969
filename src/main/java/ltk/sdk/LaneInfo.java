package ltk.sdk;

/**
 * The lanes at the next maneuver and which of them lead through it: for a turn to the right the
 * rightmost lane, to the left the leftmost, and all of them straight on. Arrows are 'L', 'S' and
 * 'R' (left, straight, right).
 */
public class LaneInfo {

    private final LaneEntry[] lanes;
    private final int selectedPosition;
    private final int selectedLanes;

    public LaneInfo(int laneCount, String command) {
        lanes = new LaneEntry[laneCount];
        char arrow = arrow(command);
        int first;
        int count;
        if (arrow == 'R') {
            first = laneCount - 1;
            count = 1;
        } else if (arrow == 'L') {
            first = 0;
            count = 1;
        } else {
            first = 0;
            count = laneCount;
        }
        for (int i = 0; i < laneCount; i++) {
            boolean on = i >= first && i < first + count;
            char own = i == 0 && laneCount > 1 ? 'L' : i == laneCount - 1 && laneCount > 1 ? 'R' : 'S';
            char lane = on ? arrow : own;
            lanes[i] = on ? new LaneEntry(new char[] {lane}, new char[0]) : new LaneEntry(new char[0], new char[] {lane});
        }
        selectedPosition = first;
        selectedLanes = count;
    }

    static char arrow(String command) {
        if (command == null || command.length() < 2) {
            return 'S';
        }
        char side = command.charAt(1);
        if (side == 'R') {
            return 'R';
        }
        if (side == 'L') {
            return 'L';
        }
        return 'S';
    }

    public int getLaneCount() {
        return lanes.length;
    }

    public LaneEntry getLane(int index) {
        return lanes[index];
    }

    /** Index (from the left) of the first lane to take. */
    public int getSelectedLanePosition() {
        return selectedPosition;
    }

    /** How many lanes, from the selected position, lead through the maneuver. */
    public int getSelectedLanes() {
        return selectedLanes;
    }
}
