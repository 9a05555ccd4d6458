/*
 * Ticket metadata for metro transport, adding nothing to TransportTicketMetaData.
 */
package com.solnodex.posom.transaction.models;

public class MetroTransportTicketMetaData extends TransportTicketMetaData {
}
