package com.solnodex.base;

/**
 * Exception that identifies an ANR.
 */
public class CardsAnrException extends Exception {

}
