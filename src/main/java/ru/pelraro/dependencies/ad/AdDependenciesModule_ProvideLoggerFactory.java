/*
 * Supplies the ads Logger. It has no dependencies, so the factory holds no fields. ScopeMetadata
 * records the Singleton scope, while get() itself asks the module afresh each time.
 */
package ru.pelraro.dependencies.ad;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import ru.pelraro.util.log.Logger;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AdDependenciesModule_ProvideLoggerFactory implements Factory<Logger> {

    public AdDependenciesModule_ProvideLoggerFactory() {
    }

    @Override
    public Logger get() {
        // Every call builds a new "Ads" logger through the module.
        return provideLogger();
    }

    public static AdDependenciesModule_ProvideLoggerFactory create() {
        return new AdDependenciesModule_ProvideLoggerFactory();
    }

    public static Logger provideLogger() {
        // A null from the module method raises an exception here.
        return Preconditions.checkNotNullFromProvides(AdDependenciesModule.INSTANCE.provideLogger());
    }
}
