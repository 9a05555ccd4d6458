/*
 * Lets the user pick a card icon from web search results, the device gallery or a new camera
 * photo, then passes the chosen image and the card name on to CreateCardCategoryActivity. Web
 * results come from a CardIconSearchTask whose callback fills IconAdapter; tapping a result
 * downloads the full image through ImageLoader. Every image source ends in
 * processPickedBitmap-style logic: non-square bitmaps go through a 1:1 crop activity, and square
 * ones go to openCategoryScreen. Gallery and camera launches, and saving a downloaded image, wait
 * for the matching runtime permission. The final PNG bytes travel through the static
 * CardManager.iconBytes rather than the Intent.
 */
package com.melnenix.android.activities.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnenix.lib.imageloader.ImageLoader;
import com.melnenix.lib.imageloader.model.FailReason;
import com.melnenix.lib.imageloader.listener.ImageLoadingListener;
import com.melnenix.android.R;
import com.melnenix.android.activities.base.BaseActivity;
import com.melnenix.android.search.CardIconSearchTask;
import com.melnenix.android.search.CardSearchCallback;
import com.melnenix.android.search.CardIcon;
import com.melnenix.android.cropper.CropOptions;
import com.melnenix.android.managers.CardManager;
import com.melnenix.android.managers.DialogManager;
import com.melnenix.android.utils.ActivityBitmapReader;
import com.melnenix.android.utils.BitmapUtils;
import com.melnenix.android.utils.CameraHelper;
import com.melnenix.android.utils.DeviceUtils;
import com.melnenix.android.utils.Logger;
import com.melnenix.android.utils.ViewUtils;
import com.melnenix.android.utils.ask.PermissionRequest;
import com.melnenix.android.utils.crop.CropImageActivity2;
import com.melnenix.android.views.RoundedImageView;
import com.melnenix.android.views.SecurityDialog;
import com.melnenix.android.views.loader.LoaderDialog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CreateCardIconActivity extends BaseActivity {

    /**
     * Choosing a source only changes which of the three containers setIconSource draws at full
     * opacity.
     */
    public enum CardIconSource {
        CardIconSourceWeb,
        CardIconSourceGallery,
        CardIconSourceCamera
    }

    RelativeLayout searchWebContainer;
    RelativeLayout galleryContainer;
    RelativeLayout cameraContainer;

    EditText cardNameEditText;
    TextView cardNameLimitTextView;
    /**
     * Alpha given to every source container that is not the selected one; the selected one is
     * reset to 1.0.
     */
    float dimAlpha = 0.4f;
    CardIconSource iconSource;

    /**
     * Set only from the incoming "DataItem" extra; when non-empty, openCategoryScreen sends it in
     * preference to whatever is in the text box.
     */
    String cardName;
    RecyclerView recyclerView;
    GridLayoutManager gridLayoutManager;
    IconAdapter iconAdapter;

    TextView emptyView;

    LoaderDialog loadingDialog;

    /**
     * At most one search task is held at a time: searchIcons cancels the previous one before
     * starting a new one, and onDestroy cancels the last one.
     */
    private CardIconSearchTask searchTask;

    /**
     * Minimum width and height, in pixels, that an image must have, and also the side of the
     * square the crop screen produces.
     */
    int iconSize = 200;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_card_icon);

        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.card_icon));
            a(toolbar);
            //noinspection ConstantConditions
            b().c(true);
            b().b(true);
            b().a(true);
            //noinspection ConstantConditions
            b().b(ViewUtils.getHomeIndicator(this));
            int statusColor = DeviceUtils.getStatusBarColor(this);
            ViewUtils.setStatusBarColor(this, null, statusColor);
        }catch (Exception ignored){

        }

        emptyView = (TextView) findViewById(R.id.empty_view);

        cardNameLimitTextView = (TextView) findViewById(R.id.cardNameLimitTextView);

        cardNameEditText = (EditText) findViewById(R.id.cardNameEditText);
        cardNameEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The remaining count is worked out from a limit of 25 characters; for example, typing
            // "Coffee" (6 characters) shows 19.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int count1 = 25;
                int remaing = count1 - cardNameEditText.getText().length();
                cardNameLimitTextView.setText(String.valueOf(remaing));
            }
        });
        cardNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView exampleView, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query, and only when the text is
                // non-empty; the keyboard is then hidden.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        if (cardNameEditText != null && cardNameEditText.getText().toString().length() > 0) {
                            searchIcons(cardNameEditText.getText().toString());
                            DeviceUtils.hideKeyboardFor(CreateCardIconActivity.this,cardNameEditText);
                        }
                    }catch (Exception e){
                        Logger.error(toString(),e);
                    }

                    // Returning true consumes the search action so the keyboard does not handle it
                    // again; any other action returns false and gets the default behaviour.
                    return true;
                }
                return false;
            }
        });

        ((ImageView)findViewById(R.id.searchWebBackground)).setBackground(
                DeviceUtils.getTintedBackground(this,R.color.card_type_loyalty)
        );

        ((ImageView)findViewById(R.id.galleryBackground)).setBackground(
                DeviceUtils.getTintedBackground(this,R.color.card_type_money)
        );

        ((ImageView)findViewById(R.id.cameraBackground)).setBackground(
                DeviceUtils.getTintedBackground(this,R.color.card_type_keys)
        );

        searchWebContainer = (RelativeLayout) findViewById(R.id.searchWebContainer);
        // Returning false leaves the touch unconsumed, so the container still receives the rest of
        // the gesture.
        searchWebContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setIconSource(CardIconSource.CardIconSourceWeb);
                return false;
            }
        });

        galleryContainer = (RelativeLayout) findViewById(R.id.galleryContainer);
        galleryContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showGalleryInfo();
                return false;
            }
        });

        cameraContainer = (RelativeLayout) findViewById(R.id.cameraContainer);
        cameraContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showCameraInfo();
                return false;
            }
        });

        // The web source starts out highlighted, because typing a name and searching is the
        // default way to get an icon.
        setIconSource(CardIconSource.CardIconSourceWeb);

        //init recycler
        recyclerView = (RecyclerView)findViewById(R.id.recycler_view);
        // Item size does not depend on the adapter's contents, so RecyclerView can skip
        // re-measuring itself when the list changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalFadingEdgeEnabled(false);
        recyclerView.setScrollBarFadeDuration(0);
        recyclerView.setScrollbarFadingEnabled(false);
        recyclerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Turning off change animations stops items from cross-fading when notifyDataSetChanged
        // rebinds the grid; the cast is wrapped so that a different animator type only gets
        // logged.
        try {
            ((DefaultItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }catch (Exception e){
            Logger.error(toString(),e);
        }

        // use a three-column grid layout manager
        gridLayoutManager = new GridLayoutManager(this,3);
        recyclerView.setLayoutManager(gridLayoutManager);

        // specify an adapter
        iconAdapter = new IconAdapter(null, new OnCardPickedListener() {
            @Override
            public void onCardPicked(final CardIcon card) {

                //show loader
                showLoader();
                // The full-size image URL is loaded here, while the grid shows only thumbnails;
                // the loader stays visible until loading fails or completes.
                ImageLoader.getInstance().loadImage(card.getImageUrl(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        //hide loader
                        hideLoader();
                        DialogManager.getInstance().showImageLoadFailedAlert(CreateCardIconActivity.this);
                    }

                    @Override
                    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                        //hide loader
                        hideLoader();
                        // On devices with runtime permissions and no storage access, processing
                        // waits for onGranted; a plain denial does nothing, and a permanent one
                        // offers the settings alert. Older devices, or ones that already have
                        // permission, go straight to processing.
                        if (DeviceUtils.needsRuntimePermissions()){
                            if (!DeviceUtils.hasPermissions(CreateCardIconActivity.this,DeviceUtils.STORAGE_PERMISSIONS)){
                                //request permission
                                PermissionRequest.with(CreateCardIconActivity.this)
                                        .permissions(DeviceUtils.STORAGE_PERMISSIONS)
                                        .rationale(getString(R.string.rationale_storage))
                                        .callback(new PermissionRequest.PermissionCallback() {
                                    @Override
                                    public void onDenied(List<String> deniedPermissionlist) {

                                    }

                                    @Override
                                    public void onPermanentlyDenied(List<String> permissionList) {
                                        // The settings alert is shown only when the callback
                                        // actually lists some permanently denied permissions.
                                        if (permissionList != null && permissionList.size() > 0){
                                            DialogManager.getInstance().showPermissionSettingsAlert(CreateCardIconActivity.this,DeviceUtils.STORAGE_PERMISSIONS,null);
                                        }
                                    }

                                    @Override
                                    public void onGranted() {
                                        processPickedBitmap(bitmap);
                                    }
                                }).request();
                            }else {
                                processPickedBitmap(bitmap);
                            }
                        }else {
                            processPickedBitmap(bitmap);
                        }

                    }

                    @Override
                    public void onLoadingCancelled(String s, View view) {

                    }
                });

            }
        });
        recyclerView.setAdapter(iconAdapter);

        try {
            // CreateCardNameActivity puts the typed name in this extra; when present the box is
            // prefilled and a search runs at once, and otherwise the box is focused and the
            // keyboard requested.
            String data = getIntent().getStringExtra("DataItem");
            if (data != null){
                cardNameEditText.setText(data);
                cardName = data;
                searchIcons(data);
                DeviceUtils.hideKeyboardFor(this,cardNameEditText);
            }else {
                cardNameEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(cardNameEditText, InputMethodManager.SHOW_IMPLICIT);
            }
        }catch (Exception ignored){

        }

        // In right-to-left layouts the labels shrink to 14sp, the grid padding is mirrored, the
        // name is right-aligned and the character counter moves to the left edge.
        if (DeviceUtils.isRtl()){
            ((TextView)findViewById(R.id.searchWebTextView)).setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            ((TextView)findViewById(R.id.cameraTextView)).setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            ((TextView)findViewById(R.id.galleryTextView)).setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            recyclerView.setPadding(DeviceUtils.dpToPx(25),DeviceUtils.dpToPx(10),DeviceUtils.dpToPx(20),0);
            cardNameEditText.setGravity(Gravity.RIGHT);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardNameLimitTextView.getLayoutParams();
            // RelativeLayout.LayoutParams.removeRule exists only from API 17 (JELLY_BEAN_MR1), so
            // older versions hide the counter instead of moving it.
            if (DeviceUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR1){
                cardNameLimitTextView.setVisibility(View.GONE);
            }else {
                params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            cardNameLimitTextView.setLayoutParams(params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling here ties the search to this activity's lifetime; clearing the field drops
        // the reference to the task and its callback.
        if (searchTask != null) {
            searchTask.cancel(true);
            searchTask = null;
        }
    }

    private void processPickedBitmap(Bitmap bitmap){
        // Square images skip cropping; for example, a 512x512 image goes straight to
        // openCategoryScreen, while a 640x480 one is sent to cropBitmap first.
        if (bitmap.getWidth() != bitmap.getHeight()){
            cropBitmap(bitmap);
        }else {
            openCategoryScreen(bitmap);
        }
    }

    private void launchGalleryPicker(){
        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.setType("image/*");
        // Request code 122 marks a gallery result in onActivityResult.
        startActivityForResult(photoPickerIntent, 122);
    }
    /**
     * After the user dismisses the alert, storage permission is checked or requested and then the
     * system content picker for images is opened.
     */
    private void showGalleryInfo(){
        new SecurityDialog.AlertDialogBuilder(this)
                .setStyle(SecurityDialog.AlertStyle.AlertStyleTitleMessageButton)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.camera_card_info_alert_message))
                .setButtonText(getString(R.string.ok))
                .setGravity(Gravity.CENTER)
                .setOnButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DeviceUtils.needsRuntimePermissions()){
                            if (!DeviceUtils.hasPermissions(CreateCardIconActivity.this,DeviceUtils.STORAGE_PERMISSIONS)){
                                //request permission
                                PermissionRequest.with(CreateCardIconActivity.this)
                                        .permissions(DeviceUtils.STORAGE_PERMISSIONS)
                                        .rationale(getString(R.string.rationale_storage))
                                        .callback(new PermissionRequest.PermissionCallback() {
                                    @Override
                                    public void onDenied(List<String> deniedPermissionlist) {

                                    }

                                    @Override
                                    public void onPermanentlyDenied(List<String> permissionList) {
                                        if (permissionList != null && permissionList.size() > 0){
                                            DialogManager.getInstance().showPermissionSettingsAlert(CreateCardIconActivity.this,DeviceUtils.STORAGE_PERMISSIONS,null);
                                        }
                                    }

                                    @Override
                                    public void onGranted() {
                                        launchGalleryPicker();
                                    }
                                }).request();
                            }else {
                                launchGalleryPicker();
                            }
                        }else {
                            launchGalleryPicker();
                        }

                    }
                }).build().display();

    }

    private void launchCamera(){
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT is added only when CameraHelper supplies a URI;
        // CameraHelper.getCapturedBitmap later reads the result from that URI or from the returned
        // data.
        cameraIntent.putExtra("return-data", true);
        cameraIntent.putExtra(MediaStore.EXTRA_QUICK_CAPTURE, true);
        Uri uri = CameraHelper.getOutputUri(this);
        if (uri != null){
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // Request code 133 marks a camera result in onActivityResult.
        startActivityForResult(cameraIntent, 133);
    }
    /**
     * Same flow as showGalleryInfo, but it checks camera permissions and launches the camera.
     */
    private void showCameraInfo(){
        new SecurityDialog.AlertDialogBuilder(this)
                .setStyle(SecurityDialog.AlertStyle.AlertStyleTitleMessageButton)
                .setTitle(getString(R.string.warning))
                .setMessage(getString(R.string.camera_card_info_alert_message))
                .setButtonText(getString(R.string.ok))
                .setGravity(Gravity.CENTER)
                .setOnButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (DeviceUtils.needsRuntimePermissions()){
                            if (!DeviceUtils.hasPermissions(CreateCardIconActivity.this,DeviceUtils.CAMERA_PERMISSIONS)){
                                //request permission
                                PermissionRequest.with(CreateCardIconActivity.this)
                                        .permissions(DeviceUtils.CAMERA_PERMISSIONS)
                                        .rationale(getString(R.string.rationale_camera))
                                        .callback(new PermissionRequest.PermissionCallback() {
                                    @Override
                                    public void onDenied(List<String> deniedPermissionlist) {

                                    }

                                    @Override
                                    public void onPermanentlyDenied(List<String> permissionList) {
                                        if (permissionList != null && permissionList.size() > 0){
                                            DialogManager.getInstance().showPermissionSettingsAlert(CreateCardIconActivity.this,DeviceUtils.CAMERA_PERMISSIONS,null);
                                        }
                                    }

                                    @Override
                                    public void onGranted() {
                                        launchCamera();
                                    }
                                }).request();
                            }else {
                                launchCamera();
                            }
                        }else {
                            launchCamera();
                        }

                    }
                }).build().display();
    }

    /**
     * Dims all three containers first and then restores full opacity on the selected one, so
     * exactly one appears active whatever was selected before.
     */
    private void setIconSource(CardIconSource source){
        iconSource = source;

        searchWebContainer.setAlpha(dimAlpha);
        galleryContainer.setAlpha(dimAlpha);
        cameraContainer.setAlpha(dimAlpha);

        switch (source){
            case CardIconSourceWeb:{
                searchWebContainer.setAlpha(1.0f);
            }
                break;
            case CardIconSourceGallery:
                galleryContainer.setAlpha(1.0f);
                break;
            case CardIconSourceCamera:
                cameraContainer.setAlpha(1.0f);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The first call only creates the dialog through createLoader; later calls reuse it and call
     * show(). hideLoader acts only when the dialog exists and is showing, so unmatched calls do
     * nothing.
     */
    private void showLoader(){
        if (loadingDialog == null){
            loadingDialog = DialogManager.createLoader(this,false);
        }else {
            loadingDialog.show();
        }
    }

    private void hideLoader(){
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * The loader is shown before the task starts and is hidden by showResults on success or by
     * onFailure. The cached flag passed to onResults is not used, so cached and fresh results are
     * displayed the same way.
     */
    private void searchIcons(String searchString){
        showLoader();

        if (searchTask != null){
            searchTask.cancel(true);
            searchTask = null;
        }

        if (searchTask == null){
            searchTask = new CardIconSearchTask(new CardSearchCallback() {
                @Override
                public void onResults(ArrayList<CardIcon> arrayList,boolean cached) {
                    showResults(arrayList);
                }

                @Override
                public void onFailure(int status) {
                    hideLoader();
                }
            });
        }

        // The query must be assigned before start(), because the task is created without it.
        searchTask.query = searchString;
        searchTask.start();
    }

    /**
     * An empty list shows the empty view, and a non-empty one shows the grid; a null list leaves
     * both views and the adapter unchanged. The loader is hidden in every case.
     */
    private void showResults(ArrayList<CardIcon> cards){
        if (iconAdapter != null){
            if (cards != null){
                if (cards.size() == 0){
                    showEmptyView();
                }else {
                    showRecyclerView();
                }
                iconAdapter.setCards(cards);
                iconAdapter.notifyDataSetChanged();
            }
        }

        hideLoader();
    }

    private void showEmptyView(){
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showRecyclerView(){
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Images below iconSize in either checked dimension are rejected with an alert. Otherwise the
     * bitmap is encoded as PNG (lossless, so the quality value 100 has no effect) and the bytes
     * are stored in CardManager before the category screen starts.
     */
    private void openCategoryScreen(Bitmap bitmap){

        if (!BitmapUtils.hasMinimumSize(bitmap,iconSize,iconSize)){
           try {
               DialogManager.getInstance().showAlert(this,getString(R.string.icon_size_alert_title),getString(R.string.icon_size_alert_message),null);
           }catch (Exception e){

           }
            return;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Intent createCardCategory = new Intent(this,CreateCardCategoryActivity.class);

        // The bytes go through this static field rather than an Intent extra;
        // CreateCardCategoryActivity has to read them from CardManager.
        CardManager.iconBytes = byteArray;
        // A non-empty name from the incoming extra wins; otherwise the current text is sent, which
        // may be an empty string.
        if (cardName != null && cardName.length() > 0){
            createCardCategory.putExtra("card", cardName);
        }else {
            createCardCategory.putExtra("card", cardNameEditText.getText().toString());
        }

        startActivity(createCardCategory);
    }

    /**
     * Runs the same minimum-size check as openCategoryScreen before cropping, so an image too
     * small to yield a 200x200 square never reaches the crop screen.
     */
    private void cropBitmap(Bitmap bitmap){
        //crop bitmap
        if (!BitmapUtils.hasMinimumSize(bitmap,iconSize,iconSize)){
            DialogManager.getInstance().showAlert(this,getString(R.string.icon_size_alert_title),getString(R.string.icon_size_alert_message),null);
            return;
        }
        CropOptions options = new CropOptions();
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        options.fixAspectRatio = true;
        // Both output sides are set to iconSize, so a confirmed crop comes back as a 200x200
        // square, which passes openCategoryScreen's size check.
        options.outputHeight = options.outputWidth = iconSize;
        CropImageActivity2.startWithDataItem(this,bitmap,getString(R.string.icon_crop_title),options);
    }

    /**
     * Only a successful crop with result data is passed on; a cancelled crop or missing data
     * leaves the user on this screen.
     */
    private void handleCropResult(int resultCode, Intent result) {
        if (result != null) {
            if (resultCode == Activity.RESULT_OK) {
                Bitmap bitmap = (Bitmap) ActivityBitmapReader.getInstance().readBitmap(result);
                openCategoryScreen(bitmap);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, so cancelled pickers, camera and crop results are all ignored
        // here.
        if (resultCode == -1){
            if(requestCode == 122) {
                //from gallery
                try {
                    if (data != null && data.getData() != null){
                        Uri selectedImageUri = data.getData();
                        if (selectedImageUri != null) {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                            if (bitmap != null){
                                // The gallery bitmap is re-oriented from the image's URI before
                                // the square check, so width and height are compared in the
                                // orientation the user actually sees.
                                Bitmap rotated = BitmapUtils.fixOrientation(bitmap,selectedImageUri,false);
                                if (rotated.getHeight() != rotated.getWidth()){
                                    //crop bitmap
                                    cropBitmap(rotated);
                                }else {
                                    openCategoryScreen(rotated);
                                }

                                // The URI is released only after the bitmap has been handed to
                                // cropBitmap or openCategoryScreen.
                                BitmapUtils.releaseImage(this,selectedImageUri);
                            }else {
                                DialogManager.getInstance().showImageLoadFailedAlert(this);
                            }
                        }
                    }
                }catch (IOException e){
                    DialogManager.getInstance().showImageLoadFailedAlert(this);
                }
            } else if (requestCode == 133){
                //take photo
                try {
                    // Any exception while reading the photo, including a null bitmap reaching the
                    // size comparison, is swallowed, so the user simply stays on this screen.
                    Bitmap bitmap = CameraHelper.getCapturedBitmap(this,resultCode,data);
                    BitmapUtils.releaseImage(this,CameraHelper.getOutputUri(this));
                    if (bitmap.getHeight() != bitmap.getWidth()){
                        //crop bitmap
                        cropBitmap(bitmap);
                    }else {
                        openCategoryScreen(bitmap);
                    }
                }catch (Exception e){

                }
            } else if (requestCode == 6709) {
                //this is result code from crop
                handleCropResult(resultCode, data);
            }
        }
    }

    /**
     * Receives the search result the user tapped; the activity's listener downloads that result's
     * full image.
     */
    public interface OnCardPickedListener {
        void onCardPicked(CardIcon card);
    }

    /**
     * Grid adapter over the current search results; the list is replaced as a whole by setCards,
     * and the activity calls notifyDataSetChanged afterwards.
     */
    public class IconAdapter extends RecyclerView.Adapter {
        private List<CardIcon> cards;
        public OnCardPickedListener clickListener;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((IconViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public IconAdapter(List<CardIcon> cards, OnCardPickedListener clickListener) {
            this.cards = cards;
            this.clickListener = clickListener;
        }

        /**
         * The item is inflated without a parent. The click callback looks the card up by the
         * position passed in at click time, so it reads whichever list is current when the tap
         * happens.
         */
        public IconViewHolder createHolder(ViewGroup container, int type){
            View cardView = LayoutInflater.from(container.getContext()).inflate(R.layout.search_icon_item,null);
            return new IconViewHolder(cardView, new OnIconClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (clickListener != null){
                        clickListener.onCardPicked(cards.get(position));
                    }
                }
            });
        }

        /**
         * Each bind loads the result's thumbnail URL into the rounded image and sets a black
         * border whose width comes from a dimension resource.
         */
        public void bindHolder(IconViewHolder holder, int position){
            ImageLoader.getInstance().displayImage(cards.get(position).getThumbnailUrl(),holder.imageView, ImageLoader.defaultDisplayOptions());
            holder.imageView.setBorderColor(Color.BLACK);
            holder.imageView.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.create_card_icon_border));
        }

        @Override
        public int getItemCount() {
            return cards == null ? 0 : cards.size();
        }

        /**
         * The list is copied into a new ArrayList, so later changes to the caller's list do not
         * change what the adapter shows.
         */
        public void setCards(List<CardIcon> newCards){
                // Copy cards
                this.cards = new ArrayList<CardIcon>(newCards);
        }
    }

    public interface OnIconClickListener {
        void onItemClick(int position);
    }

    /**
     * The whole item view is clickable, and the click is reported as an adapter position rather
     * than as a card.
     */
    public class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public RoundedImageView imageView;

        public OnIconClickListener listener;

        public IconViewHolder(View view, OnIconClickListener listener) {
            super(view);
            view.setOnClickListener(this);

            imageView = (RoundedImageView) view.findViewById(R.id.imageView);

            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns NO_POSITION while the item is being removed or the data
            // is pending a layout, and clicks in that state are dropped so the list is never
            // indexed with -1.
            if (this.listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                this.listener.onItemClick(getAdapterPosition());
            }
        }

    }
}
