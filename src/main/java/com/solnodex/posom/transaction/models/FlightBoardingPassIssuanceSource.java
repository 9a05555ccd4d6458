/*
 * Channels through which a boarding pass may be issued, written by Gson as constant names.
 */
package com.solnodex.posom.transaction.models;

public enum FlightBoardingPassIssuanceSource
{
    OTHER,
    WEB,
    AIRPORT_KIOSK,
    REMOTE_KISOK,
    MOBILE_DEVICE,
    AIRPORT_AGENT,
    TOWN_AGENT,
    THIRD_PARTY_VENDOR,
    TRANSFER_KIOSK
}
