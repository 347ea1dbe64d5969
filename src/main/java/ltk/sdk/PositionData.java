package ltk.sdk;

public interface PositionData {
}
