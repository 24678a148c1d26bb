/*
 * Produces a CommandAuthManager from the application Context by calling provideCommandAuthManager
 * on a stored AuthServiceModule instance. get() reads the context provider each time, and the
 * static helper checks the module's result for null.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.serverapi.CommandAuthManager;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AuthServiceModule_ProvideCommandAuthManagerFactory implements Factory<CommandAuthManager> {
    /**
     * Kept because the module's provides method is an instance method; the same module object
     * serves every get().
     */
    private final AuthServiceModule module;
    private final Provider<Context> contextProvider;

    public AuthServiceModule_ProvideCommandAuthManagerFactory(AuthServiceModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CommandAuthManager get() {
        return provideCommandAuthManager(module, contextProvider.get());
    }

    public static AuthServiceModule_ProvideCommandAuthManagerFactory create(AuthServiceModule module, Provider<Context> contextProvider) {
        return new AuthServiceModule_ProvideCommandAuthManagerFactory(module, contextProvider);
    }

    public static CommandAuthManager provideCommandAuthManager(AuthServiceModule instance, Context context) {
        // Throws NullPointerException if the module returns null; the module method shown always
        // constructs a new CommandAuthManager.
        return Preconditions.checkNotNullFromProvides(instance.provideCommandAuthManager(context));
    }
}
