/*
 * Two calls the mail view gets about its images: loading has started, and images may now be
 * loaded.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * The view of a mail whose images are loaded on demand: told when loading starts and when the
 * images may be loaded.
 */
public interface ContentImagesView {

    void onLoadingStarted();

    void enableImageLoading();
}
