/*
 * Checked exception, despite its name, carrying an optional message and an int statusCode that
 * stays 0 unless a constructor or subclass sets it.
 */
package com.solnodex.base.exceptions;

public class CardsRuntimeException extends Exception {
    public int statusCode;

    public CardsRuntimeException() {
    }

    public CardsRuntimeException(String message) {
        super(message);
    }

    public CardsRuntimeException(int statusCode) {
        this.statusCode = statusCode;
    }

    public CardsRuntimeException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }
}
