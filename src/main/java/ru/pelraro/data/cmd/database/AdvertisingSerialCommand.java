/*
 * Wraps an ad command as a serial command whose queue name is "ADVERTISING", so ad requests queue
 * only among themselves.
 */
package ru.pelraro.data.cmd.database;

import ru.pelraro.mailbox.cmd.Command;

/**
 * A {@link SerialCommand} with a queue of its own for the ad requests, so they run one at a time
 * without waiting behind the other serial commands.
 */
public class AdvertisingSerialCommand<R> extends SerialCommand<R> {

    /**
     * Private: instances come only from wrap.
     */
    private AdvertisingSerialCommand(Command<?, R> command) {
        super(command);
    }

    public static <R> AdvertisingSerialCommand<R> wrap(Command<?, R> command) {
        return new AdvertisingSerialCommand<>(command);
    }

    @Override
    protected String getQueueName() {
        return "ADVERTISING";
    }
}
