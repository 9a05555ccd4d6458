/*
 * A checked exception that carries only the message its caller supplies.
 */
package com.melnenix.android.backup.models;

public class CardsZipInvalidException extends Exception {

	public CardsZipInvalidException(String message) {
		super(message);
	}
}
