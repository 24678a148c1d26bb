package ru.pelraro.data.cmd.imap;

/**
 * Holds the IMAP activation state in memory.
 */
public class ImapActivationStateProviderImpl implements ImapActivationStateProvider {
    /**
     * volatile makes a change made on one thread visible to readers on others; the flag starts
     * false.
     */
    private volatile boolean activationInProgress;

    @Override
    public void onActivationStarted() {
        // A plain flag, not a counter: several starts are undone by one completion.
        activationInProgress = true;
    }

    @Override
    public void onActivationCompleted() {
        activationInProgress = false;
    }

    @Override
    public boolean isActivationInProgress() {
        return activationInProgress;
    }
}
