package ltk.sdk;

public class DataElement {
}
