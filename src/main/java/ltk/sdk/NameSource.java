/*
 * DataItem subtype that exposes a label and a description string.
 */
package ltk.sdk;

public interface NameSource extends DataItem
{

	String getLabel();

	String getDescription();
}
