/*
 * Follows the same pattern for ProvidersModule.provideNetwork. create returns the single holder
 * instance, and get delegates to the static provide. provide calls the module on every request and
 * throws a NullPointerException with a message when the module returns null.
 */
package app.di.providers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * 单例工厂，返回模块提供的实例。
 */
public final class NetworkModuleFactory implements Factory<ProvidedService> {
  @Override
  public ProvidedService get() {
    return provide();
  }

  public static NetworkModuleFactory create() {
    return SingletonHolder.getInstance();
  }

  public static ProvidedService provide() {
    return Preconditions.checkNotNull(ProvidersModule.provideNetwork(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static final class SingletonHolder {
    public static final NetworkModuleFactory INSTANCE = new NetworkModuleFactory();

    public static NetworkModuleFactory getInstance() {
      return INSTANCE;
    }
  }
}
