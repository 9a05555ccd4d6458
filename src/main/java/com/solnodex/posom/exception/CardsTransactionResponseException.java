/*
 * Unchecked exception carrying a message, extending CardsRuntimeException in the same way as the
 * encryption exception.
 */
package com.solnodex.posom.exception;

import com.solnodex.base.exceptions.CardsRuntimeException;

public class CardsTransactionResponseException extends CardsRuntimeException {

    public CardsTransactionResponseException(String message) {
        super(message);
    }
}
