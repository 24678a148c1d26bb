/*
 * Hides the view it wraps by setting it to GONE, so the view takes no layout space until other
 * code makes it visible again.
 */
package ru.pelraro.portal.kit.backdrop;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The backdrop of the portal host: a panel that opens over the app's content and is folded away
 * before the content changes.
 */
public class BackDropDelegate {
    private final View backdrop;

    public BackDropDelegate(@NonNull View backdrop) {
        this.backdrop = backdrop;
    }

    public void collapse() {
        backdrop.setVisibility(View.GONE);
    }
}
