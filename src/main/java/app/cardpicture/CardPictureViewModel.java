/*
 * Holds the single picture event that the loaders set and CardPictureDialog observes.
 */
package app.cardpicture;

import android.graphics.Bitmap;

import app.settings.BaseViewModel;
import events.LiveEvent;

public class CardPictureViewModel extends BaseViewModel {
    public final LiveEvent<Bitmap> picture = new LiveEvent<>();
}
