/*
 * One callback, which TranslateSection calls from its main-thread observer with the translated
 * body.
 */
package ru.pelraro.ui.fragments.mailbox.translate;

import androidx.annotation.NonNull;

/**
 * Told when the user asks for the mail to be translated; the text is the body to translate.
 */
public interface OnTranslateListener {

    void onTranslateRequested(@NonNull String text);
}
