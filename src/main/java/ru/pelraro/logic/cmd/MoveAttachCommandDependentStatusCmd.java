/*
 * The group's only step is the move passed in, so the group's outcome is the move's.
 */
package ru.pelraro.logic.cmd;

import ru.pelraro.logic.cmd.attachments.MoveAttachmentCommand;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * Runs an attachment move as a group whose status is the move's: OK with the moved file, or the
 * move's error.
 */
public class MoveAttachCommandDependentStatusCmd extends CommandGroup {

    public MoveAttachCommandDependentStatusCmd(MoveAttachmentCommand command) {
        addCommand(command);
    }
}
