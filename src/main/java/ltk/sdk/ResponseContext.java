package ltk.sdk;

public interface ResponseContext {
}
