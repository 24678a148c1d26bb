package ru.pelraro.ads.ui.message;

/**
 * Told what happens to the banner shown inside a mail, so its statistics can be sent.
 */
public interface MessageBannerActionTracker {

    /**
     * The user opened the banner.
     */
    void onOpen();

    /**
     * The banner was shown.
     */
    void onShow();

    /**
     * The banner was closed.
     */
    void onClose();
}
