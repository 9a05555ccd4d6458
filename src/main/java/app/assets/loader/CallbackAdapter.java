package app.assets.loader;

import media.PlaybackHost;
import media.VideoDimensions;

import com.applovin.impl.h5_2;

import app.cards.entry.CardWizardViewModel;

import functions.MapFunction;
import functions.ValueConsumer;

import listeners.ValidationHost;

import mapping.Transform;

import streams.ZipTask;

import upload.AssetPayload;

/**
 * Serves several callback interfaces. What owner holds depends on the entry point, and only apply
 * switches on type.
 */
public final class CallbackAdapter
  implements MapFunction, Transform, ValidationHost.ValueListener, ValueConsumer {

  public final int type;
  public final Object owner;

  public CallbackAdapter(final Object owner, final int type) {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public void accept(Object o) {
    // Any error ends the loading state; the throwable itself is not inspected.
    final var card = (CardWizardViewModel) this.owner;
    final var throwable = (Throwable) o;
    card.loadingEvents.update(false);
  }

  @Override
  public void invoke(Object o) {
    final var size = (VideoDimensions) this.owner;
    ((PlaybackHost.Listener) o).onVideoSizeChanged(size);
  }

  @Override
  public Object apply(Object o) {
    switch (type) {
      case 0 : {
        final var request = (AssetRequest) this.owner;
        final var payload = (AssetPayload) o;

        // Pairs the submit call with the request's device id, which CacheKeySupplier supplies.
        return new ZipTask(
            request.api.submit(payload),
            new CacheKeySupplier(request)
        );
      }
      default: {
        final var ad = (com.applovin.impl.sdk.ad.b_2) this.owner;
        final var state = (h5_2) o;

        return com.applovin.impl.sdk.ad.b_2.A(ad, state);
      }
    }
  }
}
