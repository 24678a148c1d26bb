/*
 * Writes the given PIN, which may be null, to AccountManagerPinStorage on the "IPC" executor. It
 * then always reports OK, since savePinCode throws nothing checked.
 */
package ru.pelraro.data.cmd.pin;

import androidx.annotation.Nullable;

import ru.pelraro.MailApplication;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.pin.PinCode;

/**
 * Stores the PIN that locks the app; a null PIN removes the stored one. The status is OK once
 * stored.
 */
public class SavePinCommand extends Command<PinCode, CommandStatus<?>> {
    private final AccountManagerPinStorage storage;

    public SavePinCommand(MailApplication application, AccountManagerPinStorage storage, @Nullable PinCode pinCode) {
        super(pinCode);
        this.storage = storage;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        // A null PIN is passed to the storage as it is; the storage decides what null means.
        storage.savePinCode(getParams());
        // OK carries no data; callers only learn that the write ran.
        return new CommandStatus.OK<>();
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // Same executor as CheckPinCommand, so saving and checking the PIN use the one path.
        return selector.getExecutor("IPC");
    }
}
