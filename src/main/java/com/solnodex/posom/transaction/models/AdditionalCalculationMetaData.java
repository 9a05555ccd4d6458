/*
 * Gson-mapped descriptive data for a calculation: a name, a description, a picture given either
 * raw or by URL, and a definition URL.
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

public class AdditionalCalculationMetaData {
    @SerializedName("definitionUrl")
    public String DefinitionURL;
    @SerializedName("description")
    public String Description;
    @SerializedName("name")
    public String Name;
    @SerializedName("pictureRaw")
    public String PictureRaw;
    @SerializedName("pictureUrl")
    public String PictureURL;
}
