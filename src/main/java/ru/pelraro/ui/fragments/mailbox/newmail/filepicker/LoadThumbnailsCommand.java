/*
 * A command whose parameter is the largest number of thumbnails wanted. Executing it asks the
 * thumbnail source for that many and returns them as a list, on the executor named PREVIEW.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.filepicker;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Loads the thumbnails of the first files of a source, at most the given number, for the file
 * picker. Runs on the preview executor.
 */
public class LoadThumbnailsCommand extends Command<Integer, ArrayList<ThumbnailViewModel>> {
    @NonNull
    private final ThumbnailSource source;

    /**
     * The maximum count becomes the command's parameter and is read back through getParams when
     * the command executes.
     */
    public LoadThumbnailsCommand(int maxCount, @NonNull ThumbnailSource source) {
        super(maxCount);
        this.source = source;
    }

    @Override
    protected ArrayList<ThumbnailViewModel> onExecute(ExecutorSelector selector) {
        // Copies the source's result into a new ArrayList, so the command returns the list type it
        // declares, whatever collection the source gives.
        return new ArrayList<>(source.getThumbnails(getParams()));
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("PREVIEW");
    }
}
