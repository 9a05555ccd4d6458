package assets;

import app.assets.AssetDao;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solnodex.data.assets.entities.AssetEntity;

import java.util.ArrayList;

/**
 * Repository of the asset rows (card pictures, profile picture), stored through AssetDao.
 */
public class AssetRepository {
    public final AssetDao dao;

    public AssetRepository(AssetDao dao) {
        this.dao = dao;
    }

    /**
     * Reads the assets a backup wrote (keys as in BackupWorker) and inserts them all at once.
     * Every element must be a JSON object; missing keys leave the entity's defaults.
     */
    public boolean importData(JsonArray data) {
        ArrayList<AssetEntity> assets = new ArrayList<>();
        for (JsonElement element : data) {
            JsonObject obj = element.getAsJsonObject();
            AssetEntity asset = new AssetEntity();
            if (obj.has("id")) asset.id = obj.get("id").getAsString();
            if (obj.has("entity_id")) asset.entityId = obj.get("entity_id").getAsString();
            if (obj.has("entity_type")) asset.entityType = obj.get("entity_type").getAsInt();
            if (obj.has("mime_type")) asset.mimeType = obj.get("mime_type").getAsString();
            if (obj.has("type")) asset.type = obj.get("type").getAsInt();
            if (obj.has("metadata")) asset.metadata = obj.get("metadata").getAsString();
            assets.add(asset);
        }
        dao.insertAll(assets);
        return true;
    }
}
