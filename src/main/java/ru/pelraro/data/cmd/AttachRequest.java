/*
 * Groups the types of an attachment request: Params name the attachment, the message id and the
 * sender, Result carries the file the attachment is in, and ProgressData reports the bytes
 * received so far.
 */
package ru.pelraro.data.cmd;

import java.io.File;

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
     * A downloaded attachment: the file it is in.
     */
    class Result {
        private final File file;

        public Result(File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }
    }

    /**
     * How far the attachment's download has come.
     */
    class ProgressData {
        /**
         * A running byte count, not a fraction; the full size is not held here.
         */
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
