/*
 * Builds a spoken guidance text from a maneuver's command code, its turn road and an optional
 * distance phrase, then hands it out as one AudioProperty clip in the given language. The player
 * calls onPlayStarted and then onPlayed, which set flags. Once the announcement has played,
 * isEnabled turns false so it is not offered again. No audio file names are returned, so playback
 * relies on the clip's text.
 */
package ltk.sdk;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A spoken guidance message of the navigation engine (the next maneuver, the arrival or the route
 * overview) as one text clip in the session's language. It has no recorded audio.
 */
public class ManeuverAnnouncement implements TrafficAnnouncement {

    public static final byte TYPE_MANEUVER = 0;
    public static final byte TYPE_ROUTE = 1;

    private final byte type;
    private final String message;
    private final String language;
    private boolean started;
    private boolean played;

    public ManeuverAnnouncement(byte type, String message, String language) {
        this.type = type;
        this.message = message;
        this.language = language;
    }

    /** The message for a maneuver that is distanceText ahead, or made now when distanceText is null. */
    static ManeuverAnnouncement forManeuver(Maneuver m, String distanceText, String language) {
        String action = action(m.getCommand());
        String text;
        if (m.isDestination()) {
            // Destination commands are checked first, so a "DT" command never falls through to
            // "Continue".
            text = distanceText != null ? "In " + distanceText + ", arrive at your destination" : "You have arrived at your destination";
        } else {
            // A null or empty turn road leaves the " onto ..." suffix off.
            String onto = m.getTurnRoad() != null && m.getTurnRoad().length() > 0 ? " onto " + m.getTurnRoad() : "";
            // A distance lowercases the action after the lead-in. With "200 m" and a "TL" command
            // on Main St this gives "In 200 m, turn left onto Main St". Without a distance it
            // gives "Turn left onto Main St".
            text = distanceText != null ? "In " + distanceText + ", " + lower(action) + onto : action + onto;
        }
        return new ManeuverAnnouncement(TYPE_MANEUVER, text, language);
    }

    static String action(String command) {
        // Only the first two letters count, so "TRX" reads as "TR". A null command becomes "",
        // which matches no code and yields "Continue".
        String c = command == null ? "" : command.length() > 2 ? command.substring(0, 2) : command;
        if ("TR".equals(c)) {
            return "Turn right";
        }
        if ("TL".equals(c)) {
            return "Turn left";
        }
        if ("BR".equals(c)) {
            return "Bear right";
        }
        if ("BL".equals(c)) {
            return "Bear left";
        }
        if ("SR".equals(c)) {
            return "Make a sharp right";
        }
        if ("SL".equals(c)) {
            return "Make a sharp left";
        }
        if ("UT".equals(c)) {
            return "Make a U-turn";
        }
        if ("BE".equals(c)) {
            return "Head out";
        }
        return "Continue";
    }

    private static String lower(String s) {
        // Expects a non-empty string. Here it only receives action's results.
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    @Override
    public byte getAnnouncementType() {
        return type;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public boolean isEnabled() {
        return !played;
    }

    @Override
    public Vector getAnnouncements() {
        AudioProperty clip = new AudioProperty(null);
        clip.setAudioText(message);
        clip.setLanguage(language);
        Vector v = new Vector();
        v.addElement(clip);
        return v;
    }

    @Override
    public void onPlayStarted() {
        started = true;
    }

    @Override
    public void onPlayed() {
        played = true;
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public Enumeration getAudioFileNames() {
        // Returns an empty enumeration, since there is no recorded audio.
        return new Vector().elements();
    }

    @Override
    public String toString() {
        return message;
    }
}
