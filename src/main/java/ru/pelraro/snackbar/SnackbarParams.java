package ru.pelraro.snackbar;

/**
 * What a snackbar shows and for how long.
 */
public class SnackbarParams {
    private String message;
    private int duration;

    public SnackbarParams setMessage(String message) {
        this.message = message;
        return this;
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
}
