/*
 * Wraps one command in a group of its own and records that command's runtime class, so the group
 * can be told apart by what it ran.
 */
package ru.pelraro.data.cmd.database;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * A command group around a database command: the group's result is the command's response, and
 * {@link #getCommandClass()} tells a listener which command it ran.
 */
public class DatabaseCommandGroup extends CommandGroup {
    private final Class<?> commandClass;

    private DatabaseCommandGroup(Command<?, ?> command) {
        // This is the runtime class of the argument, such as DeleteProfileCommand, not the
        // declared Command type.
        commandClass = command.getClass();
        addCommand(command);
    }

    public static DatabaseCommandGroup wrap(Command<?, ?> command) {
        return new DatabaseCommandGroup(command);
    }

    public Class<?> getCommandClass() {
        return commandClass;
    }
}
