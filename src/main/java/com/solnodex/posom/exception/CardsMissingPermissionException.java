/*
 * Unchecked exception with a protected no-argument constructor, so only subclasses and
 * same-package code create it.
 */
package com.solnodex.posom.exception;

import com.solnodex.base.exceptions.CardsRuntimeException;

public class CardsMissingPermissionException extends CardsRuntimeException {

    protected CardsMissingPermissionException() {
        super(0);
    }
}
