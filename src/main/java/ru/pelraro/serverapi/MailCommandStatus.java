/*
 * Holder for the status classes that only mail server commands return. Each status is a
 * CommandStatus subclass whose type parameter is the type of the data it carries. Callers tell the
 * outcomes apart with instanceof, the same way AuthorizedCommandImpl checks the
 * NetworkCommandStatus types.
 */
package ru.pelraro.serverapi;

import ru.pelraro.mailbox.cmd.CommandStatus;

/**
 * The outcomes of mail server commands beyond those of every command.
 */
public final class MailCommandStatus {

    /**
     * The constructor is private, so the holder itself is never created; only the nested status
     * classes are.
     */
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

    /**
     * The user tried too often (e.g. to confirm a code); the data is the server's description.
     */
    public static class ATTEMPTS_EXCEEDED<T> extends CommandStatus<T> {
        public ATTEMPTS_EXCEEDED(T data) {
            super(data);
        }
    }

    /**
     * The attachment asked for is not on the server; the data is the attachment.
     */
    public static class ERROR_ATTACH_NOT_FOUND<T> extends CommandStatus<T> {
        public ERROR_ATTACH_NOT_FOUND(T data) {
            super(data);
        }
    }

    /**
     * The user's cloud has no room for the files; the data is the server's description.
     */
    public static class ERROR_CLOUD_IS_FULL<T> extends CommandStatus<T> {
        public ERROR_CLOUD_IS_FULL(T data) {
            super(data);
        }
    }

    /**
     * The mail asked for is not on the server (any more); the data is the server's description.
     */
    public static class NO_MSG<T> extends CommandStatus<T> {
        public NO_MSG(T data) {
            super(data);
        }
    }
}
