package ltk.sdk;

public class ElementList {
}
