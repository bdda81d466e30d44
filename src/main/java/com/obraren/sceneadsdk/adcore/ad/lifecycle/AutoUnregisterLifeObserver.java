package com.obraren.sceneadsdk.adcore.ad.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle observer that takes itself off the lifecycle it was given once that lifecycle is destroyed.
 * A subclass that overrides {@link #onStateChanged} calls through to it.
 */
public class AutoUnregisterLifeObserver implements LifecycleEventObserver {

    private Lifecycle lifecycle;

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            Lifecycle target = lifecycle != null ? lifecycle : source.getLifecycle();
            target.removeObserver(this);
            lifecycle = null;
        }
    }
}
