/*
 * Included master entries and excluded string entries, stored under "included" and "excluded".
 */
package com.solnodex.posom.transaction.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MastersAcceptance extends BaseItem {

    /**
     * Both lists start empty, so callers can add entries without null checks, and Gson leaves them
     * empty when the JSON omits the keys.
     */
    public MastersAcceptance() {
        Included = new ArrayList<>();
        Excluded = new ArrayList<>();
    }

    @SerializedName("included") public List<MasterInfo> Included;

    @SerializedName("excluded") public List<String> Excluded;
}
