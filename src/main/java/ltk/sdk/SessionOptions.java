package ltk.sdk;

public interface SessionOptions {
}
