/*
 * Option keys with defaults: HTTP method GET, an empty Headers value under the cachePolicy key,
 * and no payload.
 */
package network;

import image.ImageRequest;

public final class RequestOptions {

    public static final ImageRequest.Option<String> httpMethod = new ImageRequest.Option<>("GET");

    public static final ImageRequest.Option<Headers> cachePolicy = new ImageRequest.Option<>(Headers.EMPTY);

    public static final ImageRequest.Option<Payload> payload = new ImageRequest.Option<>(null);
}
