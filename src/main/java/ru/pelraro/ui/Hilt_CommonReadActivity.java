/*
 * Gives CommonReadActivity its injection. It registers its own context-available listener and
 * overrides inject(). The override casts the activity's component to
 * CommonReadActivity_GeneratedInjector, so the whole subclass, inherited fields included, is
 * injected in one call.
 */
package ru.pelraro.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import ru.pelraro.ui.readmail.ReadActivity;

/**
 * Hilt base of CommonReadActivity: the injection of its fields, done once when the activity gets
 * its context, through the component of the base screen.
 */
public abstract class Hilt_CommonReadActivity extends ReadActivity {
  private boolean injected = false;

  Hilt_CommonReadActivity() {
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
    if (!injected) {
      // The component comes from an ancestor through an unchecked cast to
      // GeneratedComponentManagerHolder. This class keeps no component manager of its own.
      injected = true;
      ((CommonReadActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectCommonReadActivity(UnsafeCasts.<CommonReadActivity>unsafeCast(this));
    }
  }
}
