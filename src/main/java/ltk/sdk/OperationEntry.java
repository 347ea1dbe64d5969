package ltk.sdk;

/** One entry of an OperationRequest. */
public interface OperationEntry {
}
