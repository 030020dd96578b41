/*
 * Supplies the ProvidedService made by ProvidersModule.provideCache as a Dagger factory. create
 * hands out the one shared instance from the nested holder. get and provide both call the module
 * on every request, and a null result is rejected with a message.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 单例工厂，返回模块提供的实例。
 */
public final class CacheModuleFactory implements Factory<ProvidedService> {
  @Override
  public ProvidedService get() {
    return provide();
  }

  public static CacheModuleFactory create() {
    return SingletonHolder.getInstance();
  }

  public static ProvidedService provide() {
    return Preconditions.checkNotNull(ProvidersModule.provideCache(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class SingletonHolder {
    public static final CacheModuleFactory INSTANCE = new CacheModuleFactory();

    public static CacheModuleFactory getInstance() {
      return INSTANCE;
    }
  }
}
