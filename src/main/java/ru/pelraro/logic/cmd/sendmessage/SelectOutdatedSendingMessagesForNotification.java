/*
 * Orders records by send time, oldest first, and keeps those whose send time is strictly below now
 * minus the ten-minute limit, with now read when request runs. No parameter is needed, so null is
 * passed to the base command.
 */
package ru.pelraro.logic.cmd.sendmessage;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;

/**
 * Selects the mails whose sending started more than {@link #OUTDATED_AFTER_MILLIS} ago and that
 * are still not sent, so that the user can be told of them. The response holds them, oldest first.
 */
public class SelectOutdatedSendingMessagesForNotification extends DatabaseCommandBase<Void, SendMessagePersistParamsImpl, Long> {
    static final long OUTDATED_AFTER_MILLIS = TimeUnit.MINUTES.toMillis(10);

    public SelectOutdatedSendingMessagesForNotification(Context context) {
        super(context, SendMessagePersistParamsImpl.class, null);
    }

    @Override
    public AsyncDbHandler.CommonResponse<SendMessagePersistParamsImpl, Long> request(@NonNull Dao<SendMessagePersistParamsImpl, Long> dao) throws SQLException {
        // With now at 1,000,000 ms, the cut-off is 400,000 ms: a record stamped 399,999 is
        // selected, and one stamped exactly 400,000 is not.
        return new AsyncDbHandler.CommonResponse<>(dao.queryBuilder()
                .orderBy(SendMessagePersistParamsImpl.COL_SEND_TIME, true)
                .where().lt(SendMessagePersistParamsImpl.COL_SEND_TIME, System.currentTimeMillis() - OUTDATED_AFTER_MILLIS)
                .query());
    }
}
