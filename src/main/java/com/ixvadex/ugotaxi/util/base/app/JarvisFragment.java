package com.ixvadex.ugotaxi.util.base.app;

import android.support.v4.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class JarvisFragment extends Fragment {
}
