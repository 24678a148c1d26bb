/*
 * An immutable bundle that passes one attachment to the gallery in an intent extra: the
 * attachment, where its thumbnail was, and a visibility flag. Serializing it requires
 * AttachInformation to be serializable too, while PreviewInfo already is.
 */
package ru.pelraro.ui.attachmentsgallery;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.pelraro.logic.content.AttachInformation;

/**
 * An attachment handed to the gallery, with where its thumbnail was on the screen it came from.
 */
public class AttachHolder implements Serializable {
    /**
     * Fixes the version id used when the holder is read back from the extra.
     */
    private static final long serialVersionUID = 1L;

    @NonNull
    private final AttachInformation attach;
    @Nullable
    private final AttachmentGalleryActivity.PreviewInfo previewInfo;
    /**
     * Set separately from previewInfo, so the flag and the thumbnail place are recorded
     * independently.
     */
    private final boolean visible;

    /**
     * @param previewInfo where the thumbnail was; null when it was not shown
     * @param visible     whether the attachment was visible in the list it came from
     */
    public AttachHolder(@NonNull AttachInformation attach, @Nullable AttachmentGalleryActivity.PreviewInfo previewInfo,
                        boolean visible) {
        this.attach = attach;
        this.previewInfo = previewInfo;
        this.visible = visible;
    }

    @NonNull
    public AttachInformation getAttach() {
        return attach;
    }

    @Nullable
    public AttachmentGalleryActivity.PreviewInfo getPreviewInfo() {
        return previewInfo;
    }

    public boolean isVisible() {
        return visible;
    }
}
