/*
 * Serves three callback interfaces, and each one casts owner to a different type. accept treats
 * owner as a CardWizardViewModel and sets its loadingEvents to false on any error it receives.
 * invoke treats owner as a VideoSize and passes it to a player listener. apply switches on type: 0
 * submits the payload for an AssetRequest owner and yields its deviceId, and any other type hands
 * owner and input to the owner class's static A.
 */
package app.assets.loader;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;

import com.applovin.impl.h5_2;

import app.cards.entry.CardWizardViewModel;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import upload.AssetPayload;

public final class CallbackAdapter
  implements Function, ListenerSet.Event, Consumer {

  public final int type;
  public final Object owner;

  public CallbackAdapter(final Object owner, final int type) {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public void accept(Object o) {
    final var card = (CardWizardViewModel) this.owner;
    final var throwable = (Throwable) o;
    card.loadingEvents.setValue(false);
  }

  @Override
  public void invoke(Object o) {
    final var size = (VideoSize) this.owner;
    ((Player.Listener) o).onVideoSizeChanged(size);
  }

  @Override
  public Object apply(Object o) {
    switch (type) {
      case 0 : {
        final var request = (AssetRequest) this.owner;
        final var payload = (AssetPayload) o;

        return request.api.submit(payload).toSingle(new CacheKeySupplier(request)::call);
      }
      default: {
        final var ad = (com.applovin.impl.sdk.ad.b_2) this.owner;
        final var state = (h5_2) o;

        return com.applovin.impl.sdk.ad.b_2.A(ad, state);
      }
    }
  }
}
