package app.ui.binding;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of fragment_create_card_type that the card-type step uses: the root and, for each of the
 * barcode, NFC and number choices, its circle background and its touchable container.
 */
public final class FragmentCreateCardTypeBinding {
    public final ConstraintLayout root;
    public final ImageView barcodeBackground;
    public final RelativeLayout barcodeContainer;
    public final ImageView nfcBackground;
    public final RelativeLayout nfcContainer;
    public final ImageView numberBackground;
    public final RelativeLayout numberContainer;

    public FragmentCreateCardTypeBinding(ConstraintLayout root, ImageView barcodeBackground, RelativeLayout barcodeContainer,
                                         ImageView nfcBackground, RelativeLayout nfcContainer,
                                         ImageView numberBackground, RelativeLayout numberContainer) {
        this.root = root;
        this.barcodeBackground = barcodeBackground;
        this.barcodeContainer = barcodeContainer;
        this.nfcBackground = nfcBackground;
        this.nfcContainer = nfcContainer;
        this.numberBackground = numberBackground;
        this.numberContainer = numberContainer;
    }
}
