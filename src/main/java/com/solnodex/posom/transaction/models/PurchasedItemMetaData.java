/*
 * Item details for an invoice line: name, description, links, a raw picture string and three
 * identifiers.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class PurchasedItemMetaData {

    @SerializedName("name") public String Name;

    @SerializedName("description") public String Description;

    @SerializedName("productUrl") public String ProductURL;

    @SerializedName("pictureUrl") public String PictureURL;

    @SerializedName("pictureRaw") public String PictureRaw;

    /**
     * The serial, product and universal product codes each use IdentifierRepresentation, so each
     * carries its own data, channel and protocol.
     */
    @SerializedName("serialNumber") public IdentifierRepresentation SerialNumber;

    @SerializedName("productCode") public IdentifierRepresentation ProductCode;

    @SerializedName("universalProductCode") public IdentifierRepresentation UniversalProductCode;
}
