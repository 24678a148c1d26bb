/*
 * Lists the navigation calls a drawer section makes. Implementations decide how opened screens are
 * stacked and how back is handled, and navigateBack reports through its result whether anything
 * happened.
 */
package ru.pelraro.ui;

/**
 * What a section of a drawer uses to leave its screen: how screens it opens are stacked, and how
 * back and close restart the app's task.
 */
public interface ViewNavigator {

    /**
     * Whether screens opened from here go to the slide stack (two panels) rather than on their own.
     */
    boolean shouldUseSlideStack();

    /**
     * Lets the section check whether back navigation applies before it calls navigateBack.
     */
    boolean isBackNavigationEnabled();

    /**
     * Restarts the app's task; false when the screen is not shown, so nothing was done.
     */
    boolean navigateBack();

    void closeScreen();
}
