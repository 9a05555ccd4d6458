package com.solnodex.data.assets.entities;

public class AssetEntity {

	/**
	 * Every new instance starts with id "1" unless it is overwritten.
	 */
	public String id = "1";
	public String entityId;
	public Integer entityType;
	public String mimeType;
	public Integer type;
	public String metadata;
}
