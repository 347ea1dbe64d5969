package ltk.sdk;

public interface FixListener {
}
