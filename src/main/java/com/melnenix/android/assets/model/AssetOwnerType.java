/*
 * Maps the kinds of asset owner to the integer keys 1 to 3 and back.
 */
package com.melnenix.android.assets.model;

public enum AssetOwnerType {

    User(1),
    CardInstance(2),
    CardMaster(3);

    final int key;

    AssetOwnerType(int key) {
        this.key = key;
    }


    public int getKey() {
        return key;
    }

    /**
     * Any unknown key, such as 0 or 4, falls back to User rather than failing.
     */
    public static AssetOwnerType fromInt(int key) {
        switch (key) {
            case 1:
                return User;
            case 2:
                return CardInstance;
            case 3:
                return CardMaster;
        }
        return User;
    }
}
