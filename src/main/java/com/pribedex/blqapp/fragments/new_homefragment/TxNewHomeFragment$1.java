/*
 * Runnable that asks the fragment's presenter to reload the last location, using whatever context
 * the fragment has at run time.
 */
package com.pribedex.blqapp.fragments.new_homefragment;

class TxNewHomeFragment$1 implements Runnable {

    final TxNewHomeFragment fragment;

    TxNewHomeFragment$1(TxNewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.txNewHomeFragPresenter.requestLastLocation(this.fragment.getContext());
    }
}
