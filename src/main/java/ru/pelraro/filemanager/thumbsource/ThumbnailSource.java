package ru.pelraro.filemanager.thumbsource;

import java.util.List;

import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.ThumbnailViewModel;

/**
 * Where the file picker takes the thumbnails of the files it offers from (the device's images,
 * its other files...).
 */
public interface ThumbnailSource {

    /**
     * The thumbnails of the source's first files, at most the given number.
     */
    List<ThumbnailViewModel> getThumbnails(int maxCount);
}
