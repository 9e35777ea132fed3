/*
 * Binds the six view fields of BookingsAdapter.ViewHolder to the views of one row layout, and
 * clears them again on unbind.
 */
package com.ixvadex.ugotaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

/**
 * Generated class from Butter Knife. Do not modify; changes will be lost.
 */
public class BookingsAdapter$ViewHolder_ViewBinding<T extends BookingsAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder whose fields were set; null after unbind.
     */
    protected T target;

    @UiThread
    public BookingsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the stated type, naming the
        // field in the message. A layout mismatch therefore shows up when the holder is created,
        // not later as a null field.
        target.number = Utils.findRequiredViewAsType(source, R.id.active_number, "field 'number'", TextView.class);
        target.pickup = Utils.findRequiredViewAsType(source, R.id.active_pickup_address, "field 'pickup'", TextView.class);
        target.dropoff = Utils.findRequiredViewAsType(source, R.id.active_dropoff_address, "field 'dropoff'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.active_date, "field 'date'", TextView.class);
        target.status = Utils.findRequiredViewAsType(source, R.id.active_status, "field 'status'", TextView.class);
        target.rate = Utils.findRequiredViewAsType(source, R.id.rate, "field 'rate'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the holder's references to the row's views.
        target.number = null;
        target.pickup = null;
        target.dropoff = null;
        target.date = null;
        target.status = null;
        target.rate = null;

        this.target = null;
    }
}
