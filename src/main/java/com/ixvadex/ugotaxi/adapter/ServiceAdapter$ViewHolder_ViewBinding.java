/*
 * Fills a ServiceAdapter.ViewHolder's carImage and caption fields with the matching views of the
 * given row, then nulls them again on unbind.
 */
package com.ixvadex.ugotaxi.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvadex.ugotaxi.R;

/**
 * Binds the car image and caption of a row_service card.
 */
public class ServiceAdapter$ViewHolder_ViewBinding<T extends ServiceAdapter.ViewHolder> implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    protected T target;

    @UiThread
    public ServiceAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing from the row or the view is of
        // another class, and the quoted field name is used in that error message.
        target.carImage = Utils.findRequiredViewAsType(source, R.id.service_image, "field 'carImage'", ImageView.class);
        target.caption = Utils.findRequiredViewAsType(source, R.id.service_caption, "field 'caption'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied to a local so that the null check and the clearing below act on the
        // same holder.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.carImage = null;
        target.caption = null;

        this.target = null;
    }
}
