package com.ixvadex.ugotaxi.util;

/**
 * The app's name for the base library's dialogs; showLoadingDialog comes from the parent.
 */
public class DialogUtils extends com.ixvadex.ugotaxi.util.base.DialogUtils {
}
