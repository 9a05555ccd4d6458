/*
 * Passenger categories for transport tickets, covering age groups, sex, cabin baggage and minors.
 */
package com.solnodex.posom.transaction.models;

public enum PassengerDescription {
    OTHER,
    ADULT,
    MALE,
    FEMALE,
    CHILD,
    INFANT,
    CABIN_BAGGAGE,
    ADULT_WITH_INFANT,
    UNACCOMPANIED_MINOR,
}
