/*
 * Its one injection step calls the presenter's setupListener; the factory uses the static form
 * right after it constructs each presenter.
 */
package com.pribedex.blqapp.activities.welcome;

import dagger.MembersInjector;

public final class WelcomePresenter_MembersInjector implements MembersInjector<WelcomePresenter> {
  public WelcomePresenter_MembersInjector() {}

  public static MembersInjector<WelcomePresenter> create() {
    return new WelcomePresenter_MembersInjector();
  }

  @Override
  public void injectMembers(WelcomePresenter instance) {
    injectSetupListener(instance);
  }

  public static void injectSetupListener(WelcomePresenter instance) {
    instance.setupListener();
  }
}
