package ru.pelraro.logic.content;

/**
 * The call handler of an access event that waits for no result.
 */
public class EmptyCallHandler {
}
