// Stand-in for Crashlytics Answers (usage-report service): does nothing.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
}
