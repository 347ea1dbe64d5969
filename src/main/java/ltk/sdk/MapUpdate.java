package ltk.sdk;

public interface MapUpdate {
}
