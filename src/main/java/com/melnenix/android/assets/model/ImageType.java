/*
 * Maps image kinds to the integer keys 1 to 4 used for storage.
 */
package com.melnenix.android.assets.model;

public enum ImageType {

	CardPhotoTypeFront(1),
	CardPhotoTypeBack(2),
	UserProfile(3),
	CardMasterIcon(4);


	/**
	 * This is the stored key, and fromInt reverses it for keys 1 to 4.
	 */
	final int key;

	ImageType(int key) {
		this.key = key;
	}


	public int getKey() {
		return key;
	}

	/**
	 * Keys 1 to 4 are mapped; every other key yields UserProfile.
	 */
	public static ImageType fromInt(int key) {
		switch (key) {
			case 1:
				return CardPhotoTypeFront;
			case 2:
				return CardPhotoTypeBack;
			case 3:
				return UserProfile;
			case 4:
				return CardMasterIcon;
		}
		return UserProfile;
	}
}
