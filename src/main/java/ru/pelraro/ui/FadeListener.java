/*
 * Two callbacks that mark the start and the end of one fade of the screen's content.
 */
package ru.pelraro.ui;

/**
 * Told when the screen starts and ends fading its content behind an opened panel.
 */
public interface FadeListener {

    void onFadeStart();

    void onFadeEnd();
}
