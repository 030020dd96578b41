package app.di.providers;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the cache and the network service; CacheModuleFactory and NetworkModuleFactory hand
 * them out. Each call provides a new instance.
 */
@Module
public final class ProvidersModule {

  @Provides
  @Named("cache")
  public static ProvidedService provideCache() {
    return new ProvidedService();
  }

  @Provides
  @Named("network")
  public static ProvidedService provideNetwork() {
    return new ProvidedService();
  }
}
