package app.norladex;

import java.util.List;

import com.google.zxing.ResultPoint;

import com.journeyapps.barcodescanner.BarcodeResult;

/**
 * Copy of zxing-android-embedded's BarcodeCallback: the scanner's possible result points, then the
 * decoded barcode.
 */
public interface CardsCallback {
  void onCardsLoaded(List<ResultPoint> cardList);

  void onError(BarcodeResult cardError);
}
