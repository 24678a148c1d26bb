/*
 * Pairs a ready print document adapter with the activity whose print service runs it; print starts
 * a job with that adapter and returns the job.
 */
package ru.pelraro.util.printing;

import android.app.Activity;
import android.content.Context;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The print document of a mail laid out for a PDF document, and the screen it is printed from:
 * printing it lets the user save it as a PDF document.
 */
public class PdfPrintAdapter {
    @NonNull
    private final Activity activity;
    @NonNull
    private final PrintDocumentAdapter printAdapter;

    public PdfPrintAdapter(@NonNull Activity activity, @NonNull PrintDocumentAdapter printAdapter) {
        this.activity = activity;
        this.printAdapter = printAdapter;
    }

    /**
     * Starts the print job under the name; null when the system has no printing.
     */
    @Nullable
    public PrintJob print(@NonNull String name) {
        PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        // No print attributes are passed, so the system print dialog starts from its defaults.
        return printManager == null ? null : printManager.print(name, printAdapter, null);
    }
}
