/*
 * Holds one constant, main, whose value 0x7f0f0000 differs from LayoutResources.main, so a
 * reference must name its class.
 */
package com.jalnetec.app.nexgen.resources;

public final class IdResources {
    public static final int main = 0x7f0f0000;
}
