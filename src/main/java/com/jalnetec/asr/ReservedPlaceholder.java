/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.jalnetec.asr;

class ReservedPlaceholder
{

}
