/*
 * Runs a camera and NFC card-scanning screen in one of two modes set by the ScanMode argument. In
 * tab mode each scan result starts a new CreateCardActivity. In create mode the result goes into
 * the CreateCardViewModel and the flow moves on a step. Camera start goes through
 * requestCameraAccess, which checks camera permissions, shows a rationale dialog at most once
 * until a result returns, and launches the request; a granted result re-enters requestCameraAccess
 * and then offers NFC settings. Scan results arrive as LiveData events from ScanCardViewModel, and
 * the preview stops when the view is torn down or the activity pauses or is destroyed.
 */
package com.melnenix.android.camera;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.melnenix.android.R;
import com.melnenix.android.camera.views.CardsCompoundCameraPreview;
import com.melnenix.android.create.CreateCardActivity;
import com.melnenix.android.create.model.CreateCardSource;
import com.melnenix.android.create.model.CreateCardViewModel;
import com.melnenix.android.posom.ui.PosomUi;

import alerts.AlertDialogs;
import analytics.Analytics;
import base.BaseFragment;
import compair.ComPairInfoEvent;
import databinding.ScanCardBinding;
import device.DeviceEvent;
import hardware.HardwareUtils;
import header.HeaderStyle;
import header.HeaderStyleProvider;
import logging.AppLogger;
import nfc.CardScannedEvent;
import nfc.NfcUtils;
import payload.CardScanPayload;
import app.util.AppUtils;
import app.util.PermissionUtils;
import utils.DeviceUtils;
import utils.ViewModelUtils;
import utils.ViewUtils;

import java.util.Map;

public class ScanCardFragment extends BaseFragment implements HeaderStyleProvider {
    /**
     * Static, so one flag covers every instance in the process. It is set when the camera
     * permission dialog appears and cleared only in onPermissionResult, so requestCameraAccess
     * calling both checkCameraAndStart and startCameraIfPermitted shows the dialog once.
     */
    public static boolean permissionDialogShown = false;
    /**
     * Only obtained in CreateCard mode; addManually, onComPairInfoEvent and onCardScanned use it
     * only outside their ScanCardTab branch.
     */
    private CreateCardViewModel createCardViewModel;
    private ScanCardBinding binding;
    private ScanCardViewModel scanCardViewModel;
    /**
     * Read from the "DataItem" argument in onCreateView; stays null when the fragment has no
     * arguments.
     */
    private ScanMode scanMode;
    /**
     * Guards startBarcodeScan so repeated calls from onResume and requestCameraAccess start the
     * preview once; every place that stops the camera clears it so the next start goes through.
     */
    private boolean isScanning = false;
    /**
     * Set by requestCameraAccess so a granted camera result restarts the camera only when a start
     * was actually asked for.
     */
    private boolean cameraRequested = false;
    /**
     * Registered on the activity lifecycle rather than the fragment's, so the preview stops
     * whenever the host activity pauses or is destroyed; onDestroyView removes it because the
     * activity outlives this view.
     */
    private final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        private void onDestroy() {
            binding.cameraPreview.stopCamera();
            isScanning = false;
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        private void onPause() {
            binding.cameraPreview.stopCamera();
            isScanning = false;
        }
    };
    /**
     * Set once the user taps the dialog's request button; after that checkCameraAndStart goes
     * straight to the barcode scan even if permissions are still missing, instead of showing the
     * dialog again.
     */
    private boolean permissionRequested = false;
    private final ActivityResultContracts.RequestMultiplePermissions permissionsContract = new ActivityResultContracts.RequestMultiplePermissions();
    /**
     * Registered in a field initializer so it happens during construction, which the Activity
     * Result API requires before the fragment is created.
     */
    private final ActivityResultLauncher<String[]> permissionLauncher = registerForActivityResult(permissionsContract, perms -> {
        onPermissionResult(perms);
    });


    // region Actions

