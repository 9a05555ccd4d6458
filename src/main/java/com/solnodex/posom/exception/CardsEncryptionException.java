/*
 * Unchecked exception carrying a message, built on the project's CardsRuntimeException base.
 */
package com.solnodex.posom.exception;

import com.solnodex.base.exceptions.CardsRuntimeException;

public class CardsEncryptionException extends CardsRuntimeException {

    public CardsEncryptionException(String message) {
        super(message);
    }

}
