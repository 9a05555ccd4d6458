/*
 * Entity payload carrying a name, identifiers, categories, display fields, a verified flag and an
 * entity kind. _Type starts with a fixed tag at construction and is replaced when the JSON carries
 * "$type".
 */
package com.solnodex.security.envelope;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class EnvelopeEntityRecordData extends EnvelopeRecordData {
    @SerializedName("$type")
    public String _Type = "Core.Misc.EnvelopeEntityRecordData_v1, Core";

    public String Name;

    public String GenerationDate;

    public String EntityID;

    public String LocalEntityID;

    public List<Integer> Categories;

    public String CountryCode;

    public String PrimaryColor;

    public String Icon;

    public String Description;

    public Boolean IsVerified;

    public EnvelopeRecordEntityDataType EntityType;

    /**
     * Gson reads and writes these constants as the strings "4" and "5", and toInt returns the same
     * numbers.
     */
    @Keep
    public enum EnvelopeRecordEntityDataType {
        @SerializedName("4")
        Organization,
        @SerializedName("5")
        CardMaster;

        public int toInt() {
            switch (this) {
                case CardMaster:
                    return 5;
                case Organization:
                    return 4;
            }
            return 5;
        }
    }
}