    private void addManually() {
        // Tab mode has no running create flow, so it starts CreateCardActivity directly at the
        // manual metadata step; in CreateCard mode the current flow just switches to manual entry.
        // The analytics event name records which path was taken.
        if (scanMode == ScanMode.ScanCardTab) {
            Analytics.logEvent("scan_add_transmission_manually");

            CreateCardActivity.startAtStep(requireActivity(), CreateCardSource.SWIPE_SCAN, CreateCardViewModel.CreateCardStep.CARD_MANUALLY_METADATA);
        } else {
            Analytics.logEvent("create_add_transmission_manually");

            createCardViewModel.openManualEntry();
        }
    }

    private void openPosomOnUiThread() {
        // runOnUiThread runs openPosom at once when already on the UI thread and posts it
        // otherwise.
        requireActivity().runOnUiThread(this::openPosom);
    }

    private void startBarcodeScan() {
        if (!isScanning) {
            isScanning = true;
            binding.cameraPreview.setCameraScanType(CardsCompoundCameraPreview.CameraScanType.BARCODE);
            scanCardViewModel.startBarcodeScan(binding.cameraPreview);
        }
    }

    private void startCameraIfPermitted() {
        // Unlike checkCameraAndStart this ignores permissionRequested, so without permissions it
        // always goes to showCameraPermissionDialog, whose static flag keeps the dialog from
        // appearing twice.
        if (!PermissionUtils.hasAllPermissions(getContext(), AppUtils.CAMERA_PERMISSIONS)) {
            showCameraPermissionDialog();
        } else {
            scanCardViewModel.startCardScan();
        }
    }

    private void openPosom() {
        PosomUi.openActivity(getActivity());
    }

    // endregion

    private void onPermissionResult(Map<String, Boolean> map) {
        // Check Location
        boolean locationFineLocationGranted  = Boolean.TRUE.equals(map.get(Manifest.permission.ACCESS_FINE_LOCATION));
        // map.get returns null for a permission that was not part of the request, and
        // Boolean.TRUE.equals(null) is false, so absent entries count as denied.
        boolean locationCoarseLocationGranted  = Boolean.TRUE.equals(map.get(Manifest.permission.ACCESS_COARSE_LOCATION));
        // Check Camera
        boolean cameraPermissionGranted = Boolean.TRUE.equals(map.get(Manifest.permission.CAMERA));

        // Cleared before restarting so the requestCameraAccess call below may show the dialog
        // again if permissions are still incomplete.
        permissionDialogShown = false;

        // Start the camera if it was requested
        if (cameraPermissionGranted && cameraRequested) {
            // Re-enters the normal start path now that camera access is granted; a denied camera
            // permission leaves the camera off.
            requestCameraAccess();
        }

        // Offered after every permission result, whatever was granted; it only appears when the
        // device has NFC hardware that is switched off.
        showNfcPermissionDialog();
    }

    private void onBackClicked(View view) {
        FragmentActivity activity = requireActivity();
        // Only the create-card host has a back action to forward to; in any other activity the
        // click does nothing.
        if (activity instanceof CreateCardActivity) {
            ((CreateCardActivity) activity).onBackPressed();
        }
    }

    private void onManualAddClicked(View view) {
        addManually();
    }

    private void onCreateCardButtonClicked(View view) {
        createCardViewModel.goToNextStep();
    }

    private void onComPairInfoEvent(ComPairInfoEvent event) {
        AppLogger.log("ScanCardFragment " + event.getInfo());

        // Routes the same way as onCardScanned: tab mode starts a new CreateCardActivity carrying
        // the payload, otherwise the payload is stored before goToNextStep so the next step can
        // read it.
        if (scanMode == ScanMode.ScanCardTab) {
            CreateCardActivity.startWithScanPayload(
                    requireActivity(),
                    CreateCardSource.SWIPE_SCAN,
                    new CardScanPayload(event)
            );
        } else {

            // Set values
            createCardViewModel.setScanPayload(new CardScanPayload(event));

            createCardViewModel.goToNextStep();
        }
    }

