/*
 * Runnable that asks the fragment's presenter to reload the last location, using whatever context
 * the fragment has at run time.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

class LastLocationRunnable implements Runnable {

    final TxNewHomeFragment fragment;

    LastLocationRunnable(TxNewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.txNewHomeFragPresenter.requestLastLocation(this.fragment.getContext());
    }
}
