/*
 * Turns a bitmap picked in the card pictures tab into two linked pieces that share one new asset
 * id. One is an AssetRecord that carries the bitmap for the file write. The other is an
 * AssetEntity row that records the card, owner type, image type and mime type. The file is written
 * first and the row inserted after it, both on the io scheduler.
 */
package app.cardpicture;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.melnenix.android.assets.model.AssetFormat;
import com.melnenix.android.assets.model.AssetOwnerType;
import com.melnenix.android.assets.model.AssetRecord;
import com.melnenix.android.assets.model.ImageType;
import com.melnenix.android.utils.MelneNix;
import com.solnodex.data.assets.entities.AssetEntity;

import app.imagepicker.ImagePickerSheet;
import app.storage.AssetFileWriter;
import assets.AssetRepository;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import locator.ServiceLocator;
import model.Card;
import util.IdGenerator;

/**
 * Picker listener of the card pictures tab: stores the picked picture as an asset of the card (the
 * file and its row). The tab's query on the asset rows then lists it.
 */
public final class PickerCallback implements ImagePickerSheet.OnImageSelectedListener {
    public final Fragment fragment;

    public PickerCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onImageReady(Bitmap bitmap) {
        // The card is read from the fragment's arguments under the key card; requireArguments
        // throws when the fragment has no arguments.
        Card card = fragment.requireArguments().getParcelable("card");
        AssetRecord asset = new AssetRecord();
        // This one generated id links the saved file to its database row.
        asset.assetId = IdGenerator.newId();
        asset.fileName = card.ID;
        asset.owner = AssetOwnerType.CardInstance;
        asset.imageType = ImageType.CardPhotoTypeFront;
        asset.format = AssetFormat.BITMAP;
        asset.bitmap = bitmap;
        AssetEntity entity = new AssetEntity();
        entity.id = asset.assetId;
        entity.entityId = card.ID;
        // The row stores the enums' keys rather than the enum values.
        entity.entityType = asset.owner.getKey();
        entity.type = asset.imageType.getKey();
        entity.mimeType = "image/webp";
        AssetRepository repository = (AssetRepository) ServiceLocator.get(AssetRepository.class);
        // andThen subscribes to the insert only after saveBitmap completes, so a write that throws
        // skips the insert. Errors from either step are printed and otherwise dropped.
        Completable.fromAction(new AssetFileWriter(MelneNix.appContext, asset)::saveBitmap)
                .andThen(repository.dao.insertAsync(entity))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Throwable::printStackTrace);
    }
}
