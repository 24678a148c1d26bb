/*
 * Compares a typed PIN with the one in AccountManagerPinStorage, read fresh on each run, and
 * answers VALID or INVALID on the "IPC" executor.
 */
package ru.pelraro.data.cmd.pin;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.pin.PinCode;
import ru.pelraro.pin.check.CheckPinStatus;

/**
 * Checks a typed PIN against the stored one: VALID when they are the same, INVALID otherwise or
 * when no PIN is stored.
 */
public class CheckPinCommand extends Command<PinCode, CheckPinStatus> {
    private final AccountManagerPinStorage storage;

    public CheckPinCommand(AccountManagerPinStorage storage, PinCode pinCode) {
        super(pinCode);
        this.storage = storage;
    }

    @Override
    protected CheckPinStatus onExecute(ExecutorSelector selector) {
        final PinCode stored = storage.getPinCode();
        // When no PIN is stored, the null check answers INVALID without calling equals.
        return stored != null && stored.equals(getParams()) ? CheckPinStatus.VALID : CheckPinStatus.INVALID;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // The storage call runs on the "IPC" executor, like SavePinCommand.
        return selector.getExecutor("IPC");
    }
}
