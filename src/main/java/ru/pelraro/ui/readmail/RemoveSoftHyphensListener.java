/*
 * Clipboard listener that rewrites the primary clip each time it changes, removing every soft
 * hyphen from the text of the clip's first item. It reads and writes only the ClipboardManager
 * given to its constructor, so it belongs on that same manager.
 */
package ru.pelraro.ui.readmail;

import android.content.ClipData;
import android.content.ClipboardManager;

/**
 * Removes the soft hyphens that mail bodies carry for line breaking from text copied out of a
 * mail, so the pasted text has none.
 */
public class RemoveSoftHyphensListener implements ClipboardManager.OnPrimaryClipChangedListener {
    /**
     * Written as an escape because the character is invisible in source.
     */
    private static final String SOFT_HYPHEN = "\u00AD";

    private final ClipboardManager clipboardManager;

    public RemoveSoftHyphensListener(ClipboardManager clipboardManager) {
        this.clipboardManager = clipboardManager;
    }

    @Override
    public void onPrimaryClipChanged() {
        ClipData clip = clipboardManager.getPrimaryClip();
        // A missing or empty clip has nothing to clean; of a longer clip only the first item is
        // looked at.
        if (clip == null || clip.getItemCount() == 0) {
            return;
        }
        CharSequence text = clip.getItemAt(0).getText();
        // Only a clip that still has soft hyphens is replaced, so the replacement does not loop.
        if (text != null && text.toString().contains(SOFT_HYPHEN)) {
            CharSequence label = clip.getDescription().getLabel();
            clipboardManager.setPrimaryClip(ClipData.newPlainText(label, text.toString().replace(SOFT_HYPHEN, "")));
        }
    }
}
