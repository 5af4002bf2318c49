/*
 * Performs SplashPresenter's method injection, which consists only of calling setupListener to
 * hand the view its presenter; the factory calls the static injectSetupListener directly after
 * construction.
 */
package com.pribedex.blqapp.activities.splash;

import dagger.MembersInjector;

public final class SplashPresenter_MembersInjector implements MembersInjector<SplashPresenter> {
  public SplashPresenter_MembersInjector() {}

  public static MembersInjector<SplashPresenter> create() {
    return new SplashPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(SplashPresenter instance) {
    injectSetupListener(instance);
  }

  public static void injectSetupListener(SplashPresenter instance) {
    instance.setupListener();
  }
}
