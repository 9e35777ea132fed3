// Stand-in for Fabric (crash-report service): starts nothing, since nothing is reported.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Kit... kits) {
    }
}
