/*
 * Routes messages from the barcode decoding pipeline to the preview's callback. A successful
 * decode hands its result object to the callback. Possible result points are forwarded as a list.
 * A failed decode is consumed with no action. Anything is delivered only when the preview has a
 * callback and its decode mode is not NONE, and a null decode result is dropped.
 */
package camera2;

import android.os.Handler;
import android.os.Message;

import com.melnenix.android.R;
import com.melnenix.android.camera.views.CardsCameraPreview;

import java.util.List;

public final class CameraMessageHandler implements Handler.Callback {
    public final CardsCameraPreview preview;

    public CameraMessageHandler(CardsCameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public boolean handleMessage(Message message) {
        int layersCount = CardsCameraPreview.LAYERS_COUNT;
        int what = message.what;
        CardsCameraPreview preview = this.preview;
        if (what == R.id.zxing_decode_succeeded) {
            lm.a_2 bcr = (lm.a_2) message.obj;
            if (bcr != null && preview.callback != null && preview.decodeMode != CardsCameraPreview.DecodeMode.NONE) {
                preview.callback.onResult(bcr);
            }
            return true;
        } else if (what == R.id.zxing_decode_failed) {
            return true;
        } else {
            // Returning false for any other message id lets the owning Handler fall back to its
            // own handling.
            if (what != R.id.zxing_possible_result_points) {
                return false;
            }
            List listOfBitcodeRecs = (List) message.obj;
            if (!(preview.callback == null || preview.decodeMode == CardsCameraPreview.DecodeMode.NONE)) {
                preview.callback.onPossibleResultPoints(listOfBitcodeRecs);
            }
            return true;
        }
    }
}
