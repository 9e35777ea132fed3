package com.ixvadex.ugotaxi.util.base;

import android.app.ProgressDialog;
import android.content.Context;

import com.ixvadex.ugotaxi.R;

public class DialogUtils {

    /**
     * Shows a spinner dialog that the user cannot cancel; the caller dismisses it.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        return ProgressDialog.show(context, null, context.getString(R.string.loading_dialog_message), true, false);
    }
}
