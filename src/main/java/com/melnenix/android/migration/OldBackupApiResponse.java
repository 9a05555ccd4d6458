/*
 * Wraps an old backup response as an ApiResponse holding the list of MigrationCardInstance
 * entries; getCardInstances returns that list as stored, without copying it.
 */
package com.melnenix.android.migration;

import androidx.annotation.Keep;

import com.solnodex.base.network.response.ApiResponse;

import java.util.List;

@Keep
public final class OldBackupApiResponse extends ApiResponse {
    private final List<MigrationCardInstance> CardInstances;

    public OldBackupApiResponse(List<MigrationCardInstance> CardInstances) {
        super();
        this.CardInstances = CardInstances;
    }

    public List<MigrationCardInstance> getCardInstances() {
        return CardInstances;
    }
}
