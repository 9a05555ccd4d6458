/*
 * Card metadata for transport cards, adding nothing to CardMetaData.
 */
package com.solnodex.posom.transaction.models;

public class TransportCardMetaData extends CardMetaData {
}
