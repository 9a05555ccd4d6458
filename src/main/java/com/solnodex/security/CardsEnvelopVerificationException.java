/*
 * Unchecked exception for envelope verification failures that only forwards its message to
 * CardsRuntimeException.
 */
package com.solnodex.security;

import com.solnodex.base.exceptions.CardsRuntimeException;

public class CardsEnvelopVerificationException extends CardsRuntimeException {

    public CardsEnvelopVerificationException(String message) {
        super(message);
    }
}
