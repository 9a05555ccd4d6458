package com.solnodex.base.exceptions;

/**
 * This is a checked exception because it extends Exception. statusCode is 0 unless a subclass sets
 * it.
 */
public class CardsRuntimeException extends Exception {
    public int statusCode;
}
