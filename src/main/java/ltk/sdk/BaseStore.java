package ltk.sdk;

public class BaseStore {
}
