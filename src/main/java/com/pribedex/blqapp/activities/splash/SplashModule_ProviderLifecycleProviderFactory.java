/*
 * Exposes SplashModule's lifecycle provider as a Dagger factory; both the instance get and the
 * static helper call the module and throw a NullPointerException if it returns null.
 */
package com.pribedex.blqapp.activities.splash;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProviderLifecycleProviderFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final SplashModule module;

  public SplashModule_ProviderLifecycleProviderFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return providerLifecycleProvider(module);
  }

  public static SplashModule_ProviderLifecycleProviderFactory create(SplashModule module) {
    return new SplashModule_ProviderLifecycleProviderFactory(module);
  }

  /**
   * The splash component calls this static form directly, so no factory object is created there.
   */
  public static LifecycleProvider<ActivityEvent> providerLifecycleProvider(SplashModule module) {
    return Preconditions.checkNotNullFromProvides(module.providerLifecycleProvider());
  }
}
