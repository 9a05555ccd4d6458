/*
 * A mutable holder for one asset's id, location, image type, owner and optional decoded bitmap,
 * with a converter from stored rows.
 */
package com.melnenix.android.assets.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.solnodex.data.assets.entities.AssetEntity;

import java.util.ArrayList;
import java.util.List;

public final class AssetRecord {
	public String assetId;
	public String path;
	public String fileName;
	public ImageType imageType;
	public AssetFormat format;
	public AssetOwnerType owner;
	public Bitmap bitmap;

	/**
	 * Records of stored asset rows, without their bitmaps. The file name is the owner's id, as
	 * AssetFileWriter expects.
	 */
	public static List<AssetRecord> fromEntities(Context context, List<AssetEntity> entities) {
		ArrayList<AssetRecord> records = new ArrayList<>();
		for (AssetEntity entity : entities) {
			AssetRecord record = new AssetRecord();
			record.assetId = entity.id;
			record.fileName = entity.entityId;
			// A null owner type defaults to CardInstance. A null image type stays null instead of
			// taking the UserProfile fallback of fromInt.
			record.owner = entity.entityType == null ? AssetOwnerType.CardInstance : AssetOwnerType.fromInt(entity.entityType);
			record.imageType = entity.type == null ? null : ImageType.fromInt(entity.type);
			records.add(record);
		}
		return records;
	}
}
