package ltk.sdk;

public interface RequestResult {
}
