/*
 * Serves two unrelated callbacks through one untyped target, cast anew on each call, so the
 * constructor argument must match the role used. As an RxJava Consumer it pushes a loaded Bitmap
 * into a CardPictureViewModel's picture. As a MediaCodecUtil.e_2 it scores a codec entry against a
 * format.
 */
package app.cardpicture;

import android.graphics.Bitmap;

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import io.reactivex.rxjava3.functions.Consumer;

public final class BitmapConsumer implements Consumer, MediaCodecUtil.e_2 {
    public final Object target;

    public BitmapConsumer(Object obj) {
        this.target = obj;
    }

    @Override
    public final int a(Object obj) {
        a5.o_2 format = (a5.o_2) this.target;
        androidx.media3.exoplayer.mediacodec.e_2 codecInfo = (androidx.media3.exoplayer.mediacodec.e_2) obj;
        String str = codecInfo.b;
        // Scores 1 only when the entry's b equals format.m or MediaCodecUtil.b(format) and
        // c(format, false) also holds; otherwise 0.
        if (str.equals(format.m) || str.equals(MediaCodecUtil.b(format))) {
            if (codecInfo.c(format, false)) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public final void accept(Object obj) {
        CardPictureViewModel cardPictureViewModel = (CardPictureViewModel) this.target;
        Bitmap bitmap = (Bitmap) obj;
        // A null load is skipped, so picture keeps its earlier value.
        if (bitmap != null) {
            cardPictureViewModel.picture.setValue(bitmap);
        }
    }
}
