/*
 * Unchecked exception whose protected no-argument constructor lets only subclasses and
 * same-package code create it.
 */
package com.solnodex.posom.exception;

import com.solnodex.base.exceptions.CardsRuntimeException;

public class CardsHardwareStateException extends CardsRuntimeException {

    protected CardsHardwareStateException() {
        super(0);
    }

}
