/*
 * String constants naming three operation types: create, amend and repeat.
 */
package com.ixvadex.ugotaxi.data.model;

public interface OperationTypes {
    String CREATE = "CREATE";
    String AMEND = "AMEND";
    String REPEAT = "REPEAT";
}
