package app.network;

import config.AppConfig;

/**
 * The API client's media types (app/constants/MediaTypes), held by Koin as the AppConfig.
 */
public interface ApiClient extends AppConfig {
}
