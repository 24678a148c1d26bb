/*
 * receive copies the input in 8192-byte chunks into the stream that createStream supplies, calling
 * onProgress with the running total after each chunk. closeStream always runs, and cleanUp runs
 * only when the copy did not reach the end of the input. Subclasses provide the stream and the
 * three hooks. The input stream itself is not closed here.
 */
package ru.pelraro.logic.cmd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Receives a body into a stream of its own, telling the bytes received so far as they come. A
 * failed read or write cleans up what was received.
 */
public abstract class StreamReceiver<S extends OutputStream> {
    private static final int BUFFER_SIZE = 8192;

    protected S stream;

    public void receive(InputStream input) throws IOException {
        // received turns true only after read returns -1. An exception from createStream, read,
        // write or onProgress leaves it false, and cleanUp then runs.
        boolean received = false;
        try {
            stream = createStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            long total = 0;
            int count;
            while ((count = input.read(buffer)) != -1) {
                stream.write(buffer, 0, count);
                total += count;
                // The total is cumulative: chunks of 8192 and then 100 bytes report 8192 and then
                // 8292.
                onProgress(total);
            }
            received = true;
        } finally {
            // closeStream runs even when createStream threw, so it must cope with a stream that
            // was never set.
            closeStream();
            if (!received) {
                cleanUp();
            }
        }
    }

    protected abstract S createStream() throws IOException;

    protected abstract void closeStream();

    /**
     * Removes what a failed receive left.
     */
    protected abstract void cleanUp();

    /**
     * @param total the bytes received so far
     */
    protected abstract void onProgress(long total);
}
