package app.cardpicture;

import android.graphics.Bitmap;

import app.events.LiveEvent;
import app.settings.BaseViewModel;

public class CardPictureViewModel extends BaseViewModel {
    /**
     * Each non-null value is rotated and shown by the dialog's observer.
     */
    public final LiveEvent<Bitmap> picture = new LiveEvent<>();
}
