/*
 * Unchecked path exception with an optional integer subtype; the two-argument constructor hands
 * message first and subtype second to CardsRuntimeException.
 */
package com.solnodex.security.cert.path;

import com.solnodex.base.exceptions.CardsRuntimeException;

public class CardsPathException extends CardsRuntimeException  {
    public CardsPathException(int subType, String message) {
        super(message, subType);
    }

    public CardsPathException(String message) {
        super(message);
    }
}
