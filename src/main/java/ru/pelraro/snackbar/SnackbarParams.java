/*
 * Mutable builder of one snackbar's contents. Each setter stores its value and returns the same
 * object so calls chain, and SnackbarUpdaterImpl and SnackbarWrapper read the getters when they
 * build the Material snackbar.
 */
package ru.pelraro.snackbar;

import android.view.View;

/**
 * What a snackbar shows and for how long.
 */
public class SnackbarParams {
    private String message;
    /**
     * Left unset, it stays 0, which is Snackbar.LENGTH_LONG in the Material library.
     */
    private int duration;
    /**
     * Null until setAction is called; the updaters in this package add an action button only when
     * it is non-null.
     */
    private String actionText;
    private View.OnClickListener actionListener;
    private int iconRes;
    /**
     * Starts as START, and only the two-argument setMessage changes it, so the one-argument form
     * keeps whatever was set before.
     */
    private TextAlignment textAlignment = TextAlignment.START;

    /**
     * The button the snackbar shows, and what a tap on it does.
     */
    public SnackbarParams setAction(String actionText, View.OnClickListener actionListener) {
        this.actionText = actionText;
        this.actionListener = actionListener;
        return this;
    }

    public String getActionText() {
        return actionText;
    }

    public View.OnClickListener getActionListener() {
        return actionListener;
    }

    public SnackbarParams setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * The message, laid out as the alignment says.
     */
    public SnackbarParams setMessage(String message, TextAlignment alignment) {
        this.message = message;
        this.textAlignment = alignment;
        return this;
    }

    public TextAlignment getTextAlignment() {
        return textAlignment;
    }

    /**
     * How the message is laid out in the snackbar.
     */
    public enum TextAlignment {
        START,
        CENTER
    }

    /**
     * Milliseconds, or one of the snackbar's LENGTH_ constants.
     */
    public SnackbarParams setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * The icon shown beside the message; 0 for none.
     */
    public SnackbarParams setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public int getIconRes() {
        return iconRes;
    }
}
