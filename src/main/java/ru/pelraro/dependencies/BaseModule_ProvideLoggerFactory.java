/*
 * Provides the Logger binding, which has no inputs. The constructor takes nothing, and get() goes
 * through the static method to BaseModule.Companion.provideLogger, which builds a new Logger and
 * rejects null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.util.log.Logger;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideLoggerFactory implements Factory<Logger> {
    public BaseModule_ProvideLoggerFactory() {
    }

    @Override
    public Logger get() {
        return provideLogger();
    }

    public static BaseModule_ProvideLoggerFactory create() {
        return new BaseModule_ProvideLoggerFactory();
    }

    public static Logger provideLogger() {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideLogger());
    }
}
