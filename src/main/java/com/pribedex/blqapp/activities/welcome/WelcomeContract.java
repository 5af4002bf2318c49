/*
 * Pairs the splash view's callbacks with the presenter's single request, so activity and presenter
 * depend only on these interfaces.
 */
package com.pribedex.blqapp.activities.welcome;

import android.content.Context;

import com.lk.chatlibrary.base.BaseView;

public class WelcomeContract {
    public interface View extends BaseView<WelcomePresenter> {

        void getSuccess();

        void getFail();

        Context getContext();
    }

    public interface Presenter {

        void getChatGroupMembers();
    }
}
