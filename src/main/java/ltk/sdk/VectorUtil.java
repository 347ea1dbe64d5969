/*
 * Static helpers for legacy Vector and Enumeration types. They copy an enumeration into a vector,
 * count an enumeration, sort a vector with a comparator, and check a vector for null or empty.
 */
package ltk.sdk;

import java.util.Enumeration;
import java.util.Vector;

public class VectorUtil {
    /**
     * Drains the enumeration, so it is exhausted afterwards.
     */
    public static Vector toVector(Enumeration enumeration) {
        Vector vector = new Vector();
        while (enumeration.hasMoreElements()) {
            vector.addElement(enumeration.nextElement());
        }
        return vector;
    }
    
    public static void sort(Vector vector) {
        sortWith(vector, new StringComparator());
    }
    
    public static void sortWith(Vector vector, ElementComparator comparator) {
        // Sorts the vector in place.
        HeapSorter.sort(vector, comparator);
    }

    /**
     * Consumes every element only to count it, so the enumeration cannot be read again afterwards.
     */
    public static int count(Enumeration enumeration) {
        int count = 0;
        while (enumeration.hasMoreElements()) {
            enumeration.nextElement();
            count++;
        }
        return count;
    }

    public static boolean isNullOrEmpty(Vector vector) {
        return (vector == null || vector.isEmpty());
    }
}
