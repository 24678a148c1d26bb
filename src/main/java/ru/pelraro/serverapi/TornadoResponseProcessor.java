/*
 * Holder for ErrorForFlurry, the pair of error code and description read from a mail API error
 * body. The constructor is private, so only the nested class is ever created.
 */
package ru.pelraro.serverapi;

import androidx.annotation.Nullable;

/**
 * Reading of the mail API's answers that name their error in the body.
 */
public final class TornadoResponseProcessor {

    private TornadoResponseProcessor() {
    }

    /**
     * An error answer as it is reported to the user and to analytics: the server's error code and
     * its description.
     */
    public static class ErrorForFlurry {
        @Nullable
        public final String error;
        @Nullable
        public final String description;

        public ErrorForFlurry(@Nullable String error, @Nullable String description) {
            this.error = error;
            this.description = description;
        }

        @Override
        public String toString() {
            // String concatenation prints missing fields as null. For example, new
            // ErrorForFlurry(null, null) gives "ErrorForFlurry{error=null, description=null}".
            return "ErrorForFlurry{error=" + error + ", description=" + description + "}";
        }
    }
}
