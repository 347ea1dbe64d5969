package ltk.sdk;

public class Element {
}
