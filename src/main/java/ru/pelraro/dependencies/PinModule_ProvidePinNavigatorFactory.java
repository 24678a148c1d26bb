/*
 * A factory for PinNavigator that needs no inputs. get() calls the static providePinNavigator,
 * which asks PinModule for a navigator and throws if it is null. The factory holds no state, so
 * each call returns a new object made by PinModule.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.pin.PinNavigator;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class PinModule_ProvidePinNavigatorFactory implements Factory<PinNavigator> {
    public PinModule_ProvidePinNavigatorFactory() {
    }

    @Override
    public PinNavigator get() {
        return providePinNavigator();
    }

    public static PinModule_ProvidePinNavigatorFactory create() {
        return new PinModule_ProvidePinNavigatorFactory();
    }

    public static PinNavigator providePinNavigator() {
        return Preconditions.checkNotNullFromProvides(PinModule.providePinNavigator());
    }
}
