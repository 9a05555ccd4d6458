/*
 * Names the two encodings an asset can take: bitmap or WebP.
 */
package com.melnenix.android.assets.model;

public enum AssetFormat {
	BITMAP,
	WEBP;
}
