package ru.pelraro.logic.usecase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.portal.plate.PlateState;
import ru.pelraro.ui.fragments.mailbox.MailListHeaderManager;
import ru.pelraro.ui.fragments.mailbox.MailListStateManager;

/**
 * What the adapter of a mail list shows after a load: the items, how the last refresh ended,
 * whether more can be loaded, and, when they change, the list's empty state and a plate.
 */
public class AdapterState {
    @NonNull
    private final List<MailListItem<?>> headers;
    @NonNull
    private final RefreshResult refreshResult;
    @NonNull
    private final LoadMoreState loadMoreState;
    @Nullable
    private final AnimatedEmptyState animatedEmptyState;
    @Nullable
    private final PlateState plateState;

    public AdapterState(@NonNull List<MailListItem<?>> headers, @NonNull RefreshResult refreshResult,
                        @NonNull LoadMoreState loadMoreState, @Nullable AnimatedEmptyState animatedEmptyState,
                        @Nullable PlateState plateState) {
        this.headers = headers;
        this.refreshResult = refreshResult;
        this.loadMoreState = loadMoreState;
        this.animatedEmptyState = animatedEmptyState;
        this.plateState = plateState;
    }

    @NonNull
    public List<MailListItem<?>> getHeaders() {
        return headers;
    }

    @NonNull
    public RefreshResult getRefreshResult() {
        return refreshResult;
    }

    @NonNull
    public LoadMoreState getLoadMoreState() {
        return loadMoreState;
    }

    /**
     * Null when the list's state (empty or not) and header stay as they are.
     */
    @Nullable
    public AnimatedEmptyState getAnimatedEmptyState() {
        return animatedEmptyState;
    }

    /**
     * Null when no plate is to be shown.
     */
    @Nullable
    public PlateState getPlateState() {
        return plateState;
    }

    @Override
    public String toString() {
        return "AdapterState{headers=" + headers.size() + ", refreshResult=" + refreshResult
                + ", loadMoreState=" + loadMoreState + ", animatedEmptyState=" + animatedEmptyState
                + ", plateState=" + plateState + '}';
    }

    /**
     * The state the list switches to (empty or with mails), with the header it shows then.
     */
    public static class AnimatedEmptyState {
        @NonNull
        private final MailListStateManager.State state;
        @NonNull
        private final MailListHeaderManager.Header header;

        public AnimatedEmptyState(@NonNull MailListStateManager.State state, @NonNull MailListHeaderManager.Header header) {
            this.state = state;
            this.header = header;
        }

        @NonNull
        public MailListStateManager.State getState() {
            return state;
        }

        @NonNull
        public MailListHeaderManager.Header getHeader() {
            return header;
        }

        @Override
        public String toString() {
            return "AnimatedEmptyState{state=" + state + ", header=" + header.getTitle() + '}';
        }
    }
}
