package com.solnodex.data.assets.entities;

public class AssetEntity {

	public String id;
	public String title;
	public String url;
	public Integer sortOrder;
	public Integer size;
	/**
	 * Every new instance starts with version "1" unless it is overwritten.
	 */
	public String version = "1";
}
