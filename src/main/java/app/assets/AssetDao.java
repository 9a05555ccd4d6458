package app.assets;

import com.solnodex.data.assets.entities.AssetEntity;

import java.util.ArrayList;

import app.async.AsyncResult;

import app.live.LiveResult;

public abstract class AssetDao {

    public abstract ArrayList getAll();

    public abstract AsyncResult insertAsync(AssetEntity... assets);

    public abstract long[] insertAll(ArrayList<AssetEntity> assets);

    /**
     * Rows whose EntityID equals either argument are returned.
     */
    public abstract ArrayList getByEntity(String deckAsset1, String deckAsset2);

    public abstract LiveResult getLiveByEntity(String deckAsset1, String deckAsset2);

    /**
     * The implementation runs a delete for rows matching either id and returns the number of rows
     * removed.
     */
    public abstract int countByEntity(String entity, String entitySmall);

}
