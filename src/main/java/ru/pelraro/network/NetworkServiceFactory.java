/*
 * onExecute calls createService once per attempt, so each attempt gets its own service.
 */
package ru.pelraro.network;

import ru.pelraro.network.service.NetworkService;

/**
 * Makes the network service each request goes through; registered in the Locator.
 */
public interface NetworkServiceFactory {
    NetworkService createService();
}
