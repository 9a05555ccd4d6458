/*
 * Lets the user search card icons by text, pick one from a grid, and returns the chosen image to
 * the caller as PNG bytes under the "IMAGE" extra with RESULT_OK. A term typed in the field, or
 * passed under the "DataItem" extra, starts a CardIconSearchTask, and each batch of results
 * replaces the adapter's list. Tapping an icon requests its image URL; a square bitmap goes
 * straight back, while a non-square one is saved to the MediaStore, cropped to a square, and
 * returned once the crop result arrives. croppedUri tracks that temporary MediaStore entry so it
 * can be deleted after returning or after a cancelled crop, and searchTask holds the single search
 * in flight.
 */
package com.melnenix.android.activities.card;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melnenix.a.b.d_2;
import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.data.CardIcon;
import com.melnenix.android.data.CardIconSearchTask;
import com.melnenix.android.data.CardSearchCallback;
import com.melnenix.android.managers.DialogManager;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.Logger;
import com.melnenix.android.utils.ViewUtils;
import com.melnenix.android.utils.crop.ImageCropper;
import com.melnenix.android.views.RoundedImageView;
import com.melnenix.android.views.loader.LoaderDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchCardIconActivity extends BaseActivity {

    RecyclerView iconRecycler;
    RecyclerView.LayoutManager layoutManager;
    EditText searchField;
    Toolbar toolbar;
    IconAdapter iconAdapter;
    final int spanCount = 2;
    GridLayoutManager gridLayoutManager;
    LoaderDialog loadingDialog;
    /**
     * Uri of the uncropped copy in the MediaStore. It is null when nothing is pending or after a
     * delete that removed rows.
     */
    private Uri croppedUri;
    /**
     * Only one search runs at a time: searchIcons cancels the previous one before starting
     * another, and onDestroy cancels whatever is left.
     */
    private CardIconSearchTask searchTask;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }

        // The adapter is nulled here, and showResults checks for null, so results that arrive
        // after this point are not applied.
        iconRecycler = null;
        layoutManager = null;
        iconAdapter = null;

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        loadingDialog = null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_card_icon);

        // Failures while setting up the toolbar are ignored, so the screen still opens.
        try {

            toolbar = (Toolbar) findViewById(R.id.tool_bar);
            a(toolbar);
            b().c(false);
            b().b(true);
            b().a(true);

            b().b(ViewUtils.getHomeIndicator(this));

        } catch (Exception e) {
        }

        searchField = (EditText) findViewById(R.id.searchEditText);
        searchField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the keyboard's search action starts a query, and only for non-empty text.
                // Returning true consumes that action, while other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {

                        if (searchField != null && searchField.getText().toString().length() > 0) {
                            searchIcons(searchField.getText().toString());
                        }

                    } catch (Exception e) {
                        Logger.logException(toString(), e);
                    }

                    return true;
                }

                return false;
            }
        });
        iconRecycler = (RecyclerView) findViewById(R.id.recycler_view);
        iconRecycler.setHasFixedSize(true);

        iconRecycler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        iconRecycler.setItemAnimator(new DefaultItemAnimator());
        // Turn off change animations for updated items
        try {
            ((DefaultItemAnimator) iconRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        } catch (Exception e) {
            Logger.logException(toString(), e);
        }

        // With spanCount 2 this gives 2 + 2 = 4 columns.
        gridLayoutManager = new GridLayoutManager(this, spanCount + 2);
        iconRecycler.setLayoutManager(gridLayoutManager);

        // The adapter starts with no items, so getItemCount returns 0 until the first results
        // arrive.
        iconAdapter = new IconAdapter(this, null, new OnIconSelectedListener() {
            @Override
            public void onIconSelected(CardIcon icon) {

                // The loader stays up until one of the bitmap callbacks below hides it.
                showLoading();

                // fetch download
                d_2.a().a(icon.getImageUrl(), new com.melnenix.a.b.f.a_2() {
                    @Override
                    public void a(String imageUri, View view) {
                    }

                    // On failure the loader is dismissed and an error dialog is shown. The
                    // activity stays open so another icon can be chosen.
                    @Override
                    public void a(String imageUri, View view, com.melnenix.a.b.a.b failReason) {
                        hideLoading();
                        DialogManager.getInstance().showImageLoadError(SearchCardIconActivity.this);
                    }

                    @Override
                    public void a(String imageUri, View view, Bitmap loadedImage) {
                        hideLoading();

                        // Only a square bitmap is returned as is. For example, a 200 by 150 image
                        // goes through cropBitmap first, while a 128 by 128 image is returned
                        // directly.
                        if (loadedImage.getWidth() != loadedImage.getHeight()) {
                            cropBitmap(loadedImage);
                        } else {
                            returnResult(loadedImage);
                        }
                    }

                    @Override
                    public void b(String imageUri, View view) {
                    }
                });
            }
        });

        iconRecycler.setAdapter(iconAdapter);

        // A term passed in the intent is searched at once and the keyboard is hidden. Without one,
        // the field takes focus and the keyboard is requested. Any exception here is ignored.
        try {
            String searchMessage = getIntent().getStringExtra("DataItem");

            if (searchMessage != null) {
                searchField.setText(searchMessage);
                searchIcons(searchMessage);
                DeviceUtils.hideKeyboard(this, searchField);
            } else {
                searchField.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Inserts the bitmap into the MediaStore under the title "CroppedImage" and parses the
     * returned path into a Uri. If both attempts fail, it returns null.
     */
    public Uri saveBitmapToMediaStore(Context context, Bitmap bitmap) {

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

        String path = null;
        try {
            path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "CroppedImage", null);
        } catch (Exception e) {
            Logger.logException(getClass().getSimpleName(), e);
        }
        if (path != null) {
            return Uri.parse(path);
        }

        // After a failed first insert, storage is prepared and the insert is retried exactly once.
        DeviceUtils.prepareStorage();

        // check again
        path = null;
        try {
            path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "CroppedImage", null);
        } catch (Exception e) {
            Logger.logException(getClass().getSimpleName(), e);
        }
        if (path != null) {
            return Uri.parse(path);
        }

        return null;
    }

    /**
     * Deletes the temporary MediaStore copy first, if there is one. croppedUri is cleared only
     * when the delete reports at least one row removed, and a failed delete does not stop the
     * result from being returned.
     */
    private void returnResult(Bitmap bitmap) {
        try {
            if (croppedUri != null) {
                if (getContentResolver().delete(croppedUri, null, null) > 0) {
                    croppedUri = null;
                }
            }
        } catch (Exception e) {
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The bytes go back to the caller under "IMAGE" with RESULT_OK, and the activity then
        // finishes.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        Intent intent = new Intent();
        intent.putExtra("IMAGE", byteArray);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    private void cropBitmap(Bitmap bitmap) {
        // If saving fails, only an error dialog is shown and no crop starts. Otherwise the saved
        // copy is cropped into the cache file "cropped" as a square no larger than 512 by 512.
        croppedUri = saveBitmapToMediaStore(this, bitmap);
        if (croppedUri == null) {

            DialogManager.getInstance().showImageSaveError(this);

        } else {
            Uri outputUri = Uri.fromFile(new File(getCacheDir(), "cropped"));
            ImageCropper.of(croppedUri, outputUri).asSquare().withMaxSize(512, 512).start(this);
        }
    }

    private void handleCropResult(final int resultCode, final Intent data) {

        // Needs both a result intent and RESULT_OK. The cropped image is read as bytes under
        // "IMAGE" and decoded into a Bitmap, and returnResult then re-encodes it as PNG.
        if (data != null && resultCode == RESULT_OK) {

            byte[] byteArray = data.getByteArrayExtra("IMAGE");
            Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

            returnResult(bmp);
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        // Every non-OK result stops here. For request code 6709, the one the crop result is
        // handled under, the uncropped MediaStore copy is also deleted.
        if (resultCode != RESULT_OK) {
            if (requestCode == 6709 && croppedUri != null) {
                try {
                    if (getContentResolver().delete(croppedUri, null, null) > 0) {
                        croppedUri = null;
                    }
                } catch (Exception e) {
                }
            }
            return;
        }

        // Only request code 6709 is handled; other OK results are ignored.
        switch (requestCode) {
            case 6709:
                handleCropResult(resultCode, data);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void searchIcons(String searchMessage) {
        // showResults hides this loader when results come back, including when the response is
        // null.
        showLoading();

        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }

        if (searchTask == null) {
            // onOffsetChanged and the isPager flag are ignored, so each onResults replaces the
            // whole list.
            this.searchTask = new CardIconSearchTask(new CardSearchCallback() {
                @Override
                public void onOffsetChanged(int offset) {
                }

                @Override
                public void onResults(ArrayList<CardIcon> response, boolean isPager) {
                    showResults(response);
                }
            });
        }

        // The query is set before start(), so the task has the term when it runs.
        searchTask.query = searchMessage;
        searchTask.start();
    }

    private void showResults(ArrayList<CardIcon> response) {

        if (iconAdapter != null && response != null) {
            iconAdapter.setItems(response);
            iconAdapter.notifyDataSetChanged();
        }

        hideLoading();
    }

    /**
     * The dialog is created on the first call and only shown again on later calls.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogManager.showLoader(this);
        } else {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public interface OnIconSelectedListener {
        void onIconSelected(CardIcon icon);
    }

    /**
     * Holds the icon list and turns a row click into an OnIconSelectedListener call with the
     * CardIcon at that adapter position.
     */
    public class IconAdapter extends RecyclerView.Adapter {
        public OnIconSelectedListener iconListener;
        private Context context;
        private List<CardIcon> items;

        public IconAdapter(Context context, List<CardIcon> items, OnIconSelectedListener listener) {
            this.items = items;
            this.context = context;
            this.iconListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int type) {

            return createIconViewHolder(viewGroup, type);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            bindIconViewHolder((IconViewHolder) holder, position);
        }

        public IconViewHolder createIconViewHolder(ViewGroup parent, int viewType) {

            // The row is inflated with a null parent, so no layout params from the RecyclerView
            // are applied to it.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_icon_item, null);

            IconViewHolder iconViewHolder = new IconViewHolder(v, new OnIconClickListener() {
                @Override
                public void onItemClick(int position) {

                    // NO_POSITION is what getAdapterPosition returns when the row is no longer
                    // bound to an item, and such clicks are dropped.
                    if (iconListener != null && position != RecyclerView.NO_POSITION) {
                        iconListener.onIconSelected(items.get(position));
                    }
                }
            });
            return iconViewHolder;
        }

        public void bindIconViewHolder(IconViewHolder holder, int position) {

            // The grid loads only the thumbnail URL; the full image URL is used on selection.
            d_2.a().a(items.get(position).getThumbnailUrl(), holder.image, d_2.b());
        }

        @Override
        public int getItemCount() {
            return this.items == null ? 0 : items.size();
        }

        /**
         * Copies into a new ArrayList, so later changes to the caller's list do not alter the
         * adapter. Callers must follow with a notify call, as showResults does.
         */
        public void setItems(List<CardIcon> items) {
            this.items = new ArrayList<CardIcon>(items);
        }
    }

    public interface OnIconClickListener {
        void onItemClick(int position);
    }

    /**
     * The whole row is clickable. Each click passes the row's current adapter position rather than
     * one captured at bind time, so the position stays right after the list changes.
     */
    public class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RoundedImageView image; // icon preview
        public OnIconClickListener listener;

        public IconViewHolder(final View rowView, OnIconClickListener listener) {
            super(rowView);

            rowView.setOnClickListener(this);
            image = (RoundedImageView) rowView.findViewById(R.id.imageView);
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {

            if (listener != null) {
                listener.onItemClick(this.getAdapterPosition());
            }
        }
    }
}
