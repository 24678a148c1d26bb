/*
 * Gives MailApplication its Hilt component and its field injection. The supplier in
 * componentManager is the one place here that builds SingletonC; componentManager() and
 * generatedComponent() hand out that single component, and hiltInternalInject casts it to
 * MailApplication_GeneratedInjector to fill the application's fields.
 */
package ru.pelraro;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of MailApplication: the application's singleton component, built once on first use
 * from the application context, and the injection of the application's fields, done once at the
 * start of {@link #onCreate()}.
 */
public abstract class Hilt_MailApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // Hilt_MailApplication.this is needed because a plain this here would be the anonymous
      // supplier; the module binds this application as the application context.
      return DaggerMailApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MailApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before Application.onCreate and before any code a subclass puts after its
    // super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns repeat calls into no-ops. It is set before injecting, so a re-entrant call
    // during injection does nothing, and an injection that throws is not retried.
    if (!injected) {
      injected = true;
      // A known unsafe cast, safe in its one use: MailApplication extends Hilt_MailApplication.
      ((MailApplication_GeneratedInjector) generatedComponent()).injectMailApplication(UnsafeCasts.<MailApplication>unsafeCast(this));
    }
  }
}
