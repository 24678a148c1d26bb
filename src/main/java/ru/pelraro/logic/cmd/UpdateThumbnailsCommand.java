/*
 * Builds the positions from the ThumbnailsRange read at execution time, so the list follows that
 * range's from and to values. The work runs on the executor named "PREVIEW".
 */
package ru.pelraro.logic.cmd;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.ThumbnailsRange;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Lists the positions of the file picker's thumbnails to load again: those of the range, from its
 * first up to but not including its last. The result is the list of positions, in order.
 */
public class UpdateThumbnailsCommand extends Command<ThumbnailsRange, List<Integer>> {

    public UpdateThumbnailsCommand(ThumbnailsRange range) {
        super(range);
    }

    @Override
    protected List<Integer> onExecute(ExecutorSelector selector) {
        final ThumbnailsRange range = getParams();
        // The capacity is clamped at zero, so a range whose to is at or below its from gives an
        // empty list instead of throwing. For from 3 and to 7, the list is 3, 4, 5, 6.
        final List<Integer> positions = new ArrayList<>(Math.max(0, range.getTo() - range.getFrom()));
        for (int position = range.getFrom(); position < range.getTo(); position++) {
            positions.add(position);
        }
        return positions;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("PREVIEW");
    }
}
