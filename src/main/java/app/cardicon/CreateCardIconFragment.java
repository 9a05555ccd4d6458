/*
 * Lets the user pick a card icon from a grid of web search results, the gallery picker or the
 * camera, and passes whichever bitmap arrives to the card wizard view model. onCreateView builds
 * the binding, and onViewCreated then wires the search field, the three-column result grid and the
 * sources list, and may start a search using the card name the wizard already holds. Camera
 * results and downloaded search hits go through handleSelectedBitmap, which sends non-square
 * images to the cropper and scales large square ones down. Crop results come back in
 * onActivityResult and go straight to setIcon, which only checks the minimum size. Gallery results
 * come in through the picker launcher registered at construction.
 */
package app.cardicon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnenix.android.R;
import com.melnenix.android.crop.CropImageActivity2;
import com.melnenix.android.cropper.CropOptions;
import com.melnenix.android.settings.BaseSettingsFragment;
import com.melnenix.chat.messages.PreCachingLayoutManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.telriro.ads.banner.PhShimmerBannerAdView;

import views.ViewLookup;
import app.cards.entry.CardWizardViewModel;
import app.cards.entry.BitmapEncodeTask;
import databinding.FragmentCreateCardIconBinding;
import app.cards.SpacingItemDecoration;
import dialog.AlertDialogHelper;
import app.settings.ViewState;
import listeners.IconSourceClickListener;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;
import screen.ICreateCardIconFragment;
import screen.StatusBarStyle;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn;
import io.reactivex.rxjava3.internal.functions.Functions;
import app.cards.CardsAdapter;
import app.dispatch.FragmentRunnable;
import app.imagepicker.TempImageCleanup;
import app.util.AppUtils;
import app.util.CameraImageHelper;
import app.util.DataItemStore;
import app.util.KeyboardHelper;
import app.util.PermissionUtils;
import utils.UiUtils;
import providers.ViewModelLocator;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Screen for choosing a card icon from a web image search, the gallery or the camera. Every path
 * ends in setIcon, which hands the bitmap to the CardWizardViewModel.
 */
