/*
 * Declares no fields or methods, so its instances carry no data.
 */
package com.solnodex.posom.transaction.models;

public class BluetoothIdentifierRepresentation {
}
