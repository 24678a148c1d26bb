/*
 * Sets the consent manager of an InterstitialsFragment. The component builds this injector around
 * one provider, and each injectMembers call asks that provider for a manager and writes it
 * straight into the fragment's field.
 */
package ru.pelraro.ui.fragments.mailbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

import ru.pelraro.logic.consent.ConsentManager;

/**
 * Dagger members injector that sets the consent manager field of InterstitialsFragment directly.
 */
@QualifierMetadata
@DaggerGenerated
public final class InterstitialsFragment_MembersInjector implements MembersInjector<InterstitialsFragment> {
  /**
   * Queried on every injectMembers call; whether it hands out one shared manager or a new one each
   * time depends on its binding.
   */
  private final Provider<ConsentManager> consentManagerProvider;

  public InterstitialsFragment_MembersInjector(Provider<ConsentManager> consentManagerProvider) {
    this.consentManagerProvider = consentManagerProvider;
  }

  /**
   * Static factory the component calls; it does the same as the constructor.
   */
  public static MembersInjector<InterstitialsFragment> create(Provider<ConsentManager> consentManagerProvider) {
    return new InterstitialsFragment_MembersInjector(consentManagerProvider);
  }

  @Override
  public void injectMembers(InterstitialsFragment instance) {
    // get() runs at injection time, so each fragment receives whatever the provider yields then,
    // not a value fixed when the injector was made.
    injectConsentManager(instance, consentManagerProvider.get());
  }

  /**
   * The field is written directly, so it must stay non-private.
   */
  @InjectedFieldSignature("ru.pelraro.ui.fragments.mailbox.InterstitialsFragment.consentManager")
  public static void injectConsentManager(InterstitialsFragment instance, ConsentManager consentManager) {
    // Overwrites any manager the fragment already holds.
    instance.consentManager = consentManager;
  }
}
