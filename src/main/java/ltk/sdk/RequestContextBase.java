package ltk.sdk;

public class RequestContextBase {
}
