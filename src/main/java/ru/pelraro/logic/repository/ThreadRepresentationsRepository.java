package ru.pelraro.logic.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.repository.strategy.cache.LoadThreadRepresentationsCmd;

/**
 * The representations of a thread, one per folder that holds its mails, read from the app
 * database. The server is not asked for them: they come with the folders' mail lists.
 */
public class ThreadRepresentationsRepository extends MailEntityRepository<String> {

    public ThreadRepresentationsRepository(Context context, CommonDataManager dataManager) {
        super(context, dataManager);
    }

    /**
     * A thread has few representations: all of them are read, whatever the limit.
     */
    @Override
    protected DatabaseCommandBase<?, ?, ?> createSelectCommand(@NonNull String login, @NonNull String threadId,
                                                            int limit, boolean unread) {
        return new LoadThreadRepresentationsCmd(getContext(), new LoadThreadRepresentationsCmd.Params(login, threadId));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected List<MailListItem<?>> selectUnread(List<MailListItem<?>> items, boolean unread) {
        if (!unread) {
            return items;
        }
        final List selected = new ArrayList<>();
        for (Object item : (List<?>) items) {
            if (((MailThreadRepresentation) item).isUnread()) {
                selected.add(item);
            }
        }
        return selected;
    }
}
