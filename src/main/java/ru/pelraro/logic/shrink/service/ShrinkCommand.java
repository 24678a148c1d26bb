/*
 * Builds and runs the periodic shrink: it reads the configured number of stored days, turns it
 * into a retention window in milliseconds, makes a TransferImpl over the app's database with the
 * app clock, and hands it to LogoutShrinkCommand.shrink, whose status it returns. The work runs on
 * the executor registered as DATABASE.
 */
package ru.pelraro.logic.shrink.service;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.cmd.LogoutShrinkCommand;
import ru.pelraro.logic.shrink.TransferImpl;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.TimeUtils;

/**
 * The app's regular shrink of what it keeps on the device, with the retention window of the
 * configured number of stored days. The status is that of {@link LogoutShrinkCommand#shrink}.
 */
public class ShrinkCommand extends Command<Void, CommandStatus<?>> {
    private final Context context;

    public ShrinkCommand(Context context) {
        // No params: everything comes from the configuration when the command runs.
        super(null);
        this.context = context.getApplicationContext();
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final int storedDays = ConfigurationRepository.from(context).getConfiguration()
                .getMessagesCacheSettings().getStoredDays();
        final SqliteHelper helper = SqliteHelper.from(context);
        final TransferImpl shrinker = new TransferImpl(helper,
                new TransferImpl.TransferParams(TimeUtils.Time.from(context), TimeUnit.DAYS.toMillis(storedDays)), context);
        return LogoutShrinkCommand.shrink(shrinker, helper);
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("DATABASE");
    }
}
