/*
 * Finds the account's old threads and the representations pointing at them while running on the
 * cache I/O executor. It then posts their removal to the main looper. Only the removals are
 * deferred, so the returned count is known before anything leaves the cache.
 */
package ru.pelraro.data.cmd.database;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cache.MailCache;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Trims the mail cache of an account to the configured number of days of stored mail: the
 * account's threads last delivered before then leave the cache, with their representations. The
 * removals are made on the main thread, where the mail cache tells its observers of changes. The
 * result is the number of threads dropped.
 */
public class TrimCacheCommand extends Command<String, Integer> {
    private final Context context;
    private final MailCache mailCache;

    public TrimCacheCommand(Context context, MailCache mailCache, String login) {
        super(login);
        this.context = context;
        this.mailCache = mailCache;
    }

    @Override
    protected Integer onExecute(ExecutorSelector selector) {
        // The cut-off in milliseconds: with 30 stored days, oldest is the current time minus
        // 2,592,000,000 ms.
        final int storedDays = ConfigurationRepository.from(context).getConfiguration()
                .getMessagesCacheSettings().getStoredDays();
        final long oldest = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(storedDays);
        // A set, so a thread id met twice is removed once and counted once.
        final Set<String> trimmed = new HashSet<>();
        for (MailThread thread : mailCache.getThreadsCache().getAll()) {
            // The comparison is strict, so a thread delivered exactly at the cut-off stays.
            // Threads of other accounts are never selected.
            if (getParams().equals(thread.getAccountName()) && thread.getDeliveryDate() < oldest) {
                trimmed.add(thread.getId());
            }
        }
        final List<Integer> representations = new ArrayList<>();
        for (MailThreadRepresentation representation : mailCache.getRepresentationsCache().getAll()) {
            final MailThread thread = representation.getMailThread();
            // Representations with no thread are kept.
            if (thread != null && trimmed.contains(thread.getId())) {
                representations.add(representation.getId());
            }
        }
        // Both collections are filled before posting and not changed afterwards, so the posted
        // task sees them complete. The representations are removed before the threads they point
        // at.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Integer id : representations) {
                mailCache.remove(MailThreadRepresentation.class, id);
            }
            for (String id : trimmed) {
                mailCache.remove(MailThread.class, id);
            }
        });
        // Counts the selected threads; the posted removals may not have run yet when this returns.
        return trimmed.size();
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("CACHE_IO");
    }
}
