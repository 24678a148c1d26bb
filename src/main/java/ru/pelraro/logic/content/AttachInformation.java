/*
 * Describes an attachment. It is Serializable, so implementations must keep serializable fields.
 * The two sizes come from different places: the message gives one and the server's body length
 * gives the other, and they may differ.
 */
package ru.pelraro.logic.content;

/**
 * An attachment as the message shows it.
 */
public interface AttachInformation extends java.io.Serializable {

    String getFullName();

    String getContentType();

    /**
     * The size the message gives for the attachment.
     */
    long getFileSizeInBytes();

    /**
     * The length of the attachment's body as the server sends it.
     */
    long getContentLength();

    String getUri();

    /**
     * Whether the attachment's data may still change, so a copy of it may be out of date.
     */
    boolean isUnstableData();

    /**
     * Whether the attachment has no content: a zero size from the server.
     */
    boolean isEmpty();
}
