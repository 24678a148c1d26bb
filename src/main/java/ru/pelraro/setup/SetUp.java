/*
 * Each step receives the MailApplication itself and does its work on that object directly.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * One step of the application's start: {@link SetUpFactory#createSetUps()} lists them in the order
 * they run, each once, on the application being created.
 */
public interface SetUp {

    void setUp(MailApplication application);
}
