/*
 * Another CardsApiException subtype with no members of its own, so statusCode is 444.
 */
package com.solnodex.base.network.exception;

public class CardsAuthenticationFailureException extends CardsApiException {
}
