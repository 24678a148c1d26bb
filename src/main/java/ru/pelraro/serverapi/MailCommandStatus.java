package ru.pelraro.serverapi;

import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * The outcomes of mail server commands beyond those of every command.
 */
public final class MailCommandStatus {

    private MailCommandStatus() {
    }

    /**
     * The ad configuration came with a banners content that has no banners; the data is the
     * configuration.
     */
    public static class BANNERS_NOT_FOUND<T> extends CommandStatus<T> {
        public BANNERS_NOT_FOUND(T data) {
            super(data);
        }
    }

    /**
     * The ad response could not be read; the data is why.
     */
    public static class ADS_POST_EXECUTE_ERROR<T> extends CommandStatus<T> {
        public ADS_POST_EXECUTE_ERROR(T data) {
            super(data);
        }
    }
}
