package app.cardpicture;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melnenix.android.R;
import com.melnenix.android.assets.model.AssetRecord;
import com.melnenix.android.base.fragments.BaseFragment;
import com.melnenix.android.utils.MelneNix;

import app.collections.ViewModelProviders;
import app.dispatch.SilentErrorObserver;
import app.model.Card;

public class CardPictureDialog extends BaseFragment {
    /**
     * Shared by all instances. The click listener sets it before showing, and dismiss and
     * onDestroy clear it, so a second tap opens no second dialog.
     */
    public static boolean isShowing;
    public ImageView pictureView;
    public AssetRecord card;
    public Card cardInfo;
    public CardPictureViewModel viewModel;

    public static class GestureTouchListener implements View.OnTouchListener {
        public GestureDetector gestureDetector;

        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            return this.gestureDetector.onTouchEvent(motionEvent);
        }

        public static final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
            public final SwipeTouchListener touchListener;

            public SwipeGestureListener(SwipeTouchListener swipeTouchListener) {
                this.touchListener = swipeTouchListener;
            }

            @Override
            public final boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
                CardPictureDialog dialog = this.touchListener.dialog;
                // Any exception while reading the fling is swallowed and the dialog stays open.
                try {
                    float y = motionEvent2.getY() - motionEvent.getY();
                    float x = motionEvent2.getX() - motionEvent.getX();
                    if (Math.abs(x) > Math.abs(y)) {
                        // The larger axis decides. The travel must exceed 100 px and the velocity
                        // must exceed 100 px/s on that axis, and either direction dismisses.
                        if (Math.abs(x) > 100.0f && Math.abs(f) > 100.0f) {
                            if (x > 0.0f) {
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    } else if (Math.abs(y) > 100.0f && Math.abs(f2) > 100.0f) {
                        if (y > 0.0f) {
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                }
                return false;
            }

            @Override
            public final boolean onDown(MotionEvent motionEvent) {
                // Returning true for the down event keeps the detector receiving the gesture; with
                // false, onFling is never reported.
                return true;
            }
        }
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        isShowing = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A failure here is swallowed, and onViewCreated creates the view model again if it is
        // still null.
        try {
            this.viewModel = (CardPictureViewModel) ViewModelProviders.get(this, CardPictureViewModel.class);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        isShowing = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (this.viewModel == null) {
            this.viewModel = (CardPictureViewModel) ViewModelProviders.get(this, CardPictureViewModel.class);
        }
        // Setup runs only while pictureView is unset, so each instance subscribes and loads once.
        if (this.pictureView == null) {
            this.pictureView = (ImageView) view.findViewById(R.id.card_picture_image_view);
            this.pictureView.setOnTouchListener(new SwipeTouchListener(this, getContext()));
            this.viewModel.picture.observe(this, new RotatingPictureObserver(this));
            CardPictureViewModel cardPictureViewModel = this.viewModel;
            Context context = getContext();
            AssetRecord assetRecord = this.card;
            Card card = this.cardInfo;
            // Falls back to the application context when the fragment has none.
            if (context == null) {
                context = MelneNix.appContext;
            }
            // A file asset wins over card data. With both null nothing loads and the image stays
            // empty.
            if (assetRecord != null) {
                // Errors go to SilentErrorObserver. The subscription is added to the view model.
                gs.n_2 single = new ts.d_2<>(new ts.j<>(new ts.h_2<>(new FileBitmapLoader(context, assetRecord)).f(at.a_2.b), hs.a_2.a()), new SilentErrorObserver());
                os.d_2 observer = new os.d_2<>(new BitmapConsumer(cardPictureViewModel), ms.a_2.d);
                single.a(observer);
                cardPictureViewModel.addDisposable(observer);
            } else if (card != null) {
                // The card's Base64 icon is decoded lazily on scheduler at.a_2.b, and the result
                // is delivered through the view model's picture.
                ss.b_2 deferred = new ss.b_2<>(new Base64BitmapDecoder(card));
                gs.m_2 scheduler = at.a_2.b;
                kl.g_2.j(scheduler, "scheduler is null");
                androidx.work.l_2 observed = new ss.d_2<>(deferred, scheduler).L0(hs.a_2.a());
                os.f_2 observer = new os.f_2<>(new LiveDataPictureSetter(cardPictureViewModel.picture));
                observed.W0(observer);
                cardPictureViewModel.addDisposable(observer);
            }
        }
    }
}
