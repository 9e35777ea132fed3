package com.ixvadex.ugotaxi.util.base;

import android.content.Context;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.ixvadex.ugotaxi.R;

/**
 * Mandatory text fields: an empty field gets an error on its layout.
 */
public class UserInputUtils {

    private final Context context;

    public UserInputUtils(Context context) {
        this.context = context;
    }

    /**
     * Clears a field's error as soon as the user types into it.
     */
    public void setupMandatory(TextInputLayout... layouts) {
        for (TextInputLayout layout : layouts) {
            layout.getEditText().addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override public void afterTextChanged(Editable s) {
                    if (s.length() > 0) {
                        layout.setError(null);
                    }
                }
            });
        }
    }

    /**
     * Checks every field, so each empty one shows its error. True when none is empty.
     */
    public boolean validateMandatory(TextInputLayout... layouts) {
        boolean valid = true;
        for (TextInputLayout layout : layouts) {
            if (TextUtils.isEmpty(layout.getEditText().getText())) {
                layout.setError(context.getString(R.string.mandatory_field_error));
                valid = false;
            } else {
                layout.setError(null);
            }
        }
        return valid;
    }
}
