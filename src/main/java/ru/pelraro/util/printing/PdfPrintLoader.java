/*
 * A loader that starts one print job for a laid-out mail and delivers a message for the user
 * saying whether the job began, with the subject filled into the string.
 */
package ru.pelraro.util.printing;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import com.my.mail.R;

/**
 * Saves a mail as a PDF document once it is laid out: the print job starts under the subject, and
 * the loader answers with the message for the user.
 */
public class PdfPrintLoader extends Loader<String> {
    @Nullable
    private final PdfPrintAdapter printAdapter;
    @NonNull
    private final String subject;
    @Nullable
    private String result;

    public PdfPrintLoader(@NonNull Context context, @Nullable PdfPrintAdapter printAdapter, @NonNull String subject) {
        super(context);
        this.printAdapter = printAdapter;
        this.subject = subject;
    }

    @Override
    protected void onStartLoading() {
        // The result is cached, so when loading starts again, e.g. after a configuration change,
        // the message is delivered again without printing again.
        if (result == null) {
            // A missing adapter and a missing print manager both count as a failure.
            boolean started = printAdapter != null && printAdapter.print(subject) != null;
            result = getContext().getString(started ? R.string.pdf_print_started : R.string.pdf_print_failed, subject);
        }
        deliverResult(result);
    }
}
