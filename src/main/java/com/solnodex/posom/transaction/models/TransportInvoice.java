/*
 * Transport invoice that adds nothing to Invoice; its "_className" reports this subclass.
 */
package com.solnodex.posom.transaction.models;

public class TransportInvoice extends Invoice {
}
