package app.di.providers;

/**
 * A service that ProvidersModule provides.
 */
public class ProvidedService {
}
