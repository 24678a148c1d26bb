/*
 * Declares only the callback type for the work that runs once the checks pass.
 */
package ru.pelraro.logic.content;

/**
 * Builds an operation that runs once its access checks pass.
 */
public interface ActionBuilder {

    /**
     * The work run when the checks pass.
     */
    interface AccessAction {
        void run();
    }
}
