package ltk.sdk;

public class RequestKey {
}
