/*
 * Reads the whole stored ad configuration in one transaction and wraps it in a Result. Parameters
 * come from their own table, and only the first row is kept. Contents are gathered by running
 * SelectAllContentCommand's request directly inside the transaction, banners contents first and
 * then interstitials. Any SQL failure, including a failed content read turned into an
 * SQLException, is logged and yields a Result with a null configuration.
 */
package ru.pelraro.logic.content.ad.impl.command;

import android.content.Context;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.entities.ad.AdvertisingContent;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.data.entities.ad.Interstitial;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Reads the ad configuration stored in the app database: the ad parameters and every stored
 * content (banners and interstitials), each read as {@link SelectAllContentCommand} reads it.
 */
@LogConfig(logTag = "SelectAdConfigurationCommand")
public class SelectAdConfigurationCommand extends Command<Void, SelectAdConfigurationCommand.Result> {
    private static final Log LOG = Log.getLog(SelectAdConfigurationCommand.class);

    private final Context context;

    public SelectAdConfigurationCommand(Context context) {
        // The command takes no parameters.
        super(null);
        this.context = context;
    }

    @Override
    protected Result onExecute(ExecutorSelector selector) {
        try {
            SqliteHelper helper = SqliteHelper.from(context);
            // In one transaction: a configuration stored meanwhile (on another thread) is read whole or not at all
            return TransactionManager.callInTransaction(helper.getConnectionSource(), () -> {
                Dao<AdvertisingParameters, Integer> parametersDao = helper.getDao(AdvertisingParameters.class);
                List<AdvertisingParameters> parameters = parametersDao.queryForAll();
                List<AdvertisingContent> contents = new ArrayList<>();
                contents.addAll(selectAll(helper, BannersContent.class));
                contents.addAll(selectAll(helper, Interstitial.class));
                // Example: with no parameter row and no contents, the result is a configuration
                // with null parameters and an empty list, not a null configuration.
                return new Result(new AdsConfiguration(parameters.isEmpty() ? null : parameters.get(0), contents));
            });
        } catch (SQLException e) {
            LOG.e("Unable to read the stored ad configuration", e);
            return new Result(null);
        }
    }

    private <C extends AdvertisingContent> List<C> selectAll(SqliteHelper helper, Class<C> type) throws SQLException {
        Dao<C, Integer> dao = helper.getDao(type);
        // The command's request is called directly with this DAO, so it runs inside the current
        // transaction instead of being scheduled as a command.
        AsyncDbHandler.CommonResponse<C, Integer> response = new SelectAllContentCommand<>(context, type).request(dao);
        if (response.isFailed()) {
            // Turning the failed response into an exception aborts the transaction and sends the
            // whole read to the catch block.
            throw new SQLException("Unable to read " + type.getSimpleName(), response.getException());
        }
        return response.getItemList();
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Runs on the executor that the selector returns for DATABASE.
        return selector.getSingleCommandExecutor("DATABASE");
    }

    /**
     * The stored configuration (empty when nothing is stored), or null when it could not be read.
     */
    public static class Result {
        /**
         * Null means the read failed; callers tell it apart from an empty configuration by this
         * alone.
         */
        @Nullable
        private final AdsConfiguration configuration;

        public Result(@Nullable AdsConfiguration configuration) {
            this.configuration = configuration;
        }

        @Nullable
        public AdsConfiguration getConfiguration() {
            return configuration;
        }
    }
}
