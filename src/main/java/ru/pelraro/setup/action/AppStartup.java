/*
 * Contract of one start-up step: run takes nothing, returns nothing and throws no checked
 * exception.
 */
package ru.pelraro.setup.action;

/**
 * One of the actions of the app's start that {@link ru.pelraro.setup.AppStartupManager} holds and
 * runs, once, after the app's set-ups.
 */
public interface AppStartup {

    void run();
}
