package ltk.sdk;

/** A map tile as placed on the screen. */
public class ScreenTile {
}
