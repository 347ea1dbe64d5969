package ltk.sdk;

public interface Request {
}