    private void onCardScanned(CardScannedEvent event) {
        if (scanMode == ScanMode.ScanCardTab) {
            CreateCardActivity.startWithScanPayload(
                    requireActivity(),
                    CreateCardSource.SWIPE_SCAN,
                    new CardScanPayload(event)
            );
        } else {
            // Set values
            createCardViewModel.setScanPayload(new CardScanPayload(event));

            createCardViewModel.goToNextStep();
        }
    }

    private void onDeviceEvent(DeviceEvent event) {
        // Only COM_PAIR_INFO is handled; other device event types are ignored.
        switch (event.type) {
            case COM_PAIR_INFO:
                openPosomOnUiThread();
                break;
        }
    }


    private void openNfcSettings(View view) {
        startActivity(new Intent (Settings.ACTION_NFC_SETTINGS));
    }

    private void onRequestPermissionClicked(View view) {
        permissionRequested = true;
        permissionLauncher.launch(AppUtils.CAMERA_PERMISSIONS);
    }

    // Start Fragment
    public static ScanCardFragment newInstance(ScanMode scanMode) {
        Bundle bundle = new Bundle();
        // The enum is Serializable, so it travels in the arguments bundle and survives fragment
        // re-creation; onCreateView reads it back under the same key.
        bundle.putSerializable("DataItem", scanMode);

        ScanCardFragment fragment = new ScanCardFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    // region Permissions

    private void requestCameraAccess() {
        // Set before checking so a later permission result knows to restart the camera. In tab
        // mode with permissions granted, checkCameraAndStart starts the barcode preview and
        // startCameraIfPermitted then starts the card scan; with permissions missing the first
        // call shows the dialog and the second finds it already shown.
        cameraRequested = true;
        checkCameraAndStart();

        if (scanMode == ScanMode.ScanCardTab) {
            startCameraIfPermitted();
        }
    }

    private void showNfcPermissionDialog() {
        if (HardwareUtils.isNfcAvailable(false) && !NfcUtils.isNfcEnabled(requireActivity())) {
            // NFC is off: offer to open the NFC settings
            new AlertDialogs.AlertDialogBuilder(requireActivity())
                    .setStyle(AlertDialogs.AlertStyle.AlertStylePermissions)
                    .setTitle(getString(R.string.alert_nfc_permissions_title))
                    .setPositiveButton(getString(R.string.settings))
                    .setAnimation("camera_bottom_animation.json")
                    .setPositiveListener(this::openNfcSettings)
                    .build()
                    .show();
        }
    }

    private void showCameraPermissionDialog() {
        if (!permissionDialogShown) {
            permissionDialogShown = true;
            new AlertDialogs.AlertDialogBuilder(requireActivity())
                    .setStyle(AlertDialogs.AlertStyle.AlertStylePermissions)
                    .setTitle(getString(R.string.alert_permissions_title))
                    .setMessage(getString(R.string.alert_permissions_message))
                    .setPositiveButton(getString(R.string.alert_permissions_positive_button))
                    .setAnimation("toggle_button_animation.json")
                    .setPositiveListener(this::onRequestPermissionClicked)
                    .build()
                    .show();
        }
    }

    private void checkCameraAndStart() {
        if (!PermissionUtils.hasAllPermissions(getContext(), AppUtils.CAMERA_PERMISSIONS) && !permissionRequested) {
            showCameraPermissionDialog();
        } else {
            startBarcodeScan();
        }
    }

    // endregion

    // region Public functions

    /**
     * Passes com pair info received from a deep link to the view model.
     */
    public void onComPairInfoDeepLink(String message) {
        AppLogger.log("ScanCardFragment.handleComPairInfoFromDeepLink");
        scanCardViewModel.handleComPairInfo(message);
    }

    /**
     * Passes the intent to the view model.
     */
    public void handleIntent(Intent intent) {
        scanCardViewModel.handleIntent(requireActivity(), intent);
    }

    // endregion

    /**
     * Set status bar and header style
     */
    @Override
    public HeaderStyle getHeaderStyle() {
        // Set header style and status bar color
        return new HeaderStyle.HeaderStyleBuilder()
                .showBackButton(false)
                .showLogo(false)
                .backgroundColor(Color.parseColor("#009bd7"))
                .statusBarColor("#009bd7")
                .build();
    }

    @Override
    public void onCameraAccessRequested() {
        requestCameraAccess();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 100: {
                throw null;
            }
        }
    }

