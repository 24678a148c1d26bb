package ru.pelraro.ui.webview;

/**
 * Holds the mail message that a web view screen works on.
 */
public class MessageContainer {
}
