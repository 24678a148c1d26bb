/*
 * Gives SearchActivity its injection. It registers a context-available listener and overrides
 * BaseMailActivity's inject(), so one call through SearchActivity_GeneratedInjector sets
 * SearchActivity's fields and the ones it inherits.
 */
package ru.pelraro.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SearchActivity: the injection of its fields, done once when the activity gets its
 * context, through the component of the base screen.
 */
public abstract class Hilt_SearchActivity extends BaseMailActivity {
  private boolean injected = false;

  Hilt_SearchActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // This class has its own flag, so its check does not depend on the flags of its ancestors. The
    // component is reached through an unchecked cast to GeneratedComponentManagerHolder.
    if (!injected) {
      injected = true;
      ((SearchActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSearchActivity(UnsafeCasts.<SearchActivity>unsafeCast(this));
    }
  }
}
