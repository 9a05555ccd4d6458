/*
 * Adds no members to TransportTicketMetaData and differs from it only by type.
 */
package com.solnodex.posom.transaction.models;

public class BusTransportTicketMetaData extends TransportTicketMetaData {
}
