/*
 * Hosts the more-functions fragment under a title bar whose back button closes the screen; the
 * activity keeps no state of its own and sets up no injection.
 */
package com.pribedex.blqapp.activities.morefunction;

import android.os.Bundle;

import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.customview.TitlebarView;
import com.pribedex.blqapp.R;
import com.pribedex.blqapp.fragments.new_more.TxMoreFragment;

/** The current device's "more" screen (home's more tile): a title bar over TxMoreFragment. */
public class MoreActivity extends RxBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);
        TitlebarView titlebar = findViewById(R.id.titlebar_more);
        titlebar.setTitle(getString(R.string.title_more));
        titlebar.setBtnLeftClickListener(v -> finish());
        // The fragment is added only on a fresh start; after a recreation the fragment manager
        // restores the earlier one, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_more_content, TxMoreFragment.newInstance()).commit();
        }
    }

    @Override
    public void daggerInit() {
    }

    @Override
    public void titleInit() {
    }
}
