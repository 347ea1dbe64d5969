package ltk.sdk;

public class RequestBase {
}
