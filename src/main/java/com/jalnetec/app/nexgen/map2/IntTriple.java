/*
 * Holds three mutable int fields named x, y and z, with no behaviour.
 */
package com.jalnetec.app.nexgen.map2;

public class IntTriple {

    public int x;

    public int y;

    public int z;

    public IntTriple() {
        super();
    }
}