    /**
     * Set default fragment layout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested with the hosting activity before anything else, since every later callback and
        // observer uses it.
        scanCardViewModel = ViewModelUtils.get(requireActivity(), ScanCardViewModel.class);

        // Init binding
        binding = ScanCardBinding.inflate(inflater, container, false);

        Bundle args = getArguments();

        if (args != null) {
            scanMode = (ScanMode) args.getSerializable("DataItem");
        }

        // Only the create-card flow shows a back arrow and needs the CreateCardViewModel.
        if (scanMode == ScanMode.CreateCard) {
            createCardViewModel = ViewModelUtils.get(this.requireActivity(), CreateCardViewModel.class);

            // Make back arrow visible
            binding.backButton.setVisibility(View.VISIBLE);
            binding.backButton.setOnClickListener(this::onBackClicked);
        } else {
            binding.backButton.setVisibility(View.GONE);
        }

        // Stop the camera when the activity pauses or is destroyed
        requireActivity().getLifecycle().addObserver(lifecycleObserver);

        if (DeviceUtils.isTablet()) {
            // Set Dynamic Size
            ViewUtils.fitToScreen(binding.scanContainer);
            ViewUtils.fitToScreen(binding.bottomContainer);

            // Mirror left right
            Drawable back = binding.backButton.getDrawable();
            if (back != null) {
                // Auto-mirroring flips the back arrow in right-to-left layouts.
                back.setAutoMirrored(true);
            }
            binding.backButton.setImageDrawable(back);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removed first so the activity-level observer stops referencing this fragment once its
        // view is gone; the camera is then stopped directly, because the activity may not pause at
        // this point.
        requireActivity().getLifecycle().removeObserver(lifecycleObserver);
        binding.cameraPreview.stopCamera();
        isScanning = false;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScanStopped() {
    }

    @Override
    public void onPause() {
        scanCardViewModel.pause();

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Start again the scanning
        if (scanMode == ScanMode.CreateCard) {
            // The activity's ON_PAUSE observer stopped the camera and cleared isScanning, so the
            // create flow restarts the barcode preview here; tab mode waits for
            // onCameraAccessRequested instead.
            startBarcodeScan();
        }

        scanCardViewModel.resume(requireActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Observing with getViewLifecycleOwner ties each of the three LiveData subscriptions to
        // this view, so events stop when the view is destroyed and a recreated view subscribes
        // afresh.
        super.onViewCreated(view, savedInstanceState);

        // on add manually button clicked
        binding.addManuallyButton.setOnClickListener(this::onManualAddClicked);

        binding.nextButton.setOnClickListener(this::onCreateCardButtonClicked);

        // COM Pair Events
        scanCardViewModel.comPairInfoEvents.observe(this.getViewLifecycleOwner(), this::onComPairInfoEvent);
        // Card Events
        scanCardViewModel.cardScannedEvents.observe(this.getViewLifecycleOwner(), this::onCardScanned);
        // Device Events
        scanCardViewModel.getDeviceEvents().observe(this.getViewLifecycleOwner(), this::onDeviceEvent);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }

    /**
     * Chosen through newInstance; ScanCardTab sends results to a new CreateCardActivity,
     * CreateCard feeds them into the current create flow.
     */
    public enum ScanMode {
        ScanCardTab,
        CreateCard
    }
}
