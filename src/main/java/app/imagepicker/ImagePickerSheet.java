/*
 * Bottom sheet that offers two image sources, gallery and camera, in a three-column grid and
 * delivers the chosen bitmap to an OnImageSelectedListener. Gallery picks come back through
 * galleryLauncher and are decoded by ImageDecodeTask on the sheet's single-thread executor. Camera
 * capture uses request code 133; the oriented bitmap goes to the crop activity, whose result
 * arrives as request code 6709 and is handed 150 ms later to ImageResultDelivery, which dismisses
 * the sheet and calls the listener. onDestroy clears the listener and shuts down the executor.
 */
package app.imagepicker;

import app.ui.binding.RecyclerWithTextBinding;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.android.R;
import com.melnenix.android.crop.CropImageActivity2;
import com.melnenix.android.cropper.CropOptions;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.cards.CardsAdapter;
import app.settings.ViewState;
import app.ui.grid.GridSpacingDecoration;
import app.util.CameraImageHelper;
import app.util.PermissionUtils;

import views.ViewLookup;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImagePickerSheet extends BottomSheetDialogFragment {

    public RecyclerWithTextBinding binding;
    public CropOptions cropOptions;
    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the fragment is created.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> galleryLauncher;
    /**
     * One worker thread, so decodes run one at a time in submission order; once onDestroy shuts it
     * down, further execute calls are rejected.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Receives the final bitmap from ImageResultDelivery; when null, the result is dropped.
     */
    public OnImageSelectedListener listener;
    /**
     * Optional header text, applied in onCreateView only when non-null.
     */
    public String title;

    public interface OnImageSelectedListener {
        void onImageReady(Bitmap bitmap);
    }

    public ImagePickerSheet() {
        // The picker reports null when the user closes it without choosing, so nothing is queued.
        ActivityResultLauncher<PickVisualMediaRequest> mediaPickerSheet = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                executor.execute(new ImageDecodeTask(this, this.requireActivity(), uri));
            }
        });
        this.galleryLauncher = mediaPickerSheet;
    }

    public final void launchCamera() {
        PermissionUtils.refreshPremiumStatus();
        // Standard camera-capture intent; quickCapture asks the camera app to return right after
        // one shot.
        Intent imagePickerSheet = new Intent("android.media.action.IMAGE_CAPTURE");
        imagePickerSheet.putExtra("return-data", true);
        imagePickerSheet.putExtra("android.intent.extra.quickCapture", true);
        Uri imageUri = CameraImageHelper.getImageUri(this.requireActivity());
        // Without an output URI the camera app writes no full-size file and returns only a small
        // thumbnail in the result intent.
        if (imageUri != null) {
            imagePickerSheet.putExtra("output", imageUri);
        }
        // 133 is matched in onActivityResult to recognise this capture.
        startActivityForResult(imagePickerSheet, 133);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 133) {
            try {
                // Any exception while loading or starting the crop is swallowed by the catch
                // below.
                Bitmap bitmap = CameraImageHelper.loadOrientedBitmap(this.requireActivity(), resultCode, data);
                if (bitmap != null) {
                    (new Thread(new TempImageCleanup(this.requireActivity()))).start();
                    // Defaults are created once and then reused, and options set beforehand by a
                    // caller are kept: free aspect ratio with a 200 by 200 output.
                    if (this.cropOptions == null) {
                        this.cropOptions = new CropOptions();
                        this.cropOptions.fixAspectRatio = false;
                        this.cropOptions.outputWidth = 200;
                        this.cropOptions.outputHeight = 200;
                    }
                    CropImageActivity2.startCropActivity(this, bitmap, "", this.cropOptions);
                }
            } catch (Exception e) {
                // a camera result that cannot be read is ignored
            }
        } else if (requestCode == 6709) {
            // Delivered only while the view exists; the no-argument Handler binds to this thread's
            // looper, so ImageResultDelivery runs on the main thread 150 ms later.
            if (getView() != null) {
                Handler handler = new Handler();
                ImageResultDelivery activityRunnable = new ImageResultDelivery(this, resultCode, data);
                handler.postDelayed(activityRunnable, 150L);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View recyclerWithTextBinding = inflater.inflate(R.layout.fragment_media_picker_bottom_sheet,
                container, false);
        // i tracks the ID being looked up so the exception names the first missing view; for
        // example, a found recycler but a missing text view reports text_view.
        int i = R.id.recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(R.id.recycler_view,
                recyclerWithTextBinding);
        if (recyclerView != null) {
            i = R.id.text_view;
            TextView textView = (TextView) ViewLookup.findChildViewById(R.id.text_view,
                    recyclerWithTextBinding);
            if (textView != null) {
                this.binding = new RecyclerWithTextBinding((ConstraintLayout) recyclerWithTextBinding, recyclerView, textView);
                if (title != null) {
                    textView.setText(title);
                }
                this.binding.list.setHasFixedSize(true);
                this.binding.list.setVerticalFadingEdgeEnabled(false);
                this.binding.list.setScrollBarFadeDuration(0);
                this.binding.list.setScrollbarFadingEnabled(false);
                // Three columns, so the two source tiles share the first row.
                GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
                this.binding.list.setLayoutManager(layoutManager);
                ArrayList<ViewState> arrayList = new ArrayList<>();
                // ViewState fields are reused here: index holds the drawable and count the colour
                // resource; list order is gallery then camera.
                ViewState aColorModelVRelatedItem = new ViewState();
                aColorModelVRelatedItem.index = R.drawable.gallery_icon;
                aColorModelVRelatedItem.count = R.color.card_type_money;
                aColorModelVRelatedItem.text = getString(R.string.card_icon_source_galley);
                arrayList.add(aColorModelVRelatedItem);
                ViewState aColorModelVRelatedItem2 = new ViewState();
                aColorModelVRelatedItem2.index = R.drawable.camera_icon;
                aColorModelVRelatedItem2.count = R.color.card_type_keys;
                aColorModelVRelatedItem2.text = getString(R.string.card_icon_source_camera);
                arrayList.add(aColorModelVRelatedItem2);
                this.binding.list.setHasFixedSize(true);
                RecyclerView recyclerView2 = this.binding.list;
                // Grid spacing equals the double default margin, in pixels.
                int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.default_margin_double);
                recyclerView2.addItemDecoration(new GridSpacingDecoration(dimensionPixelOffset));
                // Taps on a tile go to SourceItemClickListener, which is given this sheet.
                CardsAdapter serviceCategoryAdapter = new CardsAdapter(this.getContext(), arrayList, new SourceItemClickListener(this));
                this.binding.list.setAdapter(serviceCategoryAdapter);
                return this.binding.root;
            }
        }
        // Reached only when either view lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(recyclerWithTextBinding.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // With the listener nulled, a delayed ImageResultDelivery running after destruction skips
        // the callback.
        this.listener = null;
        executor.shutdown();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // If request is cancelled, the result arrays are empty.
            case 101: {
                // Only the first result is checked; a grant launches the camera, anything else
                // shows the rationale toast. Other request codes are ignored.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    Toast.makeText(getContext(), getString(R.string.rationale_camera),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
