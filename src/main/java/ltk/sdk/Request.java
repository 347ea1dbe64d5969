package ltk.sdk;

/** A request whose parameters a ResultResolver resolves. */
public interface Request {
}
