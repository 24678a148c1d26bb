/*
 * Describes a mail list that switches between an empty look and a non-empty look, and the value
 * that names the look. A State wraps one Type, and two States with the same Type are equal. This
 * equality is what lets changeState report that the requested state is already the current one.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Something that draws the mail list differently by the list's state (empty or with mails).
 */
public interface MailListStateManager {

    /**
     * Switches to the given state.
     *
     * @return true when the state changed, false when it already was the current one
     */
    boolean changeState(@NonNull State state);

    /**
     * The current state; null until the first {@link #changeState(State)}.
     */
    @Nullable
    State getState();

    /**
     * The state of the mail list.
     */
    final class State {

        public enum Type {
            /**
             * The list has no mails.
             */
            EMPTY,
            /**
             * The list shows mails.
             */
            NOT_EMPTY
        }

        @NonNull
        private final Type type;

        public State(@NonNull Type type) {
            this.type = type;
        }

        @NonNull
        public Type getType() {
            return type;
        }

        @Override
        public boolean equals(Object o) {
            // Only the type counts, so any new State(EMPTY) equals any other State of EMPTY.
            return this == o || (o instanceof State && ((State) o).type == type);
        }

        @Override
        public int hashCode() {
            return type.hashCode();
        }

        @Override
        public String toString() {
            // Prints the bare type name, e.g. NOT_EMPTY.
            return type.name();
        }
    }
}
