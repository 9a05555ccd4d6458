package upload;

/**
 * Body of a profile-picture upload to the account server (user.ApiHolder.submit).
 */
public final class AssetPayload {
    public final String assetId;
    public final String format;
    public final String data;

    public AssetPayload(String assetId, String format, String data) {
        this.assetId = assetId;
        this.format = format;
        this.data = data;
    }
}
