/*
 * Sets the requestArbiter field of a MailMessagingService from a Provider. create and the
 * constructor only store the provider. Each injectMembers call asks it for a RequestArbiter, so
 * whether instances are shared depends on the provider's scope. injectRequestArbiter writes the
 * field directly, so the field must be reachable from this package.
 */
package ru.pelraro.util.push.huawei;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import ru.pelraro.arbiter.RequestArbiter;

@DaggerGenerated
@QualifierMetadata
public final class MailMessagingService_MembersInjector implements MembersInjector<MailMessagingService> {
    private final Provider<RequestArbiter> requestArbiterProvider;

    public MailMessagingService_MembersInjector(Provider<RequestArbiter> provider) {
        this.requestArbiterProvider = provider;
    }

    public static MembersInjector<MailMessagingService> create(Provider<RequestArbiter> provider) {
        return new MailMessagingService_MembersInjector(provider);
    }

    public void injectMembers(MailMessagingService instance) {
        // Calls get on every injection rather than caching a value in this injector.
        injectRequestArbiter(instance, this.requestArbiterProvider.get());
    }

    @InjectedFieldSignature("ru.pelraro.util.push.huawei.MailMessagingService.requestArbiter")
    public static void injectRequestArbiter(MailMessagingService instance, RequestArbiter requestArbiter) {
        instance.requestArbiter = requestArbiter;
    }
}
