/*
 * Base fragment that fills three injected services through the subclass's inject(), called in
 * onCreate after super.onCreate. It keeps a list of Rx subscriptions that onDetach unsubscribes.
 */
package com.ixvadex.ugotaxi.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixvadex.ugotaxi.data.AppErrorConverter;
import com.ixvadex.ugotaxi.data.api.ApiService;
import com.ixvadex.ugotaxi.util.PrefUtils;
import com.ixvadex.ugotaxi.util.base.app.JarvisFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

public abstract class BaseFragment extends JarvisFragment {
    @Inject
    ApiService apiService;
    @Inject
    PrefUtils prefUtils;
    @Inject
    AppErrorConverter appErrorConverter;
    /**
     * A plain list that is created on first add and never cleared, so entries outlive a detach.
     */
    protected List<Subscription> rxSubscriptions;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate, so the services are set before the fragment creates
        // its view.
        inject();
    }

    /**
     * Should do dependency injection depending on the use injector
     */
    protected abstract void inject();

    protected void addRxSubscription(Subscription rxSubscription) {
        if (rxSubscriptions == null) {
            rxSubscriptions = new ArrayList<>();
        }
        rxSubscriptions.add(rxSubscription);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (rxSubscriptions != null) {
            for (Subscription rxSubscription : rxSubscriptions) {
                // Skips null entries and already-finished ones; because the list is never emptied,
                // entries from earlier attachments are checked again on every later detach.
                if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
                    rxSubscription.unsubscribe();
                }
            }
        }
    }
}
