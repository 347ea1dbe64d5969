package ltk.sdk;

public class BaseValue {
}
