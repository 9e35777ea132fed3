package com.ixvadex.ugotaxi.data;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks access token field as a {@link Qualifier Qualifier} dependency for Dagger's object graph.
 */
@Qualifier @Retention(RetentionPolicy.RUNTIME)
public @interface AccessToken {
}
