/*
 * Where baggage is stored; BaggageStorageDefinition uses this as its type.
 */
package com.solnodex.posom.transaction.models;

public enum FlightBaggageStorage
{
    OTHER,
    CABIN,
    CHECKED_IN
}
