package ltk.sdk;

public class ScreenTile {
}
