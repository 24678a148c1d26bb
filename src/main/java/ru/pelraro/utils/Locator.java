/*
 * Service registry for each application. from maps the application context to its Locator,
 * creating one on first use. register stores a built service. registerLazy stores a Provider that
 * locate runs once and then replaces with its result. For one type the later registration wins,
 * because each register call clears the other map's entry.
 */
package ru.pelraro.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.inject.Provider;

/**
 * The application's service registry. Set-ups register each service under its type, either built
 * (register) or as a factory that builds it on the first lookup (registerLazy); the rest of the
 * app finds it with {@code Locator.from(context).locate(Type.class)}. There is one locator per
 * application.
 */
public class Locator {
    /**
     * Weak keys, so a locator is dropped along with its context when that context becomes
     * unreachable. The map is guarded by its own lock.
     */
    private static final Map<Context, Locator> LOCATORS = new WeakHashMap<>();

    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<Class<?>, Provider<?>> factories = new HashMap<>();

    public static Locator from(Context context) {
        // Uses the context itself when it has no application context, so both paths share one
        // locator per application.
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCATORS) {
            Locator locator = LOCATORS.get(application);
            if (locator == null) {
                locator = new Locator();
                LOCATORS.put(application, locator);
            }
            return locator;
        }
    }

    public static <T> T locate(Context context, Class<T> type) {
        return from(context).locate(type);
    }

    public synchronized <T> void register(Class<T> type, T service) {
        // Removing the factory makes this service win over an earlier lazy registration of the
        // same type.
        factories.remove(type);
        services.put(type, service);
    }

    /**
     * The factory runs once, on the first {@link #locate} of the type, and its service is kept from
     * then on.
     */
    public synchronized <T> void registerLazy(Class<T> type, Provider<? extends T> factory) {
        // Removing the built service lets the new factory take effect, even when the type was
        // already located.
        services.remove(type);
        factories.put(type, factory);
    }

    /**
     * Built services are looked up first; an unknown type throws IllegalStateException.
     */
    public synchronized <T> T locate(Class<T> type) {
        Object service = services.get(type);
        if (service == null) {
            Provider<?> factory = factories.get(type);
            if (factory == null) {
                throw new IllegalStateException("No service registered for " + type.getName());
            }
            // Runs while this locator's lock is held, so a factory that calls locate on the same
            // locator re-enters the lock and does not deadlock. If get throws, the factory stays
            // registered and the next locate tries again.
            service = factory.get();
            factories.remove(type);
            services.put(type, service);
        }
        return type.cast(service);
    }
}
