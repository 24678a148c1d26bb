/*
 * Walks the cached objects of six entity types and evicts those whose account equals the login
 * param, running on the cache IO executor. For each type, a getter takes the account from an
 * object, and that type's DAO supplies the key to evict by. The per-type counts are added up. A
 * SQLException while getting a DAO stops the walk and yields an error status, and types handled
 * earlier stay evicted.
 */
package ru.pelraro.data.cmd.database;

import java.sql.SQLException;

import ru.pelraro.data.cache.DoubledObjectCache;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Removes an account's profile, folders, messages, threads, thread representations and filters
 * from the object cache of the DAOs, which hands the removals on to the mail cache. Each object is
 * removed by the id its DAO gives it. The status is OK with the number of objects removed.
 */
public class RemoveAccountDataFromCacheCommand extends Command<String, CommandStatus<?>> {
    /**
     * The cache is given by the caller. Only its entries are evicted; no database rows are
     * deleted.
     */
    private final DoubledObjectCache cache;

    public RemoveAccountDataFromCacheCommand(DoubledObjectCache cache, String login) {
        super(login);
        this.cache = cache;
    }

    /**
     * Which account a cached object belongs to.
     */
    private interface AccountOf<T> {
        String accountOf(T object);
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final SqliteHelper helper = SqliteHelper.getDefaultHelper();
        if (helper == null) {
            // No DAO has been made yet, so none has cached anything.
            return new CommandStatus.OK<>(0);
        }
        try {
            int removed = remove(helper, MailboxProfile.class, MailboxProfile::getLogin);
            removed += remove(helper, MailBoxFolder.class, MailBoxFolder::getAccountName);
            removed += remove(helper, MailMessage.class, MailMessage::getAccountName);
            // A representation has no account of its own, so the account is taken from its thread.
            // One without a thread yields null, which never equals the login, so it stays cached.
            removed += remove(helper, MailThreadRepresentation.class,
                    representation -> representation.getMailThread() == null ? null : representation.getMailThread().getAccountName());
            removed += remove(helper, MailThread.class, MailThread::getAccountName);
            removed += remove(helper, Filter.class, Filter::getAccountName);
            return new CommandStatus.OK<>(removed);
        } catch (SQLException e) {
            return new CommandStatus.ERROR<>(e);
        }
    }

    /**
     * Returns how many objects of one type were evicted from the cache.
     */
    private <T> int remove(SqliteHelper helper, Class<T> clazz, AccountOf<T> accounts) throws SQLException {
        final com.j256.ormlite.dao.Dao<T, Object> dao = helper.getDao(clazz);
        int removed = 0;
        for (T object : cache.getAll(clazz)) {
            // The login param is the receiver of equals, so a null account from the getter simply
            // fails to match.
            if (getParams().equals(accounts.accountOf(object))) {
                // Objects are evicted by the id the DAO extracts. For profiles that id is the
                // login, the same key LoadAccountsInMailCacheCmd caches them under.
                cache.remove(clazz, dao.extractId(object));
                removed++;
            }
        }
        return removed;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Runs on the CACHE_IO executor rather than DATABASE, because no table is read or written.
        return selector.getExecutor("CACHE_IO");
    }
}
