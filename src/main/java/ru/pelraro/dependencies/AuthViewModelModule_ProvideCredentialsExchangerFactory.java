/*
 * Supplies a CredentialsExchanger with no inputs. get() calls the static
 * provideCredentialsExchanger, which delegates to AuthViewModelModule and throws
 * NullPointerException on a null result. No state is kept, so every get() yields the result of a
 * new module call.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModelModule_ProvideCredentialsExchangerFactory implements Factory<CredentialsExchanger> {
    public AuthViewModelModule_ProvideCredentialsExchangerFactory() {
    }

    @Override
    public CredentialsExchanger get() {
        return provideCredentialsExchanger();
    }

    /**
     * Takes no arguments because the binding has no dependencies.
     */
    public static AuthViewModelModule_ProvideCredentialsExchangerFactory create() {
        return new AuthViewModelModule_ProvideCredentialsExchangerFactory();
    }

    public static CredentialsExchanger provideCredentialsExchanger() {
        return Preconditions.checkNotNullFromProvides(AuthViewModelModule.provideCredentialsExchanger());
    }
}
