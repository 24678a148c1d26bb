package ru.pelraro.network;

/**
 * Where a {@link Param} goes in the request.
 */
public enum HttpMethod {
    /** A query parameter of the URL. */
    GET,
    /** A request header. */
    HEADER_SET,
    /** Fills the "{name}" segment of the command's {@link UrlPath}. */
    PATH
}
