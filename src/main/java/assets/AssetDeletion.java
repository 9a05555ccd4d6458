package assets;

import android.content.Context;

import app.storage.AssetFileWriter;

import com.melnenix.android.assets.model.AssetOwnerType;
import com.melnenix.android.assets.model.AssetRecord;
import com.solnodex.data.assets.entities.AssetEntity;

import java.util.concurrent.Callable;

/**
 * Deletes the assets of one card, matched by its synced id or its local id: each asset's file,
 * then the rows. call always returns null.
 */
public final class AssetDeletion implements Callable<Object> {
    public final AssetRepository repository;
    public final String syncedId;
    public final String id;
    public final Context context;

    public AssetDeletion(AssetRepository repository, String syncedId, String id, Context context) {
        this.repository = repository;
        this.syncedId = syncedId;
        this.id = id;
        this.context = context;
    }

    @Override
    public Object call() {
        for (AssetEntity asset : repository.dao.getByEntity(syncedId, id)) {
            AssetRecord record = new AssetRecord();
            record.assetId = asset.id;
            record.fileName = asset.entityId;
            record.owner = asset.entityType == null ? AssetOwnerType.CardInstance : AssetOwnerType.fromInt(asset.entityType);
            AssetFileWriter.resolveAssetFile(context, record).delete();
        }
        // countByEntity runs the delete of the rows.
        repository.dao.countByEntity(syncedId, id);
        return null;
    }
}
