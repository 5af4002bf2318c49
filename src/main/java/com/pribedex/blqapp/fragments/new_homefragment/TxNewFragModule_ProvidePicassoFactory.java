/*
 * Connects the module's providePicasso to Dagger: the component calls the static providePicasso
 * directly, while create() and get() serve the same value through the Factory interface. A null
 * from the module throws NullPointerException instead of being injected.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TxNewFragModule_ProvidePicassoFactory implements Factory<Picasso> {
    private final TxNewFragModule module;

    public TxNewFragModule_ProvidePicassoFactory(TxNewFragModule module) {
        this.module = module;
    }

    @Override
    public Picasso get() {
        return providePicasso(module);
    }

    public static TxNewFragModule_ProvidePicassoFactory create(TxNewFragModule module) {
        return new TxNewFragModule_ProvidePicassoFactory(module);
    }

    public static Picasso providePicasso(TxNewFragModule module) {
        return Preconditions.checkNotNullFromProvides(module.providePicasso());
    }
}
