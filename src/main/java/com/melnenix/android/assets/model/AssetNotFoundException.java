/*
 * A checked exception that carries no message or cause.
 */
package com.melnenix.android.assets.model;

public class AssetNotFoundException extends Exception {
	public AssetNotFoundException() {
		super();
	}
}
