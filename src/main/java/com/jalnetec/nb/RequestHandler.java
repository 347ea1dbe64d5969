/*
 * Declares an empty class with no fields, constructors or methods declared.
 */
package com.jalnetec.nb;

public class RequestHandler {
}
