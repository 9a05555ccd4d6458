/*
 * Direction a request query can take: OTHER, GET or SET.
 */
package com.solnodex.posom.transaction.models;

public enum RequestQueryDirection {
    OTHER,
    GET,
    SET,
}
