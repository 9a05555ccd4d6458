/*
 * Engine configuration that fixes both the connect and read timeouts at 100000 and builds its
 * dispatcher and pool providers with argument 0.
 */
package app.network.engine;

import config.BaseEngineConfig;

public final class AndroidEngineConfig extends BaseEngineConfig {
    public final int connectTimeout = 100000;
    public final int readTimeout = 100000;
    public final DispatcherProvider dispatcher = new DispatcherProvider(0);
    public final PoolProvider pool = new PoolProvider(0);

    public AndroidEngineConfig() {
    }
}
