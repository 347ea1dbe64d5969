package ltk.sdk;

public class MapTileInfo {
}
