package ru.pelraro.ui.auth.universal.esia;

/**
 * The helper that opens the ESIA sign-in in a custom tab; the ESIA view model holds it. The tree
 * only passes it around.
 */
public class EsiaAuthCustomTabsHelper {
}
