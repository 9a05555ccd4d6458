/*
 * Declares the asset data access methods: blocking reads, a reactive read, blocking and deferred
 * inserts, and one write that takes two entity ids and returns an int.
 */
package app.assets;

import com.solnodex.data.assets.entities.AssetEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.List;

public abstract class AssetDao {

    public abstract ArrayList<AssetEntity> getAll();

    public abstract Completable insertAsync(AssetEntity... assets);

    public abstract long[] insertAll(ArrayList<AssetEntity> assets);

    public abstract ArrayList<AssetEntity> getByEntity(String deckAsset1, String deckAsset2);

    public abstract Flowable<List<AssetEntity>> getLiveByEntity(String deckAsset1, String deckAsset2);

    /**
     * The implementation given deletes rows whose EntityID equals either argument and returns the
     * number of rows it deleted.
     */
    public abstract int countByEntity(String entity, String entitySmall);

}
