package com.melnenix.android.assets.model;

import android.graphics.Bitmap;

/**
 * Plain mutable holder, and every field stays null until it is set.
 */
public final class AssetRecord {
	public String assetId;
	public String path;
	public String fileName;
	public ImageType imageType;
	public AssetFormat format;
	public AssetOwnerType owner;
	public Bitmap bitmap;
}
