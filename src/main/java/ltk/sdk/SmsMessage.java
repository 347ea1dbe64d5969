package ltk.sdk;

public interface SmsMessage {
}
