package ru.pelraro.logic.content;

/**
 * The single-mail side of the data manager.
 */
public interface MailManager {
}
