/*
 * Dagger Factory that asks DataModule.provideDataStore for a DataStore on every get() and rejects
 * a null result with a NullPointerException. Each call yields a fresh, empty store. The static
 * proxy calls the module method directly without the check.
 */
package com.ixvadex.ugotaxi.data;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideDataStoreFactory implements Factory<DataStore> {
  private final DataModule module;

  public DataModule_ProvideDataStoreFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public DataStore get() {
    return Preconditions.checkNotNull(
        module.provideDataStore(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DataStore> create(DataModule module) {
    return new DataModule_ProvideDataStoreFactory(module);
  }
  
  /** Proxies {@link DataModule#provideDataStore()}. */
  public static DataStore proxyProvideDataStore(DataModule instance) {
    return instance.provideDataStore();
  }
}
