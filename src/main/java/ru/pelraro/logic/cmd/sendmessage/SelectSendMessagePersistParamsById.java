/*
 * Looks up one stored send-message record by its primary key as a command run on the database
 * executor, and returns either the row or the SQL failure wrapped in a command status, never
 * throwing.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Reads the stored record of a mail being sent, by its id. The status is OK with the record, or
 * with null when there is none; ERROR with the database failure.
 */
public class SelectSendMessagePersistParamsById extends Command<Long, CommandStatus<?>> {
    private final Context context;

    public SelectSendMessagePersistParamsById(Context context, long id) {
        // The id becomes the command's params, which onExecute reads back through getParams() as
        // the primary key.
        super(id);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        try {
            final Dao<SendMessagePersistParamsImpl, Long> dao = SqliteHelper.from(context).getDao(SendMessagePersistParamsImpl.class);
            // queryForId gives null when no row has the id, so an OK status may carry null and
            // callers have to check it.
            return new CommandStatus.OK<>(dao.queryForId(getParams()));
        } catch (SQLException e) {
            return new CommandStatus.ERROR<>(e);
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Picks the executor registered under the key DATABASE; onExecute runs on whatever
        // executor the selector returns for it.
        return selector.getExecutor("DATABASE");
    }
}
