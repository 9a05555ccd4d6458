/*
 * Turns the barcode camera's torch off, switches the activity to mode 3, focuses the card number
 * field and forces the keyboard open.
 */
package pair;

import android.view.View;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.melnenix.android.create.pair.CreateCardPairActivity;

import app.util.AppUtils;

/** Switches the camera's torch off, then shows mode 3 with the keyboard. */
public final class TorchOffClickListener implements View.OnClickListener {
  public final CreateCardPairActivity activity;

  public TorchOffClickListener(final CreateCardPairActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // For pairType 1 the flash button is also hidden; any exception there is ignored so the steps
    // below still run.
    if (this.activity.pairType == 1) {
      try {
        this.activity.flashButton.setVisibility(View.GONE);
        this.activity.cameraPreview.getBarcodeView().setTorch(false);
      } catch (Exception e) {
        // ignore
      }
    }
    DecoratedBarcodeView cameraPreview = this.activity.cameraPreview;
    // The torch is turned off again for every pairType, with a null check, since the guarded
    // attempt above covers only pairType 1.
    if (cameraPreview != null) {
      cameraPreview.getBarcodeView().setTorch(false);
    }

    this.activity.showMode(3);
    this.activity.cardNumberEditText.requestFocus();
    AppUtils.forceShowKeyboard(this.activity);
  }
}
