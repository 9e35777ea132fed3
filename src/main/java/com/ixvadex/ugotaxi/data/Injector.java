package com.ixvadex.ugotaxi.data;

import android.content.Context;

/** Looks up objects exposed by a context as system services, keyed by class name. */
public final class Injector {
  private Injector() {
    throw new AssertionError("No instances.");
  }

  @SuppressWarnings("unchecked")
  public static <T> T obtain(Context appContext, Class<T> cls) {
    // Unchecked cast, so a service of another type fails with ClassCastException where the caller
    // uses it. An unrecognised name yields null.
    return (T) appContext.getSystemService(cls.getName());
  }

  /**
   * Tests a name against the same key obtain uses, the class's fully qualified name.
   */
  public static <T> boolean matchesService(String name, Class<T> cls) {
    return cls.getName().equals(name);
  }
}
