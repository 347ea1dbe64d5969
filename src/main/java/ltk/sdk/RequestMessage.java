package ltk.sdk;

public class RequestMessage {
}
