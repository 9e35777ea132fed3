/*
 * Binds the header, address text and radio button of RecentAddressesAdapter.ObjectViewHolder to
 * one row's views, and clears them on unbind.
 */
package com.ixvadex.ugotaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will be lost.
 */
public class RecentAddressesAdapter$ObjectViewHolder_ViewBinding<T extends RecentAddressesAdapter.ObjectViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RecentAddressesAdapter$ObjectViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id or a view of another type throws at bind time, with the field named in the
        // message.
        target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.recent_address, "field 'address'", TextView.class);
        target.isSelected = Utils.findRequiredViewAsType(source, R.id.recent_address_radio_button, "field 'isSelected'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Only the first unbind succeeds; target is null afterwards, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.header = null;
        target.address = null;
        target.isSelected = null;

        this.target = null;
    }
}
