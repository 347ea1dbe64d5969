package ltk.sdk;

/** A message an ItemPredicate accepts or rejects. */
public interface SmsMessage {
}
