// Stand-in for Fabric's Kit (crash-report service): a part that Fabric starts; does nothing here.
package io.fabric.sdk.android;

public abstract class Kit {
}
