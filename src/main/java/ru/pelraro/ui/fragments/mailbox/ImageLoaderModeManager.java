/*
 * Callers ask it before loading the images of a mail.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Decides whether the images of a mail load by themselves.
 */
public interface ImageLoaderModeManager {
    boolean shouldLoadImages();
}
