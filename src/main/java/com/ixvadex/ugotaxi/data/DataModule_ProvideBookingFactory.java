/*
 * Dagger Factory that asks DataModule.provideBooking for a ConfirmBookingBody on every get() and
 * throws a NullPointerException if null comes back. Because the module method constructs a new
 * object each time, repeated get() calls return distinct instances. The static proxy calls the
 * module directly with no null check.
 */
package com.ixvadex.ugotaxi.data;

import com.ixvadex.ugotaxi.data.model.body.ConfirmBookingBody;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideBookingFactory implements Factory<ConfirmBookingBody> {
  private final DataModule module;

  public DataModule_ProvideBookingFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public ConfirmBookingBody get() {
    return Preconditions.checkNotNull(
        module.provideBooking(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ConfirmBookingBody> create(DataModule module) {
    return new DataModule_ProvideBookingFactory(module);
  }
  
  /** Proxies {@link DataModule#provideBooking()}. */
  public static ConfirmBookingBody proxyProvideBooking(DataModule instance) {
    return instance.provideBooking();
  }
}
