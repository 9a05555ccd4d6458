/*
 * API failure exception whose no-argument constructor sets statusCode to 444.
 */
package com.solnodex.base.network.exception;

import com.solnodex.base.exceptions.CardsRuntimeException;

public class CardsApiException extends CardsRuntimeException {

    public CardsApiException() {
        statusCode = 444;
    }
}
