/*
 * A closed two-case type: the private constructor means only the nested Success and Failure can
 * extend it.
 */
package ru.pelraro.mailbox.cmd;

/**
 * The outcome of an operation that either gives a value or fails with an error; callers tell the
 * two apart with instanceof.
 */
public abstract class Result<V, E> {

    /**
     * Private, so no class outside Result can add a third case.
     */
    private Result() {
    }

    public static final class Success<V, E> extends Result<V, E> {
        private final V value;

        public Success(V value) {
            this.value = value;
        }

        public V getValue() {
            return value;
        }

        @Override
        public String toString() {
            // A null value prints as "Success{null}" through string concatenation, and a null
            // error likewise as "Failure{null}".
            return "Success{" + value + "}";
        }
    }

    public static final class Failure<V, E> extends Result<V, E> {
        private final E error;

        public Failure(E error) {
            this.error = error;
        }

        public E getError() {
            return error;
        }

        @Override
        public String toString() {
            return "Failure{" + error + "}";
        }
    }
}
