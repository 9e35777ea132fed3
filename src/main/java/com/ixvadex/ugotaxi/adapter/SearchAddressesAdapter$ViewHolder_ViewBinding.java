/*
 * Fills the holder's caption field from the view under R.id.address_caption when constructed, and
 * nulls that field again when unbound.
 */
package com.ixvadex.ugotaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

/**
 * Binds the caption of a row_address row. Every adapter built on SearchAddressesAdapter uses it.
 */
public class SearchAddressesAdapter$ViewHolder_ViewBinding<T extends SearchAddressesAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public SearchAddressesAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Throws, naming field 'caption', when the inflated row has no view with this id or that
        // view is not a TextView.
        target.caption = Utils.findRequiredViewAsType(source, R.id.address_caption, "field 'caption'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.caption = null;

        // Dropping the holder reference marks this binding as cleared for the check above.
        this.target = null;
    }
}
