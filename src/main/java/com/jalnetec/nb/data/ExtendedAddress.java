package com.jalnetec.nb.data;

import java.util.Vector;

/**
 * The object containing the address information beyond what defined by the address format. The information may
 * specify some location that is geographically different from the locations specified by the address, such as a
 * building that is located as the extended address from the street address. The extended address can also
 * identify an intermediate recipient of the addressed object, such as the name of the department in the
 * building.
 */

public class ExtendedAddress {
    private Vector lines;

    public ExtendedAddress() {
        lines = new Vector();
    }

    public ExtendedAddress(Vector v) {
        // The given Vector is kept, not copied, so later changes through either reference show in
        // both. A null Vector makes every other method throw NullPointerException.
        this.lines = v;
    }

    /**
     * perform a copy of this address component.
     *
     * @return the newly created ExtendedAddress
     */
    public ExtendedAddress copy() {
        // The new object gets its own Vector, so adding lines to the copy does not affect this
        // address. The line Strings themselves are shared.
        ExtendedAddress copy = new ExtendedAddress();

        for (int i = 0; i < this.getExtendedAddressCount(); i++) {
            copy.addExtendedAddressLine(this.getExtendedAddress(i));
        }

        return copy;
    }

    public void addExtendedAddressLine(String v) {
        this.lines.addElement(v);
    }

    /**
     * get the extended address field of this address specifier
     *
     * @param n
     *            the order of the extended address specifier, 0-based
     * @return the extended address field.
     */
    public String getExtendedAddress(int n) {
        return (String) this.lines.elementAt(n);
    }

    /**
     * get the number of extended address fields, specifiers, in this extended address object
     *
     * @return the number of extended address fields
     */
    public int getExtendedAddressCount() {
        return this.lines.size();
    }

}
