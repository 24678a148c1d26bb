package ru.pelraro.webcomponent;

/**
 * Makes the cookie kits of the web screens.
 */
public class CookieKitFactory {
}
