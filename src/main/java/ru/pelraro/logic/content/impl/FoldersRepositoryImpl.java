/*
 * Folders repository built from the context provider, folders manager, request arbiter, access
 * checker, configuration, per-account folder cache and analytics. It keeps these references for
 * its calls and holds no other state.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cache.BufferedPerAccountCache;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailboxContextProvider;

/**
 * The folders repository of the data manager, over the folders cache, the request arbiter and the
 * access checks of the active context.
 */
public class FoldersRepositoryImpl implements FoldersRepository {
    private final MailboxContextProvider contextProvider;
    private final FoldersManager foldersManager;
    private final Context context;
    private final RequestArbiter arbiter;
    private final MailboxAccessChecker accessChecker;
    private final ConfigurationRepository configurationRepository;
    /**
     * A per-account cache typed on MailBoxFolder and Long.
     */
    private final BufferedPerAccountCache<MailBoxFolder, Long> foldersCache;
    private final MailAppAnalytics analytics;

    public FoldersRepositoryImpl(MailboxContextProvider contextProvider, FoldersManager foldersManager, Context context,
                                 RequestArbiter arbiter, MailboxAccessChecker accessChecker,
                                 ConfigurationRepository configurationRepository,
                                 BufferedPerAccountCache<MailBoxFolder, Long> foldersCache, MailAppAnalytics analytics) {
        this.contextProvider = contextProvider;
        this.foldersManager = foldersManager;
        // The application context is kept, not the one passed in, so an activity handed in here is
        // not held.
        this.context = context.getApplicationContext();
        this.arbiter = arbiter;
        this.accessChecker = accessChecker;
        this.configurationRepository = configurationRepository;
        this.foldersCache = foldersCache;
        this.analytics = analytics;
    }
}
