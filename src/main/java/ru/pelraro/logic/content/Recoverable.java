/*
 * Marks whether an access event runs again once the missing access is granted.
 */
package ru.pelraro.logic.content;

import java.io.Serializable;

/**
 * Whether an access event is run again once the access it failed on is given.
 */
public interface Recoverable extends Serializable {

    boolean isRecoverable();

    /**
     * An event that is not run again.
     */
    class False implements Recoverable {
        /**
         * Declared because the marker is Serializable and is kept together with the events it
         * belongs to.
         */
        private static final long serialVersionUID = 1L;

        @Override
        public boolean isRecoverable() {
            return false;
        }
    }
}
