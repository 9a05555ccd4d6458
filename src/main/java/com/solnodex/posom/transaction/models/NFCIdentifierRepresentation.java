/*
 * NFC form of an identifier representation, adding nothing to its parent.
 */
package com.solnodex.posom.transaction.models;

public class NFCIdentifierRepresentation extends IdentifierRepresentation {
}
