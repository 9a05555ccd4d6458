package config;

/**
 * The network set-up that Koin holds (app/util/NetworkModuleFactory).
 */
public interface AppConfig {
}
