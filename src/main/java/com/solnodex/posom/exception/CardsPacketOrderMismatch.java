/*
 * Checked exception, so callers must catch or declare it, unlike the runtime-based exceptions
 * beside it.
 */
package com.solnodex.posom.exception;

public class CardsPacketOrderMismatch extends Exception {

    public CardsPacketOrderMismatch(String message) {
        super(message);
    }

}
