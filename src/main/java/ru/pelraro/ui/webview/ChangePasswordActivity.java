package ru.pelraro.ui.webview;



/**
 * The web screen that changes the account's password. Only the Hilt component names it; it declares
 * no injected field of its own.
 */
public class ChangePasswordActivity extends AuthorizedWebViewActivity {
}
