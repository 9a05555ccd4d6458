/*
 * Handles a tap in the image picker sheet's source grid by position alone; the item argument is
 * not read. Position 0 opens the system photo picker limited to images. Every other position goes
 * to the camera, which opens directly when the camera permission is already granted. Otherwise the
 * sheet asks for that permission first.
 */
package app.imagepicker;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.cards.CardsAdapter;
import app.settings.ViewState;

/**
 * Source grid of ImagePickerSheet: item 0 opens the photo picker, item 1 the camera, asking for the
 * camera permission first (request 101) when it is missing.
 */
public final class SourceItemClickListener implements CardsAdapter.OnCardClickListener {
    public final ImagePickerSheet sheet;

    public SourceItemClickListener(ImagePickerSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(int position, ViewState item) {
        // Any position other than 0 takes the camera path, not only position 1.
        if (position == 0) {
            sheet.galleryLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else if (ContextCompat.checkSelfPermission(sheet.requireContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            sheet.launchCamera();
        } else {
            // The permission is requested through the sheet itself, which receives the result
            // under request code 101.
            sheet.requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
        }
    }
}
