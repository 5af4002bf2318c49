/*
 * Supplies the lifecycle provider from a WelcomeModule, either as a Factory object or through the
 * static method a component calls directly.
 */
package com.pribedex.blqapp.activities.welcome;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WelcomeModule_ProviderLifecycleProviderFactory
    implements Factory<LifecycleProvider<ActivityEvent>> {
  private final WelcomeModule module;

  public WelcomeModule_ProviderLifecycleProviderFactory(WelcomeModule module) {
    this.module = module;
  }

  @Override
  public LifecycleProvider<ActivityEvent> get() {
    return providerLifecycleProvider(module);
  }

  public static WelcomeModule_ProviderLifecycleProviderFactory create(WelcomeModule module) {
    return new WelcomeModule_ProviderLifecycleProviderFactory(module);
  }

  /**
   * checkNotNullFromProvides throws if the module returns null, because this binding is not marked
   * nullable.
   */
  public static LifecycleProvider<ActivityEvent> providerLifecycleProvider(WelcomeModule module) {
    return Preconditions.checkNotNullFromProvides(module.providerLifecycleProvider());
  }
}
