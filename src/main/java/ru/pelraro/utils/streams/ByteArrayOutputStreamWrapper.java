package ru.pelraro.utils.streams;

/**
 * Bytes written to memory, to be read once writing is done.
 */
public interface ByteArrayOutputStreamWrapper {

    byte[] toByteArray();
}
