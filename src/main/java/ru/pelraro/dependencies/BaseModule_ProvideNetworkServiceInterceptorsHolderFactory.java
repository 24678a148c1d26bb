/*
 * Supplies the NetworkServiceInterceptorsHolder binding by delegating to BaseModule.Companion and
 * rejecting a null result. It takes no dependencies, so get(), create() and the static method all
 * end in the same companion call, and each get() builds afresh because nothing here caches the
 * holder.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.util.NetworkServiceInterceptorsHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideNetworkServiceInterceptorsHolderFactory implements Factory<NetworkServiceInterceptorsHolder> {
    public BaseModule_ProvideNetworkServiceInterceptorsHolderFactory() {
    }

    @Override
    public NetworkServiceInterceptorsHolder get() {
        return provideNetworkServiceInterceptorsHolder();
    }

    public static BaseModule_ProvideNetworkServiceInterceptorsHolderFactory create() {
        return new BaseModule_ProvideNetworkServiceInterceptorsHolderFactory();
    }

    public static NetworkServiceInterceptorsHolder provideNetworkServiceInterceptorsHolder() {
        // checkNotNullFromProvides throws NullPointerException if the companion method returns
        // null, so a null holder never enters the graph.
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideNetworkServiceInterceptorsHolder());
    }
}
