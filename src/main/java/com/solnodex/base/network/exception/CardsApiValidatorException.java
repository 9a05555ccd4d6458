/*
 * CardsApiException subtype that adds nothing but its type, so statusCode is 444.
 */
package com.solnodex.base.network.exception;

public class CardsApiValidatorException extends CardsApiException {
}
