/*
 * Runs a shrinker and then compacts the SQLite file, either as a command on the database executor
 * or by a direct call to the static shrink.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.database.SQLException;

import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.shrink.TransferImpl;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The shrink after a logout: the shrinker removes what is no longer kept, then the database file
 * is compacted. The status is OK with the number of accounts whose mail was removed, or ERROR with
 * the failure.
 */
@LogConfig(logLevel = Level.D, logTag = "LogoutShrinkCommand")
public class LogoutShrinkCommand extends Command<TransferImpl, CommandStatus<?>> {
    private static final Log LOG = Log.getLog(LogoutShrinkCommand.class);

    private final SqliteHelper helper;

    public LogoutShrinkCommand(Context context, SqliteHelper helper, TransferImpl shrinker) {
        // The shrinker is the command's params; the context is not kept.
        super(shrinker);
        this.helper = helper;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        // The work sits in the static shrink so it can also be run without creating a command.
        return shrink(getParams(), helper);
    }

    /**
     * Runs the shrinker, then compacts the database.
     */
    public static CommandStatus<?> shrink(TransferImpl shrinker, SqliteHelper helper) {
        try {
            // The shrinker runs first, and if it throws, VACUUM is skipped and the database is
            // left uncompacted.
            final int removed = shrinker.transfer();
            // VACUUM rebuilds the database file, so the space freed by the removed rows is
            // returned to the file system.
            helper.getWritableDatabase().execSQL("VACUUM");
            return new CommandStatus.OK<>(removed);
        } catch (java.sql.SQLException | SQLException e) {
            LOG.e("Shrink failed", e);
            return new CommandStatus.ERROR<>(e);
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // The command touches the database, so it runs on the "DATABASE" executor.
        return selector.getExecutor("DATABASE");
    }
}
