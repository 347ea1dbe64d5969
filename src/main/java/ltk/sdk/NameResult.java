package ltk.sdk;

public interface NameResult {
}
