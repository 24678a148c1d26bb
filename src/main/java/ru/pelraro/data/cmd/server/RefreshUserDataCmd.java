/*
 * Runs a user data load as the group's first command and, once it succeeds, appends a database
 * insert of the profile fields taken from its result. onExecuteCommand sees each command the group
 * runs. It keeps the load's status and adds the insert only after an OK. onExecute then returns
 * that load status, so the insert's outcome never changes the group's result. The load endpoint is
 * chosen once, in the constructor, from the configuration.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import org.json.JSONException;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cmd.database.DatabaseCommandGroup;
import ru.pelraro.data.cmd.database.InsertUserProfileDataCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailapp.service.profilesharing.UserProfileData;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Reloads the user's data of the mailbox from the server (from the Golang endpoint when the
 * configuration turns it on) and stores its profile part. The result is the status of the load:
 * OK with the {@link GetUserDataResult}, or why it failed.
 */
public class RefreshUserDataCmd extends CommandGroup {
    private final Context context;
    private final Command<?, ?> load;
    /**
     * Set only when the load runs; if the load never runs it stays null, and onExecute then
     * returns null.
     */
    private CommandStatus<?> loadStatus;

    public RefreshUserDataCmd(Context context, MailboxContext mailboxContext) {
        this.context = context;
        final CommonDataManager dataManager = CommonDataManager.getInstance(context);
        // The flag is read once here, so a configuration change affects only commands built
        // afterwards.
        load = ConfigurationRepository.from(context).getConfiguration().isGolangUserDataEnabled()
                ? new GolangGetUserDataCommand(context, new GolangGetUserDataCommand.Params(mailboxContext, dataManager))
                : new GetUserDataCommand(context, new GetUserDataCommand.Params(mailboxContext, dataManager));
        addCommand(load);
    }

    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        final T result = super.onExecuteCommand(command, selector);
        if (command == load) {
            loadStatus = (CommandStatus<?>) result;
            if (result instanceof CommandStatus.OK) {
                // Both load commands must give a GetUserDataResult as OK data, or this cast throws
                // ClassCastException.
                final GetUserDataResult data = (GetUserDataResult) ((CommandStatus.OK<?>) result).getData();
                addCommand(DatabaseCommandGroup.wrap(new InsertUserProfileDataCommand(context, new UserProfileData(
                        data.getFirstName(), data.getLastName(), data.getAvatarUrl(), data.getBirthday(), data.getGender(),
                        data.getPhones()))));
            }
        }
        return result;
    }

    @Override
    protected Object onExecute(ExecutorSelector selector) {
        super.onExecute(selector);
        return loadStatus;
    }
}
