package ru.pelraro.utils.streams;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

/**
 * An output stream that writes into a {@link ByteArrayOutputStream} and gives its bytes back.
 */
public abstract class AbstractByteArrayOutputStreamWrapper extends OutputStream implements ByteArrayOutputStreamWrapper {
    private final ByteArrayOutputStream stream;

    protected AbstractByteArrayOutputStreamWrapper(ByteArrayOutputStream stream) {
        this.stream = stream;
    }

    @Override
    public void write(int b) {
        stream.write(b);
    }

    @Override
    public void write(@NonNull byte[] b, int off, int len) {
        stream.write(b, off, len);
    }

    @Override
    public byte[] toByteArray() {
        return stream.toByteArray();
    }

    public static class Default extends AbstractByteArrayOutputStreamWrapper {
        public Default(ByteArrayOutputStream stream) {
            super(stream);
        }
    }
}
