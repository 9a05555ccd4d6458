/*
 * Channels through which a check-in may come; unlike the issuance sources, this list has no
 * transfer kiosk.
 */
package com.solnodex.posom.transaction.models;

public enum FlightCheckInSource
{
    OTHER,
    WEB,
    AIRPORT_KIOSK,
    REMOTE_KISOK,
    MOBILE_DEVICE,
    AIRPORT_AGENT,
    TOWN_AGENT,
    THIRD_PARTY_VENDOR
}