public class CreateCardIconFragment extends BaseSettingsFragment implements ICreateCardIconFragment {
    /**
     * Adapter for the search result grid, created in onViewCreated; its click listener reaches
     * back to this fragment.
     */
    public IconListAdapter iconListAdapter;
    /**
     * Stays null until onCreateView succeeds; onViewCreated and every listener it installs read
     * views through it.
     */
    public FragmentCreateCardIconBinding binding;
    /**
     * Looked up against the hosting activity in onViewCreated, so setIcon and the initial name
     * search depend on the view having been created first.
     */
    public CardWizardViewModel cardViewModel;
    /**
     * Source of the icons and loading streams observed in onViewCreated, and the object that runs
     * each search.
     */
    public CreateCardIconViewModel viewModel;
    /**
     * Registered as a field initialiser because result launchers must be registered before the
     * fragment reaches the created state; the picker result is handled by GalleryResultCallback.
     */
    public final ActivityResultLauncher<PickVisualMediaRequest> pickIconResultLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new GalleryResultCallback(this));

    @Override
    public final StatusBarStyle getStatusBarStyle() {
        StatusBarStyle style = new StatusBarStyle();
        style.color = -1;
        style.lightIcons = false;
        style.systemUiFlags = 0;
        return style;
    }

    /**
     * Normalises a raw image before setIcon. Square images wider than 100 px are scaled to 100 x
     * 100, and square images of 100 px or less pass unchanged. Non-square images need at least 100
     * px on both sides to reach the cropper. For example, 800 x 600 opens the cropper, 80 x 200
     * gets the size alert here, 300 x 300 becomes 100 x 100, and 64 x 64 reaches setIcon, which
     * then shows the size alert.
     */
    public final void handleSelectedBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        if (width != bitmap.getHeight()) {
            // Non-square images are sent to the cropper to get a square icon
            if (bitmap.getHeight() > 99 && bitmap.getWidth() > 99) {
                // Fixed 1:1 crop with each side between 100 and 600 px. A result arriving under
                // request code 6709 goes straight to setIcon, which still requires at least 100 px
                // per side and does no downscaling.
                CropOptions options = new CropOptions();
                options.aspectRatioX = 1;
                options.aspectRatioY = 1;
                options.fixAspectRatio = true;
                options.minResultWidth = 100;
                options.minResultHeight = 100;
                options.maxResultWidth = 600;
                options.maxResultHeight = 600;
                CropImageActivity2.startCropActivity(this, bitmap, getString(R.string.icon_crop_title), options);
                return;
            }
            // A side under 100 px cannot hold the 100 px minimum crop, so the user gets the size
            // alert instead of the cropper.
            AlertDialogHelper.getInstance().showDialog(getActivity(), getString(R.string.icon_size_alert_title), getString(R.string.icon_size_alert_message), null);
            return;
        }
        // Checking only the width is enough here because the image is already known to be square.
        if (width > 100) {
            UiUtils.noteIconDownscaled();
            // With filter set to false the bitmap is scaled without bilinear filtering.
            bitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, false);
        }
        setIcon(bitmap);
    }

    /**
     * Accepts only bitmaps at least 100 px on both sides; null or smaller ones get the size alert.
     * Processing is asynchronous, and the wizard advances right away, before the processed icon
     * arrives.
     */
    public final void setIcon(Bitmap bitmap) {
        if (bitmap != null && bitmap.getHeight() > 99 && bitmap.getWidth() > 99) {
            CardWizardViewModel cardViewModel = this.cardViewModel;
            if (bitmap != null) {
                // Process the icon off the main thread and deliver the result to the view model
                BitmapEncodeTask task = new BitmapEncodeTask(bitmap);
                // fromCallable defers BitmapEncodeTask until subscription, and subscribeOn makes
                // that happen on an io thread; observeOn then delivers the result on the main
                // thread.
                Single single = Single.fromCallable(task);
                Scheduler scheduler = Schedulers.io();
                Objects.requireNonNull(scheduler, "scheduler is null");
                Single observed = new SingleSubscribeOn<>(single, scheduler).observeOn(AndroidSchedulers.mainThread());
                // t_2 receives the encoded result along with cardViewModel, and errors go to
                // Functions.ON_ERROR_MISSING rather than to a handler in this class.
                com.applovin.impl.sdk.ad.t_2 onIconReady = new com.applovin.impl.sdk.ad.t_2(cardViewModel);
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onIconReady, Functions.ON_ERROR_MISSING);
                observed.subscribe(observer);
                // The subscription is registered with the view model through addDisposable; this
                // fragment keeps no reference to it.
                cardViewModel.addDisposable(observer);
            } else {
                cardViewModel.photoBytes = null;
            }
            this.cardViewModel.advance();
            return;
        }
        // getString throws once the fragment is detached, so a result that arrives late shows no
        // dialog instead of crashing.
        try {
            AlertDialogHelper.getInstance().showDialog(getActivity(), getString(R.string.icon_size_alert_title), getString(R.string.icon_size_alert_message), null);
        } catch (Exception e) {}
    }

    /**
     * Starts the system camera with request code 133, which onActivityResult matches. When
     * CameraImageHelper supplies a Uri, it is passed as the output extra so the camera writes the
     * full image there. Without one, camera apps generally return only a small thumbnail in the
     * result data.
     */
    public final void openCamera() {
        PermissionUtils.refreshPremiumStatus();
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("android.intent.extra.quickCapture", true);
        Uri uri = CameraImageHelper.getImageUri(getActivity());
        if (uri != null) {
            intent.putExtra("output", uri);
        }
        startActivityForResult(intent, 133);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            // Camera result
            if (requestCode == 133) {
                try {
                    // The captured image is loaded from the result code and data and then routed
                    // through handleSelectedBitmap. The temp-image cleanup thread starts only
                    // after that returns. If loading or handling throws, both the icon and the
                    // cleanup are silently skipped.
                    handleSelectedBitmap(CameraImageHelper.loadOrientedBitmap(getActivity(), resultCode, data));
                    new Thread(new TempImageCleanup(getActivity())).start();
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            // Crop result
            if (requestCode == 6709 && data != null && resultCode == -1) {
                // The cropped bitmap is looked up in DataItemStore using the result intent. A null
                // or undersized bitmap makes setIcon show the size alert.
                setIcon((Bitmap) DataItemStore.getInstance().take(data));
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_create_card_icon, group, false);
        // Before each lookup, id is set to the view being looked up, so if any required child is
        // missing the exception names exactly that view. The banner, search input layout and title
        // are only checked for presence and are not kept in the binding. The root itself is cast
        // to ConstraintLayout.
        int id = R.id.banner;
        if ((PhShimmerBannerAdView) ViewLookup.findChildViewById(R.id.banner, view) != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            id = R.id.empty_view;
            TextView emptyView = (TextView) ViewLookup.findChildViewById(R.id.empty_view, view);
            if (emptyView != null) {
                id = R.id.icon_sources_recycler_view;
                RecyclerView iconSourcesRecyclerView = (RecyclerView) ViewLookup.findChildViewById(R.id.icon_sources_recycler_view, view);
                if (iconSourcesRecyclerView != null) {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewLookup.findChildViewById(R.id.progress_bar, view);
                    if (progressBar != null) {
                        id = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(R.id.recycler_view, view);
                        if (recyclerView != null) {
                            id = R.id.search;
                            Button searchButton = (Button) ViewLookup.findChildViewById(R.id.search, view);
                            if (searchButton != null) {
                                id = R.id.searchEditText;
                                TextInputEditText searchEditText = (TextInputEditText) ViewLookup.findChildViewById(R.id.searchEditText, view);
                                if (searchEditText != null) {
                                    id = R.id.searchInputLayout;
                                    if ((TextInputLayout) ViewLookup.findChildViewById(R.id.searchInputLayout, view) != null) {
                                        id = R.id.title_text_view;
                                        if ((AppCompatTextView) ViewLookup.findChildViewById(R.id.title_text_view, view) != null) {
                                            binding = new FragmentCreateCardIconBinding(layout, emptyView, iconSourcesRecyclerView, progressBar, recyclerView, searchButton, searchEditText);
                                            return layout;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still holding the missing view's id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        (viewModel = (CreateCardIconViewModel) ViewModelLocator.get(requireActivity(), CreateCardIconViewModel.class)).icons.observe(getViewLifecycleOwner(), new IconsObserver(this));
        viewModel.loading.observe(getViewLifecycleOwner(), new LoadingObserver(this));
        // Must be assigned before the try block below reads cardViewModel.name, and before any
        // icon reaches setIcon.
        cardViewModel = (CardWizardViewModel) ViewModelLocator.get(requireActivity(), CardWizardViewModel.class);
        binding.search.setOnClickListener(new FragmentClickListener(this, 0));
        binding.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                CreateCardIconFragment fragment = CreateCardIconFragment.this;
                // IME search action
                if (actionId == 3) {
                    try {
                        // Empty input starts no search, but the action is still consumed by
                        // returning true.
                        if (fragment.binding.searchEditText.getText().toString().length() > 0) {
                            fragment.viewModel.search(fragment.binding.searchEditText.getText().toString());
                            AppUtils.hideKeyboardFromView(fragment.getActivity(), fragment.binding.searchEditText);
                        }
                    } catch (Exception e) {}
                    return true;
                }
                // Any other editor action is left to the default handling.
                return false;
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);
                // Hide the keyboard once the user starts dragging the list
                if (newState == 1) {
                    KeyboardHelper.hideKeyboard(CreateCardIconFragment.this.requireActivity());
                }
            }
        });
        // Fixed size tells RecyclerView that adapter content changes do not alter its own size.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setVerticalFadingEdgeEnabled(false);
        // A zero fade duration with fading disabled keeps the scrollbar permanently visible.
        binding.recyclerView.setScrollBarFadeDuration(0);
        binding.recyclerView.setScrollbarFadingEnabled(false);
        // Search results are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        binding.recyclerView.setLayoutManager(manager);
        FragmentActivity activity = getActivity();
        // The adapter starts with no items, so the grid stays empty until the icons stream
        // delivers results.
        IconListAdapter adapter = iconListAdapter = new IconListAdapter(activity, this);
        binding.recyclerView.setAdapter(adapter);
        // Handler() binds to the current thread's looper, which is the main thread here;
        // FragmentRunnable with argument 1 runs half a second after setup.
        new Handler().postDelayed(new FragmentRunnable(this, 1), 500L);
        // The order in which sources are added here (web, gallery, camera) is the order shown in
        // the sources list.
        // ViewState fields are reused: index carries the icon drawable and count the colour
        // resource.
        ArrayList<ViewState> list = new ArrayList<>();
        ViewState webSource = new ViewState();
        webSource.index = R.drawable.web_search_icon;
        webSource.count = R.color.card_type_loyalty;
        webSource.text = getString(R.string.card_icon_source_search_web);
        list.add(webSource);
        ViewState gallerySource = new ViewState();
        gallerySource.index = R.drawable.gallery_icon;
        gallerySource.count = R.color.card_type_money;
        gallerySource.text = getString(R.string.card_icon_source_galley);
        list.add(gallerySource);
        ViewState cameraSource = new ViewState();
        cameraSource.index = R.drawable.camera_icon;
        cameraSource.count = R.color.card_type_keys;
        cameraSource.text = getString(R.string.card_icon_source_camera);
        list.add(cameraSource);
        binding.iconSourcesRecyclerView.setHasFixedSize(true);
        // Source cards are spaced apart by the default_margin offset through
        // SpacingItemDecoration.
        PreCachingLayoutManager preCachingLayoutManager = new PreCachingLayoutManager(getContext());
        binding.iconSourcesRecyclerView.setLayoutManager(preCachingLayoutManager);
        RecyclerView sourcesRecyclerView = binding.iconSourcesRecyclerView;
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.default_margin);
        sourcesRecyclerView.addItemDecoration(new SpacingItemDecoration(dimensionPixelOffset));
        Context context = getContext();
        // Taps on any of the three source cards go to IconSourceClickListener, which is built with
        // this fragment.
        IconSourceClickListener sourceClickListener = new IconSourceClickListener(this);
        CardsAdapter sourceAdapter = new CardsAdapter(context, list, sourceClickListener);
        binding.iconSourcesRecyclerView.setAdapter(sourceAdapter);
        // The card name kept in the wizard view model is searched straight away. Otherwise the field
        // gets focus and the keyboard opens for a new search. Failures are swallowed so the screen
        // still opens.
        try {
            String searchQuery = cardViewModel.name;
            if (searchQuery != null) {
                // The name is also put into the field, so an IME search afterwards starts from it.
                binding.searchEditText.setText(searchQuery);
                viewModel.search(cardViewModel.name);
                AppUtils.hideKeyboardFromView(getActivity(), binding.searchEditText);
            } else {
                binding.searchEditText.requestFocus();
                AppUtils.showKeyboard(getActivity());
            }
        } catch (Exception e) {}
        // l_2 with argument 5 is posted 100 ms after setup, which is after the search or keyboard
        // step above has run.
        new Handler().postDelayed(new androidx.fragment.app.l_2(this, 5), 100L);
    }
}
