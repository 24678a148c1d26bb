package ru.pelraro.logic.profile;

/**
 * Runs the operations on an account that need its authorization (signing in again, refreshing a
 * token). Screens are handed it and pass it on to the parts that run such operations.
 */
public class AuthOperationExecutor {
}
