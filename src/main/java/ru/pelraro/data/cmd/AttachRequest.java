package ru.pelraro.data.cmd;

import ru.pelraro.logic.content.AttachInformation;

/**
 * A request for an attachment of a message.
 */
public interface AttachRequest {

    interface Params {
        AttachInformation getAttach();

        String getMsgId();

        String getFrom();
    }

    /**
     * How far the attachment's download has come.
     */
    class ProgressData {
        private final long total;

        public ProgressData(long total) {
            this.total = total;
        }

        /**
         * The bytes received so far.
         */
        public long getTotal() {
            return total;
        }
    }
}
