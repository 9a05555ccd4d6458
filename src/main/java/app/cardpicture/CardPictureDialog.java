/*
 * Dialog that shows one card picture, loaded either from a stored asset file or from a card's
 * Base64 icon, and closes on a swipe. Callers set card or cardInfo before showing; card wins when
 * both are set. onViewCreated binds the image view and attaches the swipe listener. It observes
 * the view model's picture through RotatingPictureObserver, then starts one background load that
 * lands in that same picture.
 */
package app.cardpicture;

import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melnenix.android.R;
import com.melnenix.android.assets.model.AssetRecord;
import com.melnenix.android.base.fragments.BaseDialogFragment;
import com.melnenix.android.utils.MelneNix;

import app.dispatch.SilentErrorObserver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import model.Card;
import providers.ViewModelLocator;

import java.util.Objects;

public class CardPictureDialog extends BaseDialogFragment {
    /**
     * Shared by all instances; ShowPictureClickListener sets it before show, and dismiss and
     * onDestroy clear it, so that path opens one dialog at a time.
     */
    public static boolean isShowing;
    public ImageView pictureView;
    public AssetRecord card;
    public Card cardInfo;
    public CardPictureViewModel viewModel;

    /**
     * Forwards every touch to gestureDetector, which must be set before the first touch;
     * SwipeTouchListener sets it in its constructor.
     */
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
                try {
                    float y = motionEvent2.getY() - motionEvent.getY();
                    float x = motionEvent2.getX() - motionEvent.getX();
                    if (Math.abs(x) > Math.abs(y)) {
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
                // The fling is reported as unconsumed even after a dismiss, and any exception in
                // the checks or dismiss is swallowed.
                return false;
            }

            @Override
            public final boolean onDown(MotionEvent motionEvent) {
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
        try {
            this.viewModel = (CardPictureViewModel) ViewModelLocator.get(this, CardPictureViewModel.class);
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared here as well, so the flag resets even when the dialog ends without this class's
        // dismiss being called.
        isShowing = false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (this.viewModel == null) {
            this.viewModel = (CardPictureViewModel) ViewModelLocator.get(this, CardPictureViewModel.class);
        }
        // The setup runs only while pictureView is unset, so later calls on the same instance add
        // no second listener, observer or load.
        if (this.pictureView == null) {
            this.pictureView = (ImageView) view.findViewById(R.id.card_picture_image_view);
            this.pictureView.setOnTouchListener(new SwipeTouchListener(this, getContext()));
            // Observed before the load starts and scoped to this dialog's lifecycle, so the bitmap
            // is rotated and shown when it arrives.
            this.viewModel.picture.observe(this, new RotatingPictureObserver(this));
            CardPictureViewModel cardPictureViewModel = this.viewModel;
            Context context = getContext();
            AssetRecord assetRecord = this.card;
            Card card = this.cardInfo;
            if (context == null) {
                context = MelneNix.appContext;
            }
            if (assetRecord != null) {
                // Reads the asset file on the io scheduler and delivers on the main thread; errors
                // pass through SilentErrorObserver, then reach the observer's empty error
                // consumer.
                Single single = Single.fromCallable(new FileBitmapLoader(context, assetRecord)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnError(new SilentErrorObserver());
                ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new BitmapConsumer(cardPictureViewModel), Functions.emptyConsumer());
                single.subscribe(observer);
                // The subscription is handed to the view model through addDisposable instead of
                // being kept by the dialog.
                cardPictureViewModel.addDisposable(observer);
            } else if (card != null) {
                // The card's Base64 icon is decoded lazily on the io scheduler, and the result
                // is delivered through the view model's picture.
                Maybe deferred = Maybe.fromCallable(new Base64BitmapDecoder(card));
                Scheduler scheduler = Schedulers.io();
                Objects.requireNonNull(scheduler, "scheduler is null");
                Maybe observed = deferred.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
                // An empty Maybe from a null decode calls neither consumer, so picture is left
                // unchanged.
                Disposable observer = observed.subscribe(new LiveDataPictureSetter(cardPictureViewModel.picture), new SilentErrorObserver());
                cardPictureViewModel.addDisposable(observer);
            }
        }
    }
}
